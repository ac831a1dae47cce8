/*
 * Singleton that forwards connection and command calls to a BluetoothLeService registered through
 * setService. Each forwarding method checks the stored service first, so calls made before
 * setService or after release or clearService do nothing, and connect then returns false.
 */
package com.sp.led.util;

import com.sp.led.device.BleDevice;
import com.sp.led.device.Command;
import com.sp.led.service.BluetoothLeService;
import com.sp.led.service.SyncListener;

/**
 * BluetoothLeService的Holder工具类，
 */

public class BluetoothServiceHolder {

    private static volatile BluetoothServiceHolder instance;
    /**
     * Null until setService runs and again after release or clearService.
     */
    private BluetoothLeService service;

    private BluetoothServiceHolder() {
    }

    public static BluetoothServiceHolder getInstance() {
        if (instance == null) {
            synchronized (BluetoothServiceHolder.class) {
                if (instance == null) {
                    instance = new BluetoothServiceHolder();
                }
            }
        }
        return instance;
    }

    public void disconnect() {
        if (service != null) {
            service.disconnect();
        }
    }

    public void sendCommand(Command command) {
        if (service != null && command != null) {
            service.enqueueCommand(command);
        }
    }

    public void setService(BluetoothLeService service) {
        this.service = service;
    }

    public void addListener(SyncListener listener) {
        if (service != null) {
            service.setSyncListener(listener);
        }
    }

    /**
     * Returns false without contacting the service when the service or device is null or the
     * device address fails DisplayUtil.isValid; otherwise returns the service's own result.
     */
    public boolean connect(BleDevice device) {
        if (service != null && device != null && DisplayUtil.isValid(device.getAddress())) {
            return service.connect(device);
        }
        return false;
    }

    public void release() {
        clearService();
    }

    /**
     * Disconnects before closing the GATT, and unlike release the service reference stays held.
     */
    public void reset() {
        if (service != null) {
            service.disconnect();
            service.closeGatt();
        }
    }

    public void clearService() {
        service = null;
    }
}
