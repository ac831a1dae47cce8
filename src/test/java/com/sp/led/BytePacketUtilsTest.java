/*
 * Unit tests that pin the byte layouts BytePacketUtils produces: headers, random bytes, checksums,
 * rename packets and hex strings.
 */
package com.sp.led;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.sp.led.util.BytePacketUtils;

import org.junit.Test;

public class BytePacketUtilsTest {

    @Test
    public void headerKeepsUpToThreeDataBytesThenTheCode() {
        byte[] one = BytePacketUtils.buildHeader(new byte[]{5}, (byte) 0x2c);
        assertEquals(4, one.length);
        assertEquals(5, one[0]);
        assertEquals(0x2c, one[3]);
        // With four data bytes, only the first three are kept and the fourth slot holds the code.
        assertArrayEquals(new byte[]{1, 2, 3, 0x1e}, BytePacketUtils.buildHeader(new byte[]{1, 2, 3, 4}, (byte) 0x1e));
        // Null data still gives a header with the code at index 3.
        assertEquals((byte) 0xaa, BytePacketUtils.buildHeader(null, (byte) 0xaa)[3]);
    }

    @Test
    public void randomBytesAvoid0x83And0x38() {
        // Repeated 3000 times because one call may not produce either excluded value by chance.
        for (int i = 0; i < 3000; i++) {
            for (byte b : BytePacketUtils.randomBytes()) {
                assertNotEquals((byte) 0x83, b);
                assertNotEquals((byte) 0x38, b);
            }
        }
    }

    @Test
    public void checksumMasksTheShiftedFirstByteThenOrsTheOthers() {
        // The cases fit the first byte shifted left one bit, cut to 8 bits, then OR-ed with the
        // rest. 0x12 becomes 0x24, and 0x24 | 0x34 | 0x56 = 0x76. 0x80 shifts out to 0, leaving
        // 0x01 | 0x02 = 0x03. 0xb4 becomes 0x168, masked to 0x68.
        assertEquals(0x76, BytePacketUtils.checksum(new byte[]{0x12, 0x34, 0x56}));
        assertEquals(0x03, BytePacketUtils.checksum(new byte[]{(byte) 0x80, 0x01, 0x02}));
        assertEquals(0x68, BytePacketUtils.checksum(new byte[]{(byte) 0xb4, 0, 0}));
    }

    @Test
    public void wrapCommandPutsLengthAndRenameCodeBeforeThePayload() {
        // For "AB" the packet is length 2, two zero bytes, the code 0xbb, then the payload; an
        // empty or null payload gives null, not a bare header.
        assertArrayEquals(new byte[]{2, 0, 0, (byte) 0xbb, 'A', 'B'}, BytePacketUtils.wrapCommand(BytePacketUtils.toBytes("AB")));
        assertNull(BytePacketUtils.wrapCommand(new byte[0]));
        assertNull(BytePacketUtils.wrapCommand(null));
    }

    @Test
    public void toHexPrintsTwoDigitsUnsigned() {
        // 0x0a keeps its leading zero, and 0xff prints unsigned rather than as -1.
        assertEquals("[0x0a, 0xff]", BytePacketUtils.toHex(new byte[]{0x0a, (byte) 0xff}));
        assertNull(BytePacketUtils.toHex(new byte[0]));
        assertNull(BytePacketUtils.toHex(null));
    }
}
