/*
 * Shows the list of found devices and the strip settings (channel order, IC model and LED count),
 * and sends changes to the connected device as commands. It serves as the DeviceListView for a
 * ScanController. Readying Bluetooth checks support, location permission and adapter state, then
 * hands the adapter to the controller and restarts the scan; the controller adds devices back
 * through addDevice. A tap connects, a long press opens a rename popup, and the connection
 * callbacks drive a StatusDialog. Settings are cached in DeviceManager under the keys "a", "b" and
 * "c", and loadSettings reads them back.
 */
package com.sp.led.ble.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.sp.led.activity.MainActivity;
import com.sp.led.base.BaseFragment;
import com.sp.led.command.CommandType;
import com.sp.led.command.DeviceManager;
import com.sp.led.device.BleDevice;
import com.sp.led.device.Command;
import com.sp.led.ui.devicelist.DeviceListAdapter;
import com.sp.led.util.BluetoothServiceHolder;
import com.sp.led.util.BytePacketUtils;
import com.sp.led.util.DisplayUtil;
import com.sp.led.util.GattConnectionQueue;
import com.sp.led.util.Logger;
import com.sp.led.util.MainThreadHelper;
import com.sp.led.util.ProgressDialogHelper;
import com.sp.led.view.MyLinearLayoutManager;
import com.sp.led.view.StatusDialog;
import com.sp.led.view.StatusProgress;
import com.spled.ppze.R;

import java.util.ArrayList;
import java.util.List;

import popup.lib.core.AnchorPopup;

public class DeviceListFragment extends BaseFragment implements DeviceListView{

    /**
     * Set through accept, which the controller calls from its own constructor; every scan start,
     * cancel and reset goes through it.
     */
    private ScanController controller;
    private RecyclerView deviceList;
    private DeviceListAdapter deviceAdapter;
    private SwipeRefreshLayout refreshLayout;
    private WheelPicker channelWheel;
    private WheelPicker modelWheel;
    private TextView totalText;
    private View enterButton;
    private View ledAmountView;
    private AnchorPopup popup;
    /**
     * Row the popup acts on; showPopup sets it, and closing the popup resets it to -1.
     */
    private int selectedPosition;

    /**
     * Created by onConnecting; the later connection callbacks write their messages and states into
     * it.
     */
    private StatusDialog progressView;

    /**
     * Closes the popup and opens the rename dialog with the row's current name. It does nothing if
     * the adapter returns no device for the index.
     */
    private void renameSelected() {
        if (deviceAdapter != null) {
            BleDevice device = deviceAdapter.getDevice(selectedPosition);
            if (device != null) {
                popup.dismiss();
                showRenameDialog(device.getName());
            }
        }
    }

