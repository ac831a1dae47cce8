/*
 * Keeps up to five devices, unique by address, so their BluetoothGatt handles can be looked up or
 * closed later. add skips addresses already held and, when five are stored, evicts and closes the
 * oldest first; remove and closeAll close each matched handle before dropping the entry. Matching
 * is by address through Objects.equals, not by object identity.
 */
package com.sp.led.util;

import android.bluetooth.BluetoothGatt;

import com.sp.led.device.BleDevice;

import java.util.Iterator;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 缓存BluetoothGatt的队列，最多缓存5个
 *
 */

public class GattConnectionQueue {

    /**
     * Capacity 5 matches the size check in add; evicting first keeps queue.add from throwing
     * IllegalStateException on a full queue.
     */
    private Queue<BleDevice> queue = new LinkedBlockingQueue<>(5);
    private static volatile GattConnectionQueue instance;

    private GattConnectionQueue() {
    }

    public static GattConnectionQueue getInstance() {
        if (instance == null) {
            synchronized (GattConnectionQueue.class) {
                if (instance == null) {
                    instance = new GattConnectionQueue();
                }
            }
        }
        return instance;
    }

    public void closeAll() {
        if (!queue.isEmpty()) {
            Iterator<BleDevice> it = queue.iterator();
            while (it.hasNext()) {
                BleDevice item = it.next();
                BluetoothGatt gatt = item.getGatt();
                if (gatt != null) {
                    gatt.close();
                }
                it.remove();
            }
        }
    }

    public void add(BleDevice device) {
        if (device != null && DisplayUtil.isValid(device.getAddress())) {
            boolean exists = false;
            if (!queue.isEmpty()) {
                for (BleDevice item : queue) {
                    if (Objects.equals(item.getAddress(), device.getAddress())) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) {//避免重复添加
                if (queue.size() == 5) {
                    // poll takes the head, the earliest added device still held.
                    BleDevice last = queue.poll();//remove the head of queue
                    BluetoothGatt gatt = last.getGatt();
                    if (gatt != null) {
                        gatt.close();
                    }
                    Logger.log("queue is full, remove device: " + last);
                }
                // Stores the result of device.copy(), so findGatt later returns the gatt held by
                // that stored object.
                BleDevice copied = device.copy();
                queue.add(copied);
            }
        }
    }

    public BluetoothGatt findGatt(BleDevice device) {
        if (device != null && !queue.isEmpty()) {
            for (BleDevice item : queue) {
                if (Objects.equals(item.getAddress(), device.getAddress())) {
                    // Returns null for a null device, an unknown address, or a stored device whose
                    // gatt is null.
                    return item.getGatt();
                }
            }
        }
        return null;
    }

    public void remove(BleDevice device) {
        if (device != null && !queue.isEmpty()) {
            Iterator<BleDevice> it = queue.iterator();
            while (it.hasNext()) {
                BleDevice item = it.next();
                // Keeps iterating after a match, though add never stores two entries with one
                // address.
                if (Objects.equals(item.getAddress(), device.getAddress())) {
                    BluetoothGatt gatt = item.getGatt();
                    if (gatt != null) {
                        gatt.close();
                    }
                    it.remove();
                }
            }
        }
    }
}
