/*
 * Holds app-wide device and status state in one lazily created, double-checked singleton. Status
 * values live in a map that caches the "status" preference group: getStatus fills a miss from
 * preferences with -1 as the unknown value, and putStatus writes to both only when the value
 * changes. parseStatus maps a 12-byte status frame onto those keys. Marked modes and buffered
 * frequency colors are kept under their own preference groups. The connected and pending device
 * slots are fixed objects whose fields are overwritten.
 */
package com.sp.led.command;

import android.content.Context;
import android.graphics.Color;

import com.sp.led.device.BleDevice;
import com.sp.led.util.DisplayUtil;
import com.sp.led.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeviceManager {

    /**
     * Never reassigned: the setters copy fields into this object, so a reference from
     * getConnectedDevice keeps seeing later connections and resets.
     */
    private BleDevice connectedDevice = new BleDevice();
    private BleDevice pendingDevice   = new BleDevice();
    /**
     * Colors wait here after putFreqColor until flushFreqColors writes them; keys index
     * FreqConstants.frequencyColorNames, so they must be 0 to 6.
     */
    private Map<Integer, Integer> freqColors = new HashMap<>(10);
    /**
     * In-memory copy of the "status" preference group; every value must be an Integer because
     * putStatus stores values with putInt.
     */
    private Map<String, Object>   statusMap  = new HashMap<>(20);

    /**
     * Null until isMarked first runs; getMarkedModeAt, addMarkedMode, removeMarkedMode and
     * markedCount use it directly, so isMarked must be called before any of them.
     */
    private ArrayList<Integer> markedModes;
    private static volatile DeviceManager instance;

    private DeviceManager() {
        // Seeding keys 4 and 5 with -1 makes getStatus answer -1 for them without reading
        // preferences until a status frame arrives; clearStatus removes this seed.
        statusMap.put("4", -1);
        statusMap.put("5", -1);
    }

    public static DeviceManager getInstance() {
        // Double-checked locking; the volatile field ensures other threads see a fully built
        // instance.
        if (null == instance) {
            synchronized (DeviceManager.class) {
                if (null == instance) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    public int getMarkedModeAt(int index) {
        return markedModes.get(index);
    }

    public void resetDevices() {
        setConnectedDevice(null);
        setPendingDevice(null);
    }

    public void clearStatus(Context context) {

        // Empties both the cache and the persisted status group, then clears both device slots.
        statusMap.clear();
        PreferenceHelper.getInstance().clear(context, "status");
        resetDevices();
    }

    public void setRgb(Context context, int color) {
        this.putStatus(context, "7", Color.red(color));
        this.putStatus(context, "8", Color.green(color));
        this.putStatus(context, "9", Color.blue(color));
    }

    public void removeStatus(Context context, String tag) {

        statusMap.remove(tag);
        PreferenceHelper.getInstance().remove(context, "status", tag);
    }

    public void putStatus(Context context, String key, Object value) {

        Object statusObj = statusMap.get(key);
        // Null and unchanged values are skipped, so repeated frames cause no preference writes; a
        // non-null value that is not an Integer fails the int cast.
        if (null != value && !value.equals(statusObj)) {
            statusMap.put(key, value);
            PreferenceHelper.getInstance().putInt(context, "status", key, (int) value);
        }
    }

    public void parseStatus(Context context, byte[] bytes) {
        // A frame that is not exactly 12 bytes long is ignored whole.
        if (null == bytes || bytes.length != 12) {
            return;
        }

        // Masking with 0xff reads each byte as 0 to 255, so 0xC8 is stored as 200 rather than -56.
        putStatus(context, "2", bytes[0] & 0xff);
        putStatus(context, "3", bytes[1] & 0xff);

        putStatus(context, "4", bytes[2] & 0xff);
        putStatus(context, "5", bytes[3] & 0xff);

        // Byte 4 goes to key b and byte 5 to key a.
        putStatus(context, "b", bytes[4] & 0xff);
        putStatus(context, "a", bytes[5] & 0xff);

        // 根据高低位算出数值，最小为1
        // High byte shifted into place. Bytes 0x01, 0x2c give 256 + 44 = 300; 0x00, 0x00 is raised
        // to 1.
        int ledNumberH = (bytes[6] & 0xff) << 8;
        int ledNumberL = bytes[7] & 0xff;
        int ledNumber = ledNumberH | ledNumberL;
        if (ledNumber < 1) {
            ledNumber = 1;
        }
        putStatus(context, "c", ledNumber);

        // Bytes 8 to 10 fill the same red, green and blue keys that setRgb writes.
        putStatus(context, "7", bytes[8] & 0xff);
        putStatus(context, "8", bytes[9] & 0xff);
        putStatus(context, "9", bytes[10] & 0xff);
        putStatus(context, "6", bytes[11] & 0xff);
    }

    public void setConnectedDevice(BleDevice device) {
        if (null != device) {
            this.connectedDevice.setAddress(device.getAddress());
            this.connectedDevice.setName(device.getName());
            this.connectedDevice.setGatt(device.getGatt());
        } else {
            this.connectedDevice.setAddress(null);
            this.connectedDevice.setName(null);
            this.connectedDevice.setGatt(null);
        }
        // Any change to the connected slot also empties the pending slot.
        setPendingDevice(null);
    }

    public void putFreqColor(Integer type, Integer colorValue) {
        freqColors.put(type, colorValue);
    }

    public boolean isMarked(Context context, Integer mode) {
        // The first call probes MODE_MARKED_1 to MODE_MARKED_120 and adds the index i for each
        // stored value that is not -1, so the list starts sorted in ascending order.
        if (null == markedModes) {
            markedModes = new ArrayList<>();
            for (int i = 1; i <= 120; i++) {
                int modeVal = PreferenceHelper.getInstance().getInt(context, "marked_mode", "MODE_MARKED_" + i, -1);
                if (-1 != modeVal) {
                    markedModes.add(i);
                }
            }
        }
        return markedModes.contains(mode);
    }

    public int getRgbColor(Context context) {
        int r = (int) DeviceManager.getInstance().getStatus(context, "7");
        int g = (int) DeviceManager.getInstance().getStatus(context, "8");
        int b = (int) DeviceManager.getInstance().getStatus(context, "9");
        // If any channel is still unknown (-1), the result is Color.RED; otherwise r 255, g 128, b
        // 0 gives opaque 0xFFFF8000.
        if (-1 == r || -1 == g || -1 == b) {
            return Color.RED;
        }
        return Color.argb(0xff, r, g, b);
    }

    public BleDevice getConnectedDevice() {
        return this.connectedDevice;
    }

    public Object getStatus(Context context, String key) {

        Object keyVal = statusMap.get(key);
        // A miss reads the preference with -1 as the default and caches the result, so a key
        // absent from preferences stays -1 in memory.
        if (null == keyVal) {
            keyVal = PreferenceHelper.getInstance().getInt(context, "status", key, -1);
            statusMap.put(key, keyVal);
        }

        return keyVal;
    }

    public void addMarkedMode(Context context, Integer mode) {

        PreferenceHelper.getInstance().putInt(context, "marked_mode", "MODE_MARKED_" + mode, mode);
        // The mode is appended whether or not it is already present, and the list is then
        // re-sorted.
        markedModes.add(mode);
        Collections.sort(markedModes);
    }

    public void setPendingDevice(BleDevice device) {
        if (null != device) {
            this.pendingDevice.setAddress(device.getAddress());
            this.pendingDevice.setName(device.getName());
            this.pendingDevice.setGatt(device.getGatt());
        } else {
            this.pendingDevice.setAddress(null);
            this.pendingDevice.setName(null);
            this.pendingDevice.setGatt(null);
        }
    }

    public int markedCount() {
        return markedModes.size();
    }

    public void removeMarkedMode(Context context, Integer mode) {
        removeStatus(context, "MODE_MARKED_" + mode);
        PreferenceHelper.getInstance().remove(context, "marked_mode", "MODE_MARKED_" + mode);
        // mode is an Integer, so remove(Object) drops the matching value, not the entry at that
        // index; for a mode of 5, the value 5 is removed.
        markedModes.remove(mode);
        Collections.sort(markedModes);
    }

    public boolean isPowerOn(Context context) {
        // Any value other than 0 counts as on, including -1 while the power state is still
        // unknown.
        return (int) DeviceManager.getInstance().getStatus(context, "2") != 0;
    }

    public BleDevice getPendingDevice() {
        return this.pendingDevice;
    }

    public void flushFreqColors(Context context) {
        // With a null context the buffer is kept for a later flush; after writing, the buffer is
        // emptied so each color is written once.
        if (null != context) {
            Set<Integer> keys = freqColors.keySet();
            if (!keys.isEmpty()) {
                for (Integer type : keys) {
                    PreferenceHelper.getInstance().putInt(context, "freq_cr", FreqConstants.frequencyColorNames[type], freqColors.get(type));
                }
                freqColors.clear();
            }
        }
    }

    public boolean isConnected() {
        // Connected only when both name and address pass DisplayUtil.isNotEmpty; resetDevices sets
        // both to null, which makes this false.
        return null != this.connectedDevice ? DisplayUtil.isNotEmpty(this.connectedDevice.getName()) && DisplayUtil.isNotEmpty(this.connectedDevice.getAddress()) : false;
    }
}
