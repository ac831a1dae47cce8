/*
 * Launcher screen that hosts the device list fragment, drives scanning through a
 * BleScanController, and binds BluetoothLeService for its own lifetime. When the bind completes,
 * the service is initialized, stored in BluetoothServiceHolder and given the fragment's sync
 * callback. The registered DeviceListener forwards every connection stage to a matching fragment
 * method. onDestroy tears down in a fixed order: unbind, release the holder, close GATT
 * connections, clear listeners, then reset device status.
 */
package com.sp.led.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.sp.led.base.BaseActivity;
import com.sp.led.ble.ui.BleScanController;
import com.sp.led.ble.ui.DeviceListFragment;
import com.sp.led.command.DeviceManager;
import com.sp.led.device.BleDevice;
import com.sp.led.listener.DeviceListener;
import com.sp.led.listener.ListenerManager;
import com.sp.led.service.BluetoothLeService;
import com.sp.led.util.BluetoothServiceHolder;
import com.sp.led.util.GattConnectionQueue;
import com.sp.led.util.MainThreadHelper;

/**
 * The launcher: the device list screen. It binds the Bluetooth service and hands the service's
 * connection events to the list.
 */
public class SettingActivity extends BaseActivity {

    private DeviceListFragment fragment;

    /**
     * Called back on the main thread after bindService. onServiceDisconnected does nothing, so the
     * holder keeps its service reference until onDestroy releases it.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast holds only for an in-process bind to BluetoothLeService, which is what
            // onCreate requests.
            BluetoothLeService service = ((BluetoothLeService.LocalBinder) binder).getService();
            // Initialized before it is handed to the holder, so anything reading the holder gets
            // an initialized service.
            service.initialize();
            BluetoothServiceHolder.getInstance().setService(service);
            // The sync listener is added here as well as in onResume because binding is
            // asynchronous and onResume can run before the service is bound.
            BluetoothServiceHolder.getInstance().addListener(fragment::onSyncSuccess);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * The service's events in the order it sends them: connect started, services found, check
     * sent, check passed or failed, connect failed, connection dropped.
     */
    private final DeviceListener deviceListener = new DeviceListener() {
        @Override
        public void onConnecting() {
            fragment.onConnecting();
        }

        @Override
        public void onConnected(BleDevice device) {
            fragment.onConnectSuccess(device);
        }

        @Override
        public void onChecking() {
            fragment.onChecking();
        }

        @Override
        public void onCheckPassed(BleDevice device) {
            fragment.onDeviceSaved(device);
        }

        @Override
        public void onCheckFailed() {
            fragment.onCheckFailed();
        }

        @Override
        public void onConnectFailed() {
            fragment.onConnectFailed();
        }

        @Override
        public void onDisconnected(BleDevice device) {
            fragment.onDeviceDisconnected(device);
        }

        @Override
        public String getKey() {
            return "setting";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything here can post to the main thread; MainActivity, reached from this
        // screen, posts through the same helper.
        MainThreadHelper.init(this);
        fragment = DeviceListFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        // The scan controller is not kept in a field; it is wired to the activity and fragment at
        // construction.
        new BleScanController(this, fragment);
        // Registered before the service is bound, so the listener is in place for the first
        // connection event.
        ListenerManager.getInstance().register(deviceListener);
        // BIND_AUTO_CREATE starts the service if it is not running; the connection is undone in
        // onDestroy.
        bindService(new Intent(this, BluetoothLeService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BluetoothServiceHolder.getInstance().addListener(fragment::onSyncSuccess);
    }

    @Override
    protected void onDestroy() {
        // The service is unbound and the holder released before GATT connections are closed. The
        // static clearListeners is then used rather than unregistering only this screen's
        // listener.
        unbindService(connection);
        BluetoothServiceHolder.getInstance().release();
        GattConnectionQueue.getInstance().closeAll();
        ListenerManager.clearListeners();
        // Device status is cleared last, with this activity as the context.
        DeviceManager.getInstance().clearStatus(this);
        super.onDestroy();
    }
}
