package com.sp.led.listener;

import com.sp.led.device.BleDevice;

/**
 * Receives device and lifecycle events from ListenerManager; getKey identifies it there.
 */
public interface DeviceListener {

    void onDeviceSelected(BleDevice device);

    void onPause();

    void onDeviceDeselected(BleDevice device);

    void onDeviceUpdated(BleDevice currentDevice);

    void onRefresh();

    String getKey();

    void onResume();

    void onDestroy();
}
