/*
 * Checks the GattConnectionQueue singleton as a cache of GATT clients keyed by device address.
 * Adding a sixth device closes and forgets the oldest, re-adding a known address keeps the client
 * already stored, and remove closes the client. Each device carries a Robolectric shadow GATT, so
 * closing can be observed.
 */
package com.sp.led;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;

import com.sp.led.device.BleDevice;
import com.sp.led.util.GattConnectionQueue;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class GattConnectionQueueTest extends AppTest {

    /**
     * The address ends in the digit n, so calling device(3) twice gives the same address but a
     * different BluetoothGatt.
     */
    private static BleDevice device(int n) {
        BleDevice device = new BleDevice();
        device.setName("LED-" + n);
        device.setAddress("AA:BB:CC:DD:EE:0" + n);
        device.setGatt(ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress())));
        return device;
    }

    @Test
    public void keepsFiveAndClosesTheOldestOnTheSixth() {
        GattConnectionQueue queue = GattConnectionQueue.getInstance();
        BleDevice[] devices = new BleDevice[6];
        for (int i = 0; i < 6; i++) {
            devices[i] = device(i);
            queue.add(devices[i]);
        }
        // Devices 0 to 4 fill the five places, and adding the sixth evicts device 0 and closes its
        // GATT.
        assertTrue(shadowOf(devices[0].getGatt()).isClosed());
        assertNull(queue.findGatt(devices[0]));
        assertSame(devices[5].getGatt(), queue.findGatt(devices[5]));

        BleDevice again = device(3);
        queue.add(again);
        assertSame("a known address keeps its entry", devices[3].getGatt(), queue.findGatt(again));

        // The client is read before remove, so the closed check looks at the same object the queue
        // held.
        BluetoothGatt removed = devices[4].getGatt();
        queue.remove(devices[4]);
        assertTrue(shadowOf(removed).isClosed());
        assertNull(queue.findGatt(devices[4]));
    }
}