    /**
     * Needs a connected device that is powered on. The dialog is prefilled with the shown LED
     * count, with the cursor at the end.
     */
    private void showDotSettingDialog() {
        if (!DeviceManager.getInstance().isConnected()) {
            Toast.makeText(context, R.string.str_tip_connected_dev_first, Toast.LENGTH_SHORT).show();
            return;
        }
        if (DeviceManager.getInstance().isPowerOn(context)) {
            @SuppressLint("InflateParams") View contentLayout = View.inflate(context, R.layout.lo_dot_setting_dl,
                    null);
            EditText dot2SetEt = contentLayout.findViewById(R.id.id_st_et_dot);
            String ledAmount = totalText.getText().toString();
            if (DisplayUtil.isNotEmpty(ledAmount)) {
                dot2SetEt.setText(ledAmount);
                dot2SetEt.setSelection(ledAmount.length());
            }
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                String dialogMsg = getString(R.string.str_led_amount);
                // The label string loses its final character before it is used as the title.
                builder.setTitle(dialogMsg.substring(0, dialogMsg.length() - 1));
                builder.setView(contentLayout);
                builder.setPositiveButton(getString(R.string.str_ok), (dialog, which) -> applyLedAmount(dot2SetEt.getText().toString(), dialog));
                builder.setNegativeButton(getString(R.string.str_cancel), (dialog, which) -> dialog.dismiss());
                builder.show();
            }
        } else {
            Toast.makeText(context, R.string.str_tip_open_dev_first, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on a worker thread, and its reply is handled on the main thread. On success the count
     * is cached under "c", the total text is updated and the dialog is closed. On failure only a
     * toast shows, so the dialog stays open.
     */
    private class LedCountTask implements Runnable {
        private int ledCount;
        private DialogInterface dialog;

        LedCountTask(int ledCount, DialogInterface dialog) {
            this.ledCount = ledCount;
            this.dialog = dialog;
        }

        /**
         * For example, a count of 300 (0x12C) is sent as the bytes 0x01 and 0x2C.
         */
        public void run() {
            // LED count is sent as two bytes, high byte first
            Command command = new Command(CommandType.CMD_SET_LED_NUM,
                    new byte[]{(byte) (ledCount >> 8 & 0xff), (byte) (ledCount & 0xff)},
                    (requestSuccess, response) -> MainThreadHelper.runOnMainThread(() -> {
                        if (requestSuccess) {
                            DeviceManager.getInstance().putStatus(context, "c", ledCount);
                            totalText.setText(String.valueOf(ledCount));
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else {
                            Toast.makeText(context, getString(R.string.str_tip_set_failed), Toast.LENGTH_SHORT).show();
                        }
                    }));
            BluetoothServiceHolder.getInstance().sendCommand(command);
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the long-press popup once and wires its rename button. Closing the popup clears
     * selectedPosition, so an old row index is not reused.
     */
    private void initPopup() {
        AnchorPopup popup = new AnchorPopup(getContext());
        popup.setContentLayout(R.layout.lo_dev_info_change_ppw);
        popup.setAnimationStyle(R.style.CirclePopAnim);
        popup.setFocusable(true);
        popup.apply();
        this.popup = popup;
        popup.findView(R.id.id_btn_nc_change_name).setOnClickListener(view -> renameSelected());
        this.popup.setOnDismissListener(() -> selectedPosition = -1);
    }

    /**
     * The adapter and its listener are created only on the first call, so repeated resumes do not
     * attach them again. Whenever the list is empty, it also readies Bluetooth, which starts a
     * scan, and reloads the cached settings.
     */
    private void setupAdapter() {
        if (deviceAdapter == null) {
            deviceAdapter = new DeviceListAdapter(context, null);
            deviceList.setAdapter(deviceAdapter);
            deviceAdapter.setListener(new DeviceListAdapter.ItemActionListener() {
                @Override
                public void onItemClick(int position, BleDevice device) {
                    // Cancels a running scan and its spinner and drops the current link before
                    // connecting to the tapped device.
                    if (controller.isScanning()) {
                        controller.cancelScan(true);
                    }
                    BluetoothServiceHolder.getInstance().disconnect();
                    boolean connectResult = BluetoothServiceHolder.getInstance().connect(device);
                    Logger.log("connect result: " + connectResult);
                }

                @Override
                public void onSwitchChanged(boolean enable, BleDevice device) {
                    // Caches the power state under "2" as 1 or 0, then sends the on/off command,
                    // which has no payload and no reply handler.
                    DeviceManager.getInstance().putStatus(context, "2", enable?1:0);
                    Command command = new Command(enable?CommandType.CMD_LED_ON : CommandType.CMD_LED_OFF, null, null);
                    BluetoothServiceHolder.getInstance().sendCommand(command);
                }

                @Override
                public boolean onItemLongClick(View view, int position, BleDevice device) {
                    showPopup(view, position);
                    return true;
                }
            });
        }
        if (deviceAdapter.getItemCount() == 0) {
            ensureBluetoothReady();
            loadSettings();
        }
    }

    private void setupListeners() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false);
        deviceList.setLayoutManager(layoutManager);
        // The wheel position is the value sent; see sendSetting for its one-byte encoding.
        channelWheel.setOnItemSelectedListener((picker, data, position) -> sendSetting(CommandType.CMD_SET_RGB, position));
        modelWheel.setOnItemSelectedListener((picker, data, position) -> sendSetting(CommandType.CMD_SET_IC, position));
        enterButton.setOnClickListener(v-> openMainActivity());
        initPopup();
        ledAmountView.setOnClickListener(v-> showDotSettingDialog());
        refreshLayout.setColorSchemeResources(R.color.new_ui_main_color_blue);
        // Clears the list and restarts the scan. cancelScan(false) stops the old scan and its
        // timer but leaves alone the spinner the gesture is already showing.
        refreshLayout.setOnRefreshListener(()->{
            MainThreadHelper.runOnMainThread(() ->{
                if (deviceAdapter != null) {
                    deviceAdapter.clear();
                }
            });
            controller.cancelScan(false);
            controller.start();
        });
    }

    public static DeviceListFragment newInstance() {
        return new DeviceListFragment();
    }

    /**
     * Request code 3 marks the enable-Bluetooth result. The dialog cannot be cancelled, so the
     * user must choose a button.
     */
    private void showEnableBluetoothDialog() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            MainThreadHelper.runOnMainThread(() -> {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.str_notifyTitle)
                        .setMessage(R.string.str_tip_need_to_open_bluetooth)
                        .setNegativeButton(R.string.str_cancel, (dialog1, which) -> dialog1.dismiss())
                        .setPositiveButton(R.string.str_ok, (dialog1, which) -> {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            DeviceListFragment.this.startActivityForResult(intent, 3);
                        })
                        .setCancelable(false)
                        .create();
                dialog.show();
            });
        }
    }

