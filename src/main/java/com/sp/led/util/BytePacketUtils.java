/*
 * Static byte helpers for command packets: buildHeader fills a 4-byte header from caller bytes
 * padded with randomBytes, checksum folds three bytes into one, wrapCommand prefixes a payload
 * with a 4-byte header, and toHex formats arrays for logging.
 */
package com.sp.led.util;

import com.sp.led.command.CommandType;

import java.util.Random;

public class BytePacketUtils {

    /**
     * Formats each byte as two-digit lowercase hex, e.g. {10, -1} gives "[0x0a, 0xff]"; returns
     * null, not "[]", for null or empty input.
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder("[");
        if (data != null && data.length > 0) {
            for (byte b : data) {
                final int hex = b & 0xFF;//byte to int
                String hexString = Integer.toHexString(hex);
                sb.append("0x");
                if (hexString.length() < 2) {
                    sb.append(0);
                }
                sb.append(hexString).append(", ");
            }
            sb.delete(sb.length() - 2, sb.length());
            sb.append("]");
            return sb.toString();
        }
        return null;
    }

    /**
     * 得到一段随机byte数组,3个字节
     */
    public static byte[] randomBytes() {
        byte[] bytes = new byte[3];
        Random ran = new Random();
        ran.nextBytes(bytes);
        //避开 0x83 和 0x38
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xFF mask is needed for 0x83 because bytes are signed (0x83 is -125), while
            // 0x38 fits the signed range; adding 1 gives 0x84 or 0x39, neither checked again, so
            // one pass suffices.
            if ((bytes[i] & 0xFF) == 0x83 || bytes[i] == 0x38) {
                bytes[i] += 1;
            }
        }
        return bytes;
    }

    public static byte[] bytesOf(byte b1, byte b2, byte b3, byte b4) {
        return new byte[]{b1, b2, b3, b4};
    }

    public static byte[] toBytes(String value) {
        byte[] res = null;
        if (DisplayUtil.isValid(value)) {//value有值
            int len = value.length();
            res = new byte[len];
            for (int i = 0; i < len; i++) {
                // Keeps only the low 8 bits of each char; null is returned when the value fails
                // DisplayUtil.isValid.
                res[i] = (byte) value.charAt(i);
            }
        }
        return res;
    }

    /**
     * @param data                   用来覆盖随机字节的前(最多)三个字节
     * @param code 放在结果的第4个字节
     * @return 4个字节的数组
     */
    public static byte[] buildHeader(byte[] data, byte code) {
        byte[] res = new byte[4];
        byte[] valid = randomBytes();//一个3个元素的字节数组

        // Null or empty data leaves all three bytes random; data longer than three contributes
        // only its first three.
        if (data != null) {
            if (data.length == 1) {
                valid[0] = data[0];//用data数组中的元素来覆盖掉valid数组中的元素
            } else if (data.length == 2) {
                valid[0] = data[0];
                valid[1] = data[1];
            } else if (data.length >= 3) {
                valid[0] = data[0];
                valid[1] = data[1];
                valid[2] = data[2];
            }
        }
        res[0] = valid[0];
        res[1] = valid[1];
        res[2] = valid[2];
        res[3] = code;
        return res;
    }

    /**
     * 由前三个字节计算校验字节
     */
    public static byte checksum(byte[] random) {
        final int mask = 0x69;
        // Needs at least three bytes. Example {0x04, 0x10, 0x00}: 0x04 << 1 is 0x08, masking by
        // 0xFE and 0x69 keeps 0x08, OR 0x10 gives 0x18, OR 0x00 returns 0x18.
        byte packed = (byte)(((random[0] << 1) & 0xFE & mask) | random[1]);
        return (byte) (packed | random[2]);
    }

    /**
     * 将1个指定长度数组的字节转成符合APP发送格式的字节数组
     */
    public static byte[] wrapCommand(byte[] unpacked) {
        if (unpacked != null && unpacked.length > 0) {
            byte[] packed = new byte[unpacked.length + 4];
            // Only the low 8 bits of the payload length are kept; indexes 1 and 2 stay zero and
            // the payload starts at index 4.
            packed[0] = (byte) unpacked.length;//字节长度记录下
            packed[3] = CommandType.CMD_RENAME.getCode();
            System.arraycopy(unpacked, 0, packed, 4, unpacked.length);
            return packed;
        }
        return null;
    }
}
