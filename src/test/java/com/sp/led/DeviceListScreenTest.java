/*
 * UI tests for the launcher's device list, running from SettingActivity through BluetoothLeService
 * to a LedController. They cover the startup checks for adapter, location and Bluetooth, and the
 * timed scan with pull-to-refresh. They also cover connecting and the check, the power switch, the
 * channel and IC model wheels, and the LED amount and rename dialogs with their input errors.
 * Dropped links and status pushes from the controller are covered last. Private helpers turn
 * wheels, open dialogs and press OK, idling the main looper so posted work runs.
 */
package com.sp.led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sp.led.activity.SettingActivity;
import com.sp.led.command.DeviceManager;
import com.sp.led.util.ProgressDialogHelper;
import com.spled.ppze.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import standin.Host;
import standin.LedController;

/** The device list screen, from the launcher through the real service to the stand-in. */
public class DeviceListScreenTest extends AppTest {

    @Test
    public void noBluetoothAdapterIsToldAtOnce() {
        // No controller is started, so led stays null and the teardown skips stopping it.
        Host.prepare(true, true);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals("This device does not support Bluetooth LE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingLocationPermissionIsAskedFor() {
        start(true, false, new LedController("LED-1", "AA:BB:CC:DD:EE:01"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without location permission, the first alert explains the need, and confirming it
        // requests the permission with request code 2.
        assertEquals(activity.getString(R.string.str_gpsNotifyMsg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void bluetoothOffAsksToEnableIt() {
        start(false, true, new LedController("LED-1", "AA:BB:CC:DD:EE:01"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.str_tip_need_to_open_bluetooth), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the Bluetooth prompt starts the system enable request for a result.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void scansOnOpenForFiveSecondsAndAgainOnPull() throws Exception {
        start();
        // The first row comes from the scan started at launch, and the refresh spinner shows while
        // that scan runs.
        assertEquals("LED-1", rowName(0));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.id_dev_list_refresh);
        assertTrue(refresh.isRefreshing());
        // A new advertised name updates the existing row, so the count stays 1.
        led.name = "LED-9";
        await(() -> list().getChildCount() == 1 && "LED-9".equals(rowName(0)));

        // After five seconds the scan stops: the spinner ends and no scan callback is left
        // registered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(refresh.isRefreshing());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        led.name = "LED-2";
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // directly replaces a pull gesture. A rename of that field in the library breaks this
        // test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> list().getChildCount() == 1 && "LED-2".equals(rowName(0)));
    }

    @Test
    public void tappingARowConnectsAndChecksTheController() {
        start();
        connect();
        // Once connected, the latest dialog shows "Success", and the row marks the device with its
        // checkbox and the blue name colour.
        assertTrue(shows(latestDialog().getWindow().getDecorView(), "Success"));
        View row = row(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_dev_cb).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.new_ui_main_color_blue),
                ((TextView) row.findViewById(R.id.id_tv_dev_name)).getCurrentTextColor());
    }

    @Test
    public void aWrongCheckKeyFailsTheConnection() {
        start(new LedController("LED-1", "AA:BB:CC:DD:EE:01") {
            @Override
            protected byte[] handle(byte[] packet) {
                byte[] reply = super.handle(packet);
                // Here a 13-byte reply is taken as the check answer; flipping bit 4 of its first
                // byte makes the key mismatch.
                if (reply != null && reply.length == 13) {
                    reply[0] ^= 0x10;
                }
                return reply;
            }
        });
        row(0).performClick();
        await(() -> shows(latestDialog().getWindow().getDecorView(), "Device check failed"));
        assertFalse(DeviceManager.getInstance().isConnected());
    }

    @Test
    public void powerSwitchTurnsTheStripOffAndSettingsWaitForOn() {
        start();
        connect();
        // Off, then a channel pick while off, then on: channelOrder is still 0, so a setting made
        // while off is not sent.
        row(0).findViewById(R.id.id_dev_sw).performClick();
        await(() -> led.power == 0);
        pick(R.id.id_st_channel_wheel, 3);
        settle();
        row(0).findViewById(R.id.id_dev_sw).performClick();
        await(() -> led.power == 1);
        assertEquals(0, led.channelOrder);
    }

    @Test
    public void wheelsSetChannelOrderAndIcModelAndFollowTheStatus() {
        start(new LedController("LED-1", "AA:BB:CC:DD:EE:01"));
        // Values set on the controller before connecting show up on the wheels once status is
        // read.
        led.channelOrder = 2;
        led.icModel = 24;
        connect();
        assertEquals(2, ((NumberPicker) activity.findViewById(R.id.id_st_channel_wheel)).getValue());
        assertEquals(24, ((NumberPicker) activity.findViewById(R.id.id_st_model_wheel)).getValue());
        // Wheel positions map straight to values: position 4 sends channelOrder 4, and position 7
        // sends icModel 7.
        pick(R.id.id_st_channel_wheel, 4);
        await(() -> led.channelOrder == 4);
        pick(R.id.id_st_model_wheel, 7);
        await(() -> led.icModel == 7);
    }

    @Test
    public void ledAmountIsSetThroughItsDialog() {
        start();
        connect();
        EditText input = openLedAmount();
        // 300 lies within the 1 to 1024 range named in the error tip.
        input.setText("300");
        ok();
        await(() -> led.ledCount == 300 && "300".equals(total()));
    }

    @Test
    public void ledAmountMistakesGetTips() {
        start();
        activity.findViewById(R.id.id_led_amount_lo).performClick();
        // Before any connection the LED amount row only toasts.
        assertEquals("Please connect a device first", ShadowToast.getTextOfLatestToast());
        connect();
        openLedAmount().setText("0");
        ok();
        assertEquals("The LED amount must be 1 to 1024", ShadowToast.getTextOfLatestToast());
        openLedAmount().setText("12a");
        ok();
        assertTrue(ShadowToast.showedToast("Numbers only"));
        // With the strip switched off the amount row refuses with a tip. None of the rejected
        // inputs reached the controller, whose count is still its initial 60.
        row(0).findViewById(R.id.id_dev_sw).performClick();
        activity.findViewById(R.id.id_led_amount_lo).performClick();
        assertEquals("Please turn the device on first", ShadowToast.getTextOfLatestToast());
        assertEquals(60, led.ledCount);
    }

    @Test
    public void renameReconnectsUnderTheNewName() {
        start();
        connect();
        EditText name = openRename();
        name.setText("Kitchen");
        ok();
        // The controller and the row both carry the new name, and afterwards the manager reports
        // no connection.
        await(() -> "Kitchen".equals(led.name) && "Kitchen".equals(rowName(0)));
        assertEquals("Renamed", ShadowToast.getTextOfLatestToast());
        assertFalse(DeviceManager.getInstance().isConnected());

        // Two showDialog calls, then one dismiss: neither dialog may stay showing, so the helper
        // must not lose the first one.
        ProgressDialogHelper.getInstance().showDialog(activity, "first");
        Dialog first = ShadowDialog.getLatestDialog();
        ProgressDialogHelper.getInstance().showDialog(activity, "second");
        ProgressDialogHelper.getInstance().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing() || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void renameMistakesGetTips() {
        start();
        connect();
        openRename().setText("");
        ok();
        assertEquals("The name must not be empty", ShadowToast.getTextOfLatestToast());
        // '!' falls outside the allowed characters. Neither rejected name reaches the controller.
        openRename().setText("Bad!name");
        ok();
        assertEquals("Only letters, digits, space, - and _ are allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("LED-1", led.name);
    }

    @Test
    public void aDroppedConnectionIsToldAndItsRowRemoved() {
        start();
        connect();
        // The five-second scan ends first, so the emptied list reflects the drop alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        led.drop();
        await(() -> "Device disconnected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void statusFromTheControllerReloadsTheScreen() {
        start();
        connect();
        led.ledCount = 500;
        led.icModel = 3;
        // notifyStatus pushes the new count and IC model without a request, and the screen reloads
        // both.
        led.notifyStatus();
        await(() -> "500".equals(total()));
        assertEquals(3, ((NumberPicker) activity.findViewById(R.id.id_st_model_wheel)).getValue());
    }

    private String total() {
        return ((TextView) activity.findViewById(R.id.id_st_total)).getText().toString();
    }

    /** Turns a wheel as a finger would, so its listener hears it. */
    private void pick(int wheelId, int position) {
        // setValueInternal with notify set to true calls the OnValueChangedListener, which
        // setValue does not; the method is private, so reflection reaches it.
        try {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(activity.findViewById(wheelId), position, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private EditText openLedAmount() {
        activity.findViewById(R.id.id_led_amount_lo).performClick();
        // The field is looked up in the latest dialog, which must be the one just opened.
        return latestDialog().findViewById(R.id.id_st_et_dot);
    }

    private EditText openRename() {
        // A long click opens a popup, and its change-name button opens the rename dialog.
        row(0).performLongClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.id_btn_nc_change_name).performClick();
        return latestDialog().findViewById(R.id.id_st_dev_name_et);
    }

    private void ok() {
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
