/*
 * Scan operations a DeviceListView calls: take the adapter, start, cancel, check state, and clear
 * and rescan.
 */
package com.sp.led.ble.ui;

import android.bluetooth.BluetoothAdapter;

import com.sp.led.base.Startable;

interface ScanController extends Startable {

    void setAdapter(BluetoothAdapter adapter);

    void cancelScan(boolean withSpinner);

    boolean isScanning();

    void reset();
}
