/*
 * Checks how the DeviceManager singleton turns a 12-byte status packet into keyed values, derives
 * power and colour from them, and keeps a sorted list of marked modes that is also written to
 * shared preferences. Every test works on the Robolectric application context.
 * powerIsOnUnlessStatusSaysZero assumes that status key "2" is not 0 when the test starts.
 */
package com.sp.led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.sp.led.command.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeviceManagerTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private DeviceManager manager;

    @Before
    public void fresh() {
        // getInstance() hands back the one shared manager, so this line only fetches it again and
        // resets none of its state.
        manager = DeviceManager.getInstance();
    }

    @Test
    public void parseStatusReadsTwelveBytesInOrder() {
        // Byte 2 is (byte) 200 and it is expected back as 200, so bytes are read unsigned. Bytes 6
        // and 7 (0x01, 0x2c) are read high byte first: 1 × 256 + 44 = 300.
        manager.parseStatus(context, new byte[]{1, 42, (byte) 200, 100, 24, 2, 0x01, 0x2c, (byte) 255, 0, 7, 9});
        int[] expected = {1, 42, 200, 100, 24, 2, 300, 255, 0, 7, 9};
        // keys[i] is the status key for expected[i]. The two-byte count takes one slot, so 12
        // bytes give 11 keys.
        String[] keys = {"2", "3", "4", "5", "b", "a", "c", "7", "8", "9", "6"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], expected[i], manager.getStatus(context, keys[i]));
        }
        // The colour comes from keys "7", "8" and "9" (bytes 8 to 10). Byte 11, key "6", plays no
        // part in it.
        assertEquals(Color.rgb(255, 0, 7), manager.getRgbColor(context));

        manager.parseStatus(context, new byte[]{1, 42, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        // When both count bytes are zero, key "c" reads 1 rather than 0.
        assertEquals("no LEDs reads as one", 1, manager.getStatus(context, "c"));
        manager.parseStatus(context, new byte[11]);
        // The 11-byte array changes nothing, so "3" still holds the 42 from the packet before it.
        assertEquals("other lengths are ignored", 42, manager.getStatus(context, "3"));
    }

    @Test
    public void powerIsOnUnlessStatusSaysZero() {
        assertTrue(manager.isPowerOn(context));
        manager.putStatus(context, "2", 0);
        assertFalse(manager.isPowerOn(context));
        // Once power reads off, the colour is expected to be Color.RED rather than the stored red,
        // green and blue.
        assertEquals(Color.RED, manager.getRgbColor(context));
    }

    @Test
    public void markedModesStaySortedAndAreRemovedByValue() {
        assertFalse(manager.isMarked(context, 5));
        manager.addMarkedMode(context, 90);
        manager.addMarkedMode(context, 5);
        // The modes go in as 90, 5, 2 and read back by index as 2, 5, 90.
        manager.addMarkedMode(context, 2);
        assertEquals(2, manager.getMarkedModeAt(0));
        assertEquals(90, manager.getMarkedModeAt(2));
        // The argument is the mode value, not an index. Removing 5 leaves [2, 90], and its
        // "MODE_MARKED_5" entry in the "marked_mode" preferences is gone, so the -1 default comes
        // back.
        manager.removeMarkedMode(context, 5);
        assertEquals(2, manager.markedCount());
        assertEquals(90, manager.getMarkedModeAt(1));
        assertEquals(-1, context.getSharedPreferences("marked_mode", 0).getInt("MODE_MARKED_5", -1));
    }
}