    /**
     * Same steps as pull-to-refresh: the clear is posted to the main thread, while cancel and
     * start run straight away on the calling thread.
     */
    private void refreshDevices() {
        MainThreadHelper.runOnMainThread(() -> {
            if (deviceAdapter != null) {
                deviceAdapter.clear();
            }
        });
        controller.cancelScan(false);
        controller.start();
    }

    /**
     * A cached -1 means unset: the LED count then defaults to 1, and channel order and IC model to
     * 0. With nothing cached, the total shows "1" and both wheels sit at position 0. A wheel is
     * moved only when its position differs from the cached value.
     */
    private void loadSettings() {
        int ledAmount = (int) DeviceManager.getInstance().getStatus(context, "c");
        int channelOrder = (int) DeviceManager.getInstance().getStatus(context ,"a");
        int icModel = (int) DeviceManager.getInstance().getStatus(context, "b");
        if (ledAmount == -1) {
            ledAmount = 1;
        }
        if (channelOrder == -1) {
            channelOrder = 0;
        }
        if (icModel == -1) {
            icModel = 0;
        }
        totalText.setText(String.valueOf(ledAmount));
        if (channelOrder != channelWheel.getCurrentItemPosition()) {
            channelWheel.setSelectedItemPosition(channelOrder);
        }
        if (icModel != modelWheel.getCurrentItemPosition()) {
            modelWheel.setSelectedItemPosition(icModel);
        }
        if (deviceAdapter != null) {
            deviceAdapter.syncSwitch();
        }
    }

    /**
     * Remembers the row for renameSelected, then shows the popup at the pressed view with fixed
     * offsets.
     */
    private void showPopup(View view, int position) {
        selectedPosition = position;
        popup.showAtAnchor(view, 2, 0, 0, -30);
    }

