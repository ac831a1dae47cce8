/*
 * Callbacks for device check and connection events; each listener is identified by the string from
 * getKey.
 */
package com.sp.led.listener;

import com.sp.led.device.BleDevice;

public interface DeviceListener {

    void onCheckPassed(BleDevice device);

    void onCheckFailed();

    void onConnected(BleDevice device);

    void onDisconnected(BleDevice currentDevice);

    void onConnecting();

    String getKey();

    void onChecking();

    void onConnectFailed();
}
