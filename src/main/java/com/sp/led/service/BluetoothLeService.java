/*
 * Keeps one Bluetooth LE GATT connection for bound clients, and sends and receives commands
 * through one characteristic. connect reuses a cached gatt from GattConnectionQueue or opens a new
 * one. The GATT callback then discovers services, enables notifications and queues a device check,
 * and only a passing check sets ready. Commands pass through a single pendingCommand slot:
 * enqueueCommand fills it and starts a CommandRunner, and whichever runner holds commandLock
 * drains it. The GATT callback and runner threads share ready, receivedData, writeWaitThread and
 * bluetoothGatt. initialize must run before connect, and onUnbind disconnects, closes the gatt and
 * stops the runners.
 */
package com.sp.led.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.sp.led.command.DeviceManager;
import com.sp.led.command.CommandType;
import com.sp.led.device.BleDevice;
import com.sp.led.device.Command;
import com.sp.led.listener.ListenerManager;
import com.sp.led.util.BytePacketUtils;
import com.sp.led.util.GattConnectionQueue;
import com.sp.led.util.Logger;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Service for managing connection and data communication with a GATT server hosted on a
 * given Bluetooth LE device.
 */
public class BluetoothLeService extends Service {
    private final static String TAG = BluetoothLeService.class.getSimpleName();

    /**
     * State codes compared in onConnectionStateChange, where the value before a disconnect tells a
     * dropped link from a failed attempt; 0 means idle, as set at start and by closeGatt.
     */
    private static final int CONNECT_STATE_CONNECTING = 1;
    private static final int CONNECT_STATE_CONNECTED = 2;
    private static final int CONNECT_STATE_FAILURE = 3;
    private static final int CONNECT_STATE_DISCONNECTED = 4;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private int connectionState = 0;
    /**
     * Static, so it is shared by every instance; onBind sets it and onUnbind clears it, and
     * runners stop draining once it is false.
     */
    private static boolean taskRunFlag = true;
    /**
     * The runner blocked in writeAndWait's 5 s sleep; onCharacteristicChanged interrupts it so the
     * wait ends as soon as any notification arrives.
     */
    private Thread writeWaitThread;


    /**
     * True only after the check handshake passes; writeValue refuses to write and notifications
     * are not parsed while it is false, and connect and disconnect clear it.
     */
    private boolean ready;
    /**
     * Told after each parsed status notification; may be null.
     */
    private SyncListener syncListener;

    /**
     * 接收到命令响应时消息记录
     */
    private byte[] receivedData;

    /**
     * 待执行的命令
     */
    private volatile Command pendingCommand;
    /**
     * Held by at most one CommandRunner at a time, through tryLock, so commands are written one
     * after another and never overlap on the characteristic.
     */
    private ReentrantLock commandLock = new ReentrantLock();

    /**
     * Each enqueueCommand starts one of these on a new thread. The slot holds one command, so if A
     * and B are both enqueued before a runner takes A, only B runs.
     */
    private class CommandRunner implements Runnable {

