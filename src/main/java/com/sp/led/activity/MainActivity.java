/*
 * Shows the control fragment full-screen, attaches a ControlPresenterImpl to it, and keeps the
 * fragment told of device changes and control syncs. In onCreate it registers a DeviceListener
 * under the key "control" that forwards only passed checks and dropped links. On each resume it
 * adds a listener to BluetoothServiceHolder that posts onControlSynced to the main thread. In
 * onDestroy it unregisters only its own device listener.
 */
package com.sp.led.activity;

import android.os.Bundle;

import com.sp.led.base.BaseActivity;
import com.sp.led.device.BleDevice;
import com.sp.led.listener.DeviceListener;
import com.sp.led.listener.ListenerManager;
import com.sp.led.ui.control.ControlFragment;
import com.sp.led.ui.control.ControlPresenterImpl;
import com.sp.led.util.BluetoothServiceHolder;
import com.sp.led.util.MainThreadHelper;

/**
 * The control screen.
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate before the device listener is registered, because both listeners dereference
     * it.
     */
    private ControlFragment fragment;

    /**
     * Only device changes matter here: the title follows them.
     */
    private final DeviceListener deviceListener = new DeviceListener() {
        @Override
        public void onCheckPassed(BleDevice device) {
            // A passed check and a dropped link both go through onDeviceChanged with the device;
            // every other event is ignored by this screen.
            fragment.onDeviceChanged(device);
        }

        @Override
        public void onDisconnected(BleDevice device) {
            fragment.onDeviceChanged(device);
        }

        @Override
        public void onConnected(BleDevice device) {
        }

        @Override
        public void onCheckFailed() {
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onChecking() {
        }

        @Override
        public void onConnectFailed() {
        }

        @Override
        public String getKey() {
            // Differs from the "setting" key the list screen registers under.
            return "control";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = ControlFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        // The result is discarded; the presenter is given the activity and the fragment and is not
        // referenced again from this class.
        new ControlPresenterImpl(this, fragment);
        ListenerManager.getInstance().register(deviceListener);
    }

    @Override
    protected void onResume() {
        // The sync listener is added again on every resume; its lambda hops to the main thread
        // before touching the fragment.
        super.onResume();
        // The service calls the listener on the GATT thread.
        BluetoothServiceHolder.getInstance().addListener(() -> MainThreadHelper.post(fragment::onControlSynced));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no device event reaches the fragment once the
        // activity is going away.
        ListenerManager.getInstance().unregister(deviceListener);
        super.onDestroy();
    }
}
