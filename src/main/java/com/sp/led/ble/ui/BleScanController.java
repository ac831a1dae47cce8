/*
 * Runs a timed Bluetooth LE scan and hands each device it finds to a DeviceListView as a
 * BleDevice. On Lollipop and later it scans through the BluetoothLeScanner with scanCallback; on
 * older releases it scans through the adapter with leCallback. startScan and stopScan choose the
 * branch by SDK level. setAdapter must come before start or reset, because while no adapter is
 * set, scan only asks the view to ready Bluetooth. Each scan posts a stop that runs five seconds
 * later, and cancelScan removes that stop early.
 */
package com.sp.led.ble.ui;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.sp.led.command.DeviceManager;
import com.sp.led.device.BleDevice;
import com.sp.led.util.DisplayUtil;
import com.sp.led.util.MainThreadHelper;

public class BleScanController implements ScanController {

    /**
     * Set true when a scan starts and cleared by the timed stop or by cancelScan; isScanning
     * reports it.
     */
    private boolean scanning;
    private DeviceListView view;
    private Handler handler;
    private BluetoothAdapter adapter;
	/**
	 * Callback for the older API; the scan record is ignored, so these devices are named from the
	 * device itself or "Unknown".
	 */
	private BluetoothAdapter.LeScanCallback leCallback = (device, rssi, scanRecord) -> onDeviceFound(device, null);
	private ScanCallback scanCallback;
	private BluetoothLeScanner leScanner;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BleScanController(Context context, DeviceListView view) {
        this.scanning = false;
        // Reads the advertised name from the scan record, which may be null, and passes it on with
        // the device.
        this.scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                ScanRecord scanRecord = result.getScanRecord();
                String deviceName = scanRecord != null? scanRecord.getDeviceName() : null;
                onDeviceFound(result.getDevice(), deviceName);
            }
        };
		this.view = view;
        // Registers this controller with the view, so the view can call start, cancelScan and
        // reset on it.
        this.view.accept(this);
		// The Handler uses the constructing thread's looper and schedules the timed stop.
		handler = new Handler();
	}

    /**
     * Builds the list entry on the main thread. The name is the advertised name if not empty, then
     * the device name, then "Unknown". For example, an empty advertised name with a device name of
     * "LED1" gives "LED1".
     */
    private void onDeviceFound(final BluetoothDevice device, final String deviceName) {
        MainThreadHelper.runOnMainThread(() -> {
            BleDevice dev = new BleDevice();
            dev.setName(!DisplayUtil.isNotEmpty(deviceName) ?
                    (DisplayUtil.isNotEmpty(device.getName()) ? device.getName() : "Unknown") :
                    deviceName);
            dev.setAddress(device.getAddress());
            view.addDevice(dev);
        });
    }

    private void runIfAdapter(Runnable runner) {
        if (adapter != null) runner.run();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void runIfScanner(Runnable runner) {
        if (leScanner != null) runner.run();
    }
	
	/**
	 * enable marks a user-started scan, which drives the refresh spinner and asks the view to
	 * ready Bluetooth when there is no adapter. A reset scan does neither.
	 */
	private void scan(boolean enable) {
        if (adapter == null) {
            if (enable) view.ensureBluetoothReady();
            return;
        }
        // stop scanning after a fixed period
        handler.postDelayed(() -> {
            scanning = false;
            if (enable) view.stopRefreshing();
            stopScan();
        }, 5000L);
		if (adapter != null) {
			scanning = true;
            if (enable) view.startRefreshing();
            // The connected device is copied into a new BleDevice and added before scanning, so it
            // shows in the list with the scan results.
            addConnectedDevice();
			startScan();
		}
	}

	private void addConnectedDevice() {
        if (DeviceManager.getInstance().isConnected()) {
            BleDevice dev = DeviceManager.getInstance().getConnectedDevice();
            BleDevice device = new BleDevice();
            device.setName(dev.getName());
            device.setAddress(dev.getAddress());
            view.addDevice(device);
        }
    }

    private void startScan() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) runIfScanner(() -> leScanner.startScan(scanCallback));
		else runIfAdapter(() -> adapter.startLeScan(leCallback));
	}
	
	private void stopScan() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) runIfScanner(() -> leScanner.stopScan(scanCallback));
		else runIfAdapter(() -> adapter.stopLeScan(leCallback));
	}

    @Override
	public void setAdapter(BluetoothAdapter adapter) {
		this.adapter = adapter;
		// The LE scanner is fetched only on Lollipop and later and only for a non-null adapter.
		// Without it, startScan and stopScan do nothing on those releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) runIfAdapter(() -> leScanner = BleScanController.this.adapter.getBluetoothLeScanner());
	}

    @Override
    public void cancelScan(boolean withSpinner) {
        // Removing every pending handler message drops the old timed stop, so it cannot end a
        // later scan early.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        scanning = false;
        if (withSpinner) view.stopRefreshing();
        stopScan();
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void reset() {
        view.refreshList();
        scan(false);
    }

    @Override
    public void start() {
        scan(true);
    }
}