        @Override
        public void run() {
            // A runner started while another holds the lock returns at once. The running loop
            // picks up the new pendingCommand on its next check, or again after unlocking.
            if (!commandLock.tryLock()) {
                Logger.logTagged(TAG, "WifiService locked");
                return;
            }

            try {
                Logger.logTagged(TAG, "WifiService taskRunFlag: " + taskRunFlag);
                Logger.logTagged(TAG, "command is null: " + (pendingCommand == null));
                // Taking and clearing the slot before handling it makes each stored command run
                // once, even if a later enqueue replaces it during handling.
                while (taskRunFlag && pendingCommand != null) {
                    Command cmd = pendingCommand;
                    pendingCommand = null;

                    Logger.logTagged(TAG, "command: " + cmd.getCommand().getLabel());
                    switch (cmd.getCommand()) {
                        case CMD_RENAME:
                            renameDevice(cmd);
                            break;
                        case CMD_CHECK_DEVICE:
                            checkDevice(cmd);
                            break;
                        // Setting commands are written only while DeviceManager reports power on;
                        // otherwise they are dropped and their callback never runs.
                        case CMD_SET_LED_NUM:
                        case CMD_SET_IC:
                        case CMD_SET_STATIC_COLOR:
                        case CMD_SET_RGB:
                        case CMD_SET_MODE_AUTO:
                        case CMD_SET_SPEED:
                        case CMD_SET_MODE:
                        case CMD_SET_BRIGHT:
                        case CMD_SET_WHITE: {
                            boolean powerOn = DeviceManager.getInstance().isPowerOn(getApplicationContext());
                            if (powerOn) {
                                sendCommand(cmd);
                            }
                        }
                        break;
                        // Power and info commands go out whatever the power state.
                        case CMD_LED_OFF:
                        case CMD_LED_ON:
                        case CMD_GET_INFO: {
                            sendCommand(cmd);
                        }
                        break;
                        // CMD_CHECK_DEVICE is handled above; any other type is ignored.
                        default:
                            break;
                    }

                    try {
                        // Leaves 80 ms between consecutive writes from one runner.
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                commandLock.unlock();
            }
            // A command enqueued after the loop's last check, while the lock was still held, found
            // no free runner, so it is picked up here.
            if (taskRunFlag && pendingCommand != null) {
                run();
            }
        }
    }

    /**
     * Lets in-process clients reach the service object directly after binding.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    // Implements callback methods for GATT events that the app cares about. For example,
    // connection change and services discovered.
    private BluetoothGattCharacteristic ledCharacteristic = null;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logger.logTagged(TAG, "onConnectionStateChange: status->" + status + "  newState->" + newState);
            // discoverServices is called on the stored bluetoothGatt, not on the gatt passed in.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = CONNECT_STATE_CONNECTED;

                // Attempts to discover services after successful connection.
                Logger.logTagged(TAG, "Connected to GATT server. Attempting to start service discovery:" +
                        bluetoothGatt.discoverServices());

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.logTagged(TAG, "Disconnected from GATT server.");
                // A disconnect after a connection is a normal drop: the cached gatt is removed and
                // listeners are updated. A disconnect while still connecting counts as a failed
                // attempt: the gatt is closed and listeners hear that the connect failed.
                if (connectionState == CONNECT_STATE_CONNECTED) {
                    Logger.logTagged(TAG, "CONNECT_STATE_DISCONNECTED");
                    connectionState = CONNECT_STATE_DISCONNECTED;
                    BleDevice dev = DeviceManager.getInstance().getConnectedDevice();
                    GattConnectionQueue.getInstance().remove(dev);
                    ListenerManager.getInstance().notifyDisconnected(dev);
                }
                else {
                    Logger.logTagged(TAG, "CONNECT_STATE_FAILURE");
                    if (null != bluetoothGatt)
                        bluetoothGatt.close();
                    connectionState = CONNECT_STATE_FAILURE;
                    ListenerManager.getInstance().notifyConnectFailed();
                }


                return;
            } else {
                Logger.logTagged(TAG, "not enter any condition");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.logTagged(TAG, "onServicesDiscovered status -> " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.logTagged(TAG, "===> connect success. start getting characteristic....");

                // Set again here because a reused cached gatt does not pass through the CONNECTING
                // step in connect.
                connectionState = BluetoothLeService.CONNECT_STATE_CONNECTED;
                // The service and characteristic are fixed UUIDs in the standard Bluetooth base
                // form.
                ledCharacteristic = getGattService("0000ffe0-0000-1000-8000-00805f9b34fb").getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));

                Logger.logTagged(TAG, "===> got characteristic-> " + ledCharacteristic + ". start open notify...");
                // start open notify
                setNotification(ledCharacteristic, true);
                Logger.logTagged(TAG, "===> open notify success...");

                ListenerManager.getInstance().notifyConnected(DeviceManager.getInstance().getPendingDevice());


                Logger.logTagged(TAG, "start sending check device data~");

                // Clients hear connected, then checking, and later check passed or failed from the
                // callback below.
                ListenerManager.getInstance().notifyChecking();

                // This callback runs on a runner thread once checkDevice has judged the reply.
                Command command = new Command(CommandType.CMD_CHECK_DEVICE, null, (success, response) -> {
                    // 设置成就绪状态
                    ready = success;

                    if (ready) {
                        ListenerManager.getInstance().notifyCheckPassed(DeviceManager.getInstance().getPendingDevice());
                    } else {
                        ListenerManager.getInstance().notifyCheckFailed();
                    }
                });

                // Going through the queue makes the check block on a runner thread rather than
                // here while it waits for the reply.
                enqueueCommand(command);

            } else {
                Logger.logTagged(TAG, "onServicesDiscovered received: " + status);
            }
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.logTagged(TAG, "onCharacteristicRead: " + BytePacketUtils.toHex(characteristic.getValue()));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Stored for every notification, because writeAndWait reads this field after it wakes.
            receivedData = characteristic.getValue();
            Logger.logTagged(TAG, "onCharacteristicChanged: " + BytePacketUtils.toHex(receivedData));

            // Only 12-byte frames are parsed here, and only once ready; the 13-byte check reply
            // comes in before ready is set, and checkDevice parses it instead.
            if (ready) {
                if (receivedData != null && receivedData.length == 12) {
                    DeviceManager.getInstance().parseStatus(getApplicationContext(), receivedData);

                    if (syncListener != null) {
                        Logger.logTagged(TAG, "start sync...");
                        syncListener.startSync();
                    }
                }
            }

            // Any notification ends the wait, not only the reply to the last write; with no waiter
            // the field is null and nothing happens.
            if (writeWaitThread != null) {
                writeWaitThread.interrupt();
                writeWaitThread = null;
            }

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.logTagged(TAG, "onCharacteristicWrite: " + BytePacketUtils.toHex(characteristic.getValue()));
            }
        }
    };

    /**
     * Writes data, retries once after 200 ms if the write is refused, then sleeps up to 5 s for a
     * notification. Unlike writeValue it does not need ready, since the check runs before ready.
     * The callback gets true whenever the characteristic and data exist, even if both writes
     * failed or nothing came back, so callers judge by the response, which stays null when nothing
     * arrived.
     */
    private void writeAndWait(byte[] data, Command.ResponseCallback callback) {
        if (ledCharacteristic != null && data != null) {

            ledCharacteristic.setValue(data);
            // Clearing first stops an older notification from being taken as the reply to this
            // write.
            receivedData = null;
            boolean writeResult = bluetoothGatt.writeCharacteristic(ledCharacteristic);
            Logger.logTagged(TAG, "writeResult: " + writeResult);

            if (!writeResult) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger.logTagged(TAG, "write failed retry!");
                writeResult = bluetoothGatt.writeCharacteristic(ledCharacteristic);
            }

            if (writeResult) {
                // 等待消息
                try {

                    // Recorded before sleeping so onCharacteristicChanged can find and interrupt
                    // this thread.
                    writeWaitThread = Thread.currentThread();
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            Logger.logTagged(TAG, "writeResult: " + writeResult);

            // Called after the wait ends, whether it was cut short by a notification or ran the
            // full 5 s.
            if (callback != null) {
                callback.onResponse(true, receivedData);
            }
        } else {
            if (callback != null) {
                callback.onResponse(false, null);
            }
        }
    }

    /**
     * Sends the first three random bytes plus the check code and expects a 13-byte reply whose
     * first byte equals the checksum of the random bytes. The other 12 bytes are parsed as status;
     * for example, a 13-byte reply with a matching first byte gives copyOfRange(1, 13), the same
     * 12-byte size as a status notification.
     */
    private void checkDevice(Command command) {
        if (command != null) {
            byte[] random = BytePacketUtils.randomBytes();
            byte key = BytePacketUtils.checksum(random);

            // transform
            byte[] trans = BytePacketUtils.bytesOf(random[0], random[1], random[2],
                    CommandType.CMD_CHECK_DEVICE.getCode());

            Logger.logTagged(TAG, CommandType.CMD_CHECK_DEVICE.getLabel()
                    + " key -> " + BytePacketUtils.toHex(new byte[]{key}));
            Logger.logTagged(TAG, CommandType.CMD_CHECK_DEVICE.getLabel()
                    + " params -> " + BytePacketUtils.toHex(trans));

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Kept aside because the lambda below stands in as writeAndWait's callback and must
            // pass the verdict on to the original.
            Command.ResponseCallback checkCallback = command.getCallback();

            writeAndWait(trans, (success, response) -> {
                Logger.logTagged(TAG, CommandType.CMD_CHECK_DEVICE.getLabel()
                        + " response -> " + BytePacketUtils.toHex(response));
                // A reply of the wrong length, a wrong first byte or no reply at all, leaving
                // response null, counts as a failed check.
                if (response != null
                        && response.length == 13
                        && response[0] == key) {

                    DeviceManager.getInstance().parseStatus(getApplicationContext(),
                            Arrays.copyOfRange(response, 1, response.length));
                    if (checkCallback != null) {
                        checkCallback.onResponse(true, null);
                    }
                } else {
                    if (checkCallback != null) {
                        checkCallback.onResponse(false, null);
                    }
                }
            });
        }
    }

    /**
     * Fire-and-forget write: it needs ready, retries once after 200 ms, and does not wait for a
     * notification. The callback gets whether the stack accepted the write, always with null data,
     * and false when not ready or nothing was written.
     */
    private void writeValue(byte[] data, Command.ResponseCallback callback) {
        boolean writeResult = false;
        if (ready && ledCharacteristic != null && data != null) {
            ledCharacteristic.setValue(data);
            writeResult = bluetoothGatt.writeCharacteristic(ledCharacteristic);

            if (!writeResult) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger.logTagged(TAG, "write failed retry!");
                writeResult = bluetoothGatt.writeCharacteristic(ledCharacteristic);
            }

            Logger.logTagged(TAG, "write result: " + writeResult);
        }
        if (callback != null) {
            callback.onResponse(writeResult, null);
        }
    }

    /**
     * Frames the payload with the command's code through buildHeader; renameDevice uses
     * wrapCommand instead, without adding a code.
     */
    private void sendCommand(Command command) {
        if (command != null) {
            writeValue(BytePacketUtils.buildHeader(command.getData(),
                    command.getCommand().getCode()),
                    command.getCallback());
        }
    }

    private void renameDevice(Command command) {
        if (command != null) {
            writeValue(BytePacketUtils.wrapCommand(command.getData()), command.getCallback());
        }
    }

    /**
     * 获取特定的Service
     */
    public BluetoothGattService getGattService(String uuid) {
        return bluetoothGatt.getService(UUID.fromString(uuid));
    }

    /**
     * Releases the active gatt and resets the state to idle; once bluetoothGatt is null, later
     * calls return at once.
     */
    public void closeGatt() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;

        connectionState = 0;
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled        If true, enable notification.  False otherwise.
     */
    public void setNotification(BluetoothGattCharacteristic characteristic,
                                boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null || characteristic == null) {
            Logger.logTagged(TAG, "BluetoothAdapter not initialized");
            return;
        }
        boolean notifying = bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        if (notifying) {

            BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Replaces any command not yet taken and starts a new runner thread each time; if a runner
     * already holds the lock, the new one returns and the busy runner picks up the command.
     */
    public void enqueueCommand(Command cmd) {
        if (cmd != null) {
            pendingCommand = cmd;
            Thread thread = new Thread(new CommandRunner());
            thread.start();
        }
    }

    public void setSyncListener(SyncListener listener) {
        syncListener = listener;
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param devInfoEntity The devInfoEntity BluetoothDevice to connect to.
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public synchronized boolean connect(final BleDevice devInfoEntity) {
        ready = false;

        Logger.logTagged(TAG, "connect param: devInfoEntity<" + devInfoEntity + ">");

        if (bluetoothAdapter == null || devInfoEntity == null) {
            Logger.logTagged(TAG, "bluetooth no initiate!");
            return false;
        }

        final String address = devInfoEntity.getAddress();
        if (address == null) {
            Logger.logTagged(TAG, "bluetooth no initiate!");
            return false;
        }

        // 尝试查找一个连接队列里有没有这个连接已存在，有则不需要重新建立
        BluetoothGatt cachedGatt = GattConnectionQueue.getInstance().findGatt(devInfoEntity);

        if (cachedGatt != null) {

            // 尝试重新连接
            boolean reconnected = cachedGatt.connect();
            if (!reconnected) {
                Logger.logTagged(TAG, "connected before, reconnect failed...");
                GattConnectionQueue.getInstance().remove(devInfoEntity);
            } else {
                ListenerManager.getInstance().notifyConnecting();
                // The reused gatt keeps its existing callback; bluetoothGatt now points at it for
                // writes and service lookups.
                bluetoothGatt = cachedGatt;
                devInfoEntity.setGatt(bluetoothGatt);
                DeviceManager.getInstance().setPendingDevice(devInfoEntity);
                Logger.logTagged(TAG, "connected before, reconnect success...");
                return true;
            }
        }

        // Builds a device object from the address alone; the connection result arrives later
        // through gattCallback.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Logger.logTagged(TAG, "没找到设备, 连接失败！");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothGatt = device.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            bluetoothGatt = device.connectGatt(this, false, gattCallback);
        }

        ListenerManager.getInstance().notifyConnecting();

        Logger.logTagged(TAG, "尝试创建一个新连接！");
        devInfoEntity.setGatt(bluetoothGatt);

        //连接中
        DeviceManager.getInstance().setPendingDevice(devInfoEntity);
        // Set after connectGatt so that a disconnect before any connect callback reads as a failed
        // attempt.
        connectionState = CONNECT_STATE_CONNECTING;
        return true;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {
        ready = false;

        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Logger.logTagged(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.disconnect();
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Logger.logTagged(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Logger.logTagged(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Re-enables runners that a previous unbind stopped.
        taskRunFlag = true;
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.logTagged(TAG, "unbind");
        disconnect();
        closeGatt();
        taskRunFlag = false;
        return super.onUnbind(intent);
    }

    /**
     * One binder per service instance; every onBind returns the same object.
     */
    private final IBinder binder = new LocalBinder();

}
