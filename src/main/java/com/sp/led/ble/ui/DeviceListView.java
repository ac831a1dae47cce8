/*
 * Screen calls a ScanController makes: readying Bluetooth, adding devices, clearing the list and
 * toggling the spinner.
 */
package com.sp.led.ble.ui;

import com.sp.led.base.Callback;
import com.sp.led.device.BleDevice;

public interface DeviceListView extends Callback<ScanController> {

    void ensureBluetoothReady();

    void addDevice(BleDevice dev);

    void refreshList();

    void stopRefreshing();

    void startRefreshing();
}
