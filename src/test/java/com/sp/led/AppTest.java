/*
 * Base for Robolectric UI tests that launch SettingActivity against a LedController running in the
 * test. Before each test the app's singletons and listeners are reset. A start variant prepares
 * Bluetooth and location state, starts the controller and sets up the launcher. Tests then drive
 * views and wait on conditions with await, and the controller is stopped after each test. Helpers
 * find list rows, connect to the first row, open the control screen from the Enter button, and
 * search a view tree for a text.
 */
package com.sp.led;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sp.led.activity.MainActivity;
import com.sp.led.activity.SettingActivity;
import com.sp.led.command.DeviceManager;
import com.sp.led.listener.ListenerManager;
import com.sp.led.util.BluetoothServiceHolder;
import com.sp.led.util.GattConnectionQueue;
import com.spled.ppze.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Host;
import standin.LedController;

/**
 * Starts the app from its launcher with one stand-in controller in range, as a phone would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Subclasses read and change its fields, e.g. led.mode; it stays null in tests that never call
     * start.
     */
    protected LedController led;
    protected ActivityController<SettingActivity> setting;
    protected SettingActivity activity;

    @Before
    public void freshSingletons() throws Exception {
        // DeviceManager, GattConnectionQueue and BluetoothServiceHolder each keep a static field
        // named instance. Nulling it by reflection gives every test new objects, so connection
        // state cannot carry over. If any class renames that field, getDeclaredField throws
        // NoSuchFieldException and every test fails here.
        for (Class<?> type : new Class<?>[]{DeviceManager.class, GattConnectionQueue.class, BluetoothServiceHolder.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // ListenerManager is reset through its own static method instead.
        ListenerManager.clearListeners();
    }

    @After
    public void stopDevice() {
        // A test that never calls start, such as the no-adapter test, leaves led null.
        if (led != null) {
            led.stop();
        }
    }

    protected SettingActivity start(boolean bluetoothOn, boolean locationGranted, LedController controller) {
        // Order matters: host state and a running controller must exist before setup() runs
        // onCreate and onResume, which check Bluetooth and location and begin scanning.
        Host.prepare(bluetoothOn, locationGranted);
        led = controller.start();
        // setup() takes the activity through create, start, post-create, resume and visible.
        setting = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = setting.get();
        return activity;
    }

    protected SettingActivity start(LedController controller) {
        return start(true, true, controller);
    }

    protected SettingActivity start() {
        // Default case: Bluetooth on, location granted, and one controller named LED-1.
        return start(new LedController("LED-1", "AA:BB:CC:DD:EE:01"));
    }

    protected RecyclerView list() {
        return activity.findViewById(R.id.id_dev_list);
    }

    protected View row(int position) {
        // Waits until the list has attached enough child views; getChildAt counts attached rows,
        // not adapter positions.
        await(() -> list().getChildCount() > position);
        return list().getChildAt(position);
    }

    protected String rowName(int position) {
        return ((TextView) row(position).findViewById(R.id.id_tv_dev_name)).getText().toString();
    }

    /** Taps the listed controller and waits for the check to pass. */
    protected void connect() {
        row(0).performClick();
        // All three must hold, so the wait covers both the manager's connection state and a
        // redrawn row showing its power switch.
        await(() -> DeviceManager.getInstance().isConnected()
                && list().getChildCount() > 0
                && row(0).findViewById(R.id.id_dev_sw).getVisibility() == View.VISIBLE);
    }

    protected MainActivity openControl() {
        activity.findViewById(R.id.id_btn_enter).performClick();
        // Robolectric does not launch started activities; the intent is read from the shadow and
        // the control screen is built from it directly.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    protected static void await(java.util.function.BooleanSupplier condition) {
        // Host.waitFor returns false when the condition never holds, which fails the test with
        // "timed out".
        assertTrue("timed out", Host.waitFor(condition));
    }

    /** Lets animations and posted work finish. */
    protected static void settle() {
        // Advances the paused main looper by 800 ms, running every message due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static boolean shows(View view, String text) {
        // contentEquals compares characters, so styled text with the same characters still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first through the children; the first match ends the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