    /**
     * The value goes out as one byte, so only 0 to 255 pass unchanged; 257 would be sent as 1. The
     * value is cached without waiting for a reply: IC model under "b" and channel order under "a".
     * Other command types are sent but not cached.
     */
    private void sendSetting(CommandType commandType, int value) {
        Command command = new Command(commandType, new byte[]{(byte) (value&0xff)}, null);
        BluetoothServiceHolder.getInstance().sendCommand(command);
        if (commandType == CommandType.CMD_SET_IC) {
            DeviceManager.getInstance().putStatus(context, "b", value);
        } else if (commandType == CommandType.CMD_SET_RGB) {
            DeviceManager.getInstance().putStatus(context, "a", value);
        }
    }

    /**
     * Accepts 1 to 1024. Empty input or an out-of-range number shows the range toast. Non-numeric
     * input shows the numbers-only toast and then the range toast too, because isLegal is false.
     * For example, "1025" is refused, and "12" starts a LedCountTask.
     */
    private void applyLedAmount(String amount, DialogInterface dialog) {
        int dotAmount = 1;
        boolean isLegal = true;
        if (DisplayUtil.isNotEmpty(amount)) {
            try {
                dotAmount = Integer.parseInt(amount);
                isLegal = dotAmount > 0 && dotAmount <= 1024;
            } catch (Exception e) {
                Toast.makeText(context, R.string.str_tip_number_only, Toast.LENGTH_SHORT).show();
                isLegal = false;
            }
        } else {
            isLegal = false;
        }
        if (isLegal) {
            new Thread(new LedCountTask(dotAmount, dialog)).start();
        } else {
            Toast.makeText(context, R.string.str_tip_led_amount_limited, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs the device powered on. An input filter caps the field at 10 characters, and the same
     * limit is checked again on confirm.
     */
    private void showRenameDialog(String oldBleName) {
        if (DeviceManager.getInstance().isPowerOn(context)) {
            @SuppressLint("InflateParams") View contentLayout = View.inflate(context, R.layout.lo_dev_name_setting_dl,
                null);
            TextView devOldName = contentLayout.findViewById(R.id.id_st_dev_old_name);
            EditText devName2Set = contentLayout.findViewById(R.id.id_st_dev_name_et);
            int maxNameLength = 10;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxNameLength)};
            devName2Set.setFilters(filters);
            devOldName.setText(oldBleName);
            devName2Set.setText(oldBleName);
            devName2Set.setSelection(devName2Set.getText().length());
            devName2Set.requestFocus();
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setTitle(R.string.str_rename);
                builder.setView(contentLayout);
                // Checks run in order: empty, then too long, then illegal characters. Each failure
                // sets the toast shown at the end.
                builder.setPositiveButton(R.string.str_ok, (dialog, which) -> {
                    String newDevName = devName2Set.getText().toString();
                    int tipId;
                    if (DisplayUtil.isNotEmpty(newDevName)) {
                        if (newDevName.length() > maxNameLength) {
                            tipId = R.string.str_tip_less_than_ten;
                        } else if (DisplayUtil.isLegal(newDevName)) {
                            ProgressDialogHelper.getInstance().showDialog(activity, getString(R.string.str_tip_modify));
                            // On a successful reply, the service is reset, the selected row
                            // removed, the connected device dropped from the queue and then from
                            // DeviceManager, and a new scan started. The queue removal reads the
                            // connected device, so it must come before resetDevices. A failed
                            // reply only closes the progress dialog.
                            byte[] nameBytes = BytePacketUtils.toBytes(newDevName);
                            Command renameCommand = new Command(CommandType.CMD_RENAME, nameBytes,
                                    (requestSuccess, response) -> MainThreadHelper.runOnMainThread(()-> {
                                ProgressDialogHelper.getInstance().dismiss();
                                if (requestSuccess) {
                                    if (deviceAdapter != null) {
                                        BluetoothServiceHolder.getInstance().reset();
                                        deviceAdapter.removeSelected();
                                        GattConnectionQueue.getInstance().remove(DeviceManager.getInstance().getConnectedDevice());
                                        DeviceManager.getInstance().resetDevices();
                                    }
                                    Toast.makeText(context, R.string.str_tip_rename_success, Toast.LENGTH_SHORT).show();
                                    controller.start();
                                }
                            }));
                            BluetoothServiceHolder.getInstance().sendCommand(renameCommand);
                            // Returns here so the validation toast below is not shown after the
                            // command is sent.
                            return;
                        } else {
                            tipId = R.string.str_tip_contains_illegal_char;
                        }
                    } else {
                        tipId = R.string.str_tip_name_not_allow_empty;
                    }
                    Toast.makeText(context, tipId, Toast.LENGTH_SHORT).show();
                });
                builder.setNegativeButton(R.string.str_cancel, (dialog, which) -> dialog.dismiss());
                builder.show();
            }
        } else {
            Toast.makeText(context, R.string.str_tip_open_dev_first, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears device records and the service, shows the failure in the status dialog, then clears
     * the list and rescans without a spinner through controller.reset.
     */
    public void onCheckFailed() {
        DeviceManager.getInstance().resetDevices();
        BluetoothServiceHolder.getInstance().reset();
        MainThreadHelper.runOnMainThread(() ->{
            progressView.setMessage(getString(R.string.str_tip_check_fail));
            progressView.setStatus(StatusProgress.LoadState.LoadFail);
        });
        controller.reset();
    }

    public void onChecking() {
        MainThreadHelper.runOnMainThread(() -> progressView.setMessage(getString(R.string.str_tip_checking)));
    }

    /**
     * Clears device records, then shows the failure and calls controller.reset, all on the main
     * thread.
     */
    public void onConnectFailed() {
        DeviceManager.getInstance().resetDevices();
        MainThreadHelper.runOnMainThread(() -> {
            progressView.setMessage(getString(R.string.str_tip_connect_fail));
            progressView.setStatus(StatusProgress.LoadState.LoadFail);
            controller.reset();
        });

    }

    /**
     * Creates a new StatusDialog for each attempt. Closing it removes the pending device from the
     * connection queue.
     */
    public void onConnecting() {
        MainThreadHelper.runOnMainThread(() -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                progressView = new StatusDialog(activity);
                progressView.setOnDismiss(() -> {
                    BleDevice pendingDevice = DeviceManager.getInstance().getPendingDevice();
                    GattConnectionQueue.getInstance().remove(pendingDevice);
                });
                progressView.show();
                progressView.setMessage(getString(R.string.str_tip_connecting));
            }
        });
    }

    public void onSyncSuccess() {
        Logger.log("setting on sync success!");
        MainThreadHelper.runOnMainThread(this::loadSettings);
    }


    /**
     * Each resume runs setupAdapter again, which rescans when the list is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupAdapter();
    }

    /**
     * Stops an active scan, along with its spinner, when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (controller.isScanning()) {
            controller.cancelScan(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lo_setting_fm, container, false);
        deviceList = v.findViewById(R.id.id_dev_list);
        refreshLayout = v.findViewById(R.id.id_dev_list_refresh);
        channelWheel = v.findViewById(R.id.id_st_channel_wheel);
        modelWheel = v.findViewById(R.id.id_st_model_wheel);
        ledAmountView = v.findViewById(R.id.id_led_amount_lo);
        totalText = v.findViewById(R.id.id_st_total);
        enterButton = v.findViewById(R.id.id_btn_enter);
        return v;
    }

    /**
     * Posted to the main thread. deviceAdapter must already exist, which setupAdapter makes sure
     * of on resume.
     */
    @Override
    public void addDevice(BleDevice dev) {
        MainThreadHelper.runOnMainThread(() -> deviceAdapter.addDevice(dev));
    }

    @Override
    public void accept(ScanController controller) {
        this.controller = controller;
    }

    /**
     * Checks isRefreshing on the calling thread and posts the change only when the spinner is
     * showing.
     */
    @Override
    public void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            MainThreadHelper.runOnMainThread(() -> refreshLayout.setRefreshing(false));
        }

    }

    /**
     * Listeners are attached here because onCreateView has already bound the views they use.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListeners();
    }

    @Override
    public void refreshList() {
        MainThreadHelper.runOnMainThread(() -> {
            if (deviceAdapter != null) {
                deviceAdapter.clear();
            }
        });
    }

    /**
     * Last step of a connection: the device is queued and recorded as connected, the dialog shows
     * success and settings reload. controller.reset then clears the list and rescans, re-adding
     * the connected device first.
     */
    public void onDeviceSaved(BleDevice device) {
        GattConnectionQueue.getInstance().add(device);
        DeviceManager.getInstance().setConnectedDevice(device);
        MainThreadHelper.runOnMainThread(() -> {
            progressView.setMessage(getString(R.string.str_success));
            progressView.setStatus(StatusProgress.LoadState.LoadSuccess);
            loadSettings();
        });
        controller.reset();
    }

    public void onConnectSuccess(BleDevice device) {
        MainThreadHelper.runOnMainThread(() -> progressView.setMessage(getString(R.string.str_tip_connect_success)));

    }

    /**
     * Acts only when the address matches the connected device's address. Device records are then
     * reset, a toast shows and the adapter's selected row is removed.
     */
    public void onDeviceDisconnected(BleDevice device) {
        Logger.logTagged("BluetoothLeService", "setting onDeviceDisConnected");
        if (device.getAddress() != null) {
            if (device.getAddress().equals(DeviceManager.getInstance().getConnectedDevice().getAddress())) {
                DeviceManager.getInstance().resetDevices();
                MainThreadHelper.runOnMainThread(() -> {
                    Toast.makeText(context, R.string.str_tip_disconnect, Toast.LENGTH_SHORT).show();
                    deviceAdapter.removeSelected();
                });
            }
        }

    }

    /**
     * Gate before any scan. With no adapter, a long toast shows. On Android M and later, a missing
     * fine-location permission opens a dialog that requests it with code 2. A disabled adapter
     * opens the enable dialog. Any of these stops the spinner and returns. isBleSupported also
     * keeps adapter.isEnabled from running on a null adapter. Otherwise the adapter goes to the
     * controller and a fresh scan starts.
     */
    @Override
    public void ensureBluetoothReady() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean isBleSupported = true;
        if (adapter == null) {
            Toast.makeText(context,
                    getString(R.string.str_tip_not_support_ble),
                    Toast.LENGTH_LONG).show();
            isBleSupported = false;
        }
        if (isBleSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            final List<String> permissionsNeeded = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(permission);
                }
            }
            if (!permissionsNeeded.isEmpty()) {
                isBleSupported = false;
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    MainThreadHelper.runOnMainThread(() -> {
                        AlertDialog dialog = new AlertDialog.Builder(activity)
                                .setTitle(R.string.str_notifyTitle)
                                .setMessage(R.string.str_gpsNotifyMsg)
                                .setNegativeButton(R.string.str_cancel, (dialog1, which) -> dialog1.dismiss())
                                .setPositiveButton(R.string.str_ok, (dialog1, which) -> {
                                    String[] permissionArray = permissionsNeeded
                                            .toArray(new String[0]);
                                    ActivityCompat.requestPermissions(activity,
                                            permissionArray,
                                            2);
                                })
                                .setCancelable(false)
                                .create();
                        dialog.show();
                    });
                }
            }
        }
        if (isBleSupported && !adapter.isEnabled()) {
            isBleSupported = false;
            showEnableBluetoothDialog();
        }
        if (!isBleSupported) {
            stopRefreshing();
            return;
        }
        controller.setAdapter(adapter);
        refreshDevices();
    }

    @Override
    public void startRefreshing() {
        MainThreadHelper.runOnMainThread(() -> refreshLayout.setRefreshing(true));
    }
}
