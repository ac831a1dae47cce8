/*
 * Stand-in for the LED-strip controller hardware. It plays the device on Robolectric's Bluetooth
 * shadows: it advertises its name, comes up as connected when the app opens a GATT connection,
 * offers service 0xffe0 / characteristic 0xffe1 / descriptor 0x2902, reads each packet the app
 * writes, keeps its own state and notifies it. Like Android, it calls the app back on its own
 * thread, never inside the app's call.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LedController {

    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long DELAY_MS = 20;
    /** A link takes a while to come up, as on air. */
    private static final long CONNECT_MS = 300;

    private final String address;
    public volatile String name;
    public volatile int power = 1, mode = 1, speed = 128, brightness = 255, icModel = 0, channelOrder = 0;
    public volatile int ledCount = 60, red = 255, green = 0, blue = 0, white = 0;

    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "led-controller");
        t.setDaemon(true);
        return t;
    });
    private final BluetoothDevice device;
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;

    public LedController(String name, String address) {
        this.name = name;
        this.address = address;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Starts advertising: a scan result every 100 ms to each running scan. */
    public LedController start() {
        thread.scheduleWithFixedDelay(this::advertise, 0, 100, TimeUnit.MILLISECONDS);
        return this;
    }

    public void stop() {
        thread.shutdownNow();
    }

    private void advertise() {
        try {
            byte[] nameBytes = name.getBytes();
            byte[] record = new byte[5 + nameBytes.length];
            record[0] = 2;
            record[1] = 0x01;
            record[2] = 0x06;
            record[3] = (byte) (nameBytes.length + 1);
            record[4] = 0x09;
            System.arraycopy(nameBytes, 0, record, 5, nameBytes.length);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0L);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        } catch (RuntimeException e) {
            // the scan list changed meanwhile: the next advertisement goes out anyway
        }
    }

    /** Runs for each new GATT connection to this device: it comes up connected. */
    private void accept(BluetoothGatt gatt) {
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        this.gatt = gatt;
        this.app = app;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(ch);
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                later(g, () -> app.onConnectionStateChange(g, status, newState),
                        newState == BluetoothProfile.STATE_CONNECTED ? CONNECT_MS : DELAY_MS);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                later(g, () -> app.onServicesDiscovered(g, status), DELAY_MS);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                later(g, () -> app.onDescriptorWrite(g, d, status), DELAY_MS);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] packet = c.getValue().clone();
                later(null, () -> {
                    // the packet is on air already: the device takes it even if the app closes
                    byte[] reply = handle(packet);
                    later(g, () -> {
                        app.onCharacteristicWrite(g, c, status);
                        send(reply);
                    }, 0);
                }, DELAY_MS);
            }
        });
        shadowOf(gatt).notifyConnection(address);
    }

    /** Sends the current status unasked, as after a change made on the controller itself. */
    public void notifyStatus() {
        later(gatt, () -> send(status()), DELAY_MS);
    }

    /** The controller goes out of range: the link drops. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(address);
    }

    private void send(byte[] value) {
        if (value != null) {
            BluetoothGattCharacteristic notified = new BluetoothGattCharacteristic(CHARACTERISTIC, 0, 0);
            notified.setValue(value);
            app.onCharacteristicChanged(gatt, notified);
        }
    }

    /** Delivers an event on this device's thread; a closed GATT client, as on Android, gets none. */
    private void later(BluetoothGatt g, Runnable event, long delayMs) {
        if (!thread.isShutdown()) {
            thread.schedule(() -> {
                if (g == null || !shadowOf(g).isClosed()) {
                    event.run();
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    /** Applies one packet and returns the notification it answers with. */
    protected byte[] handle(byte[] p) {
        if (p.length > 4 && (p[3] & 0xff) == 0xbb) {
            // rename: length, 0, 0, code, then the name's bytes
            name = new String(p, 4, p[0] & 0xff);
            return status();
        }
        if (p.length != 4) {
            return null;
        }
        int a = p[0] & 0xff, b = p[1] & 0xff, c = p[2] & 0xff;
        switch (p[3] & 0xff) {
            case 0xd5: // check: the key from the three random bytes, then the status
                byte[] reply = new byte[13];
                reply[0] = key(p[0], p[1], p[2]);
                System.arraycopy(status(), 0, reply, 1, 12);
                return reply;
            case 0xaa: power = 1; break;
            case 0xab: power = 0; break;
            case 0x3c: channelOrder = a; break;
            case 0x1c: icModel = a; break;
            case 0x2d: ledCount = a << 8 | b; break;
            case 0x03: speed = a; break;
            case 0x2a: brightness = a; break;
            case 0x69: white = a; break;
            case 0x1e: red = a; green = b; blue = c; mode = 200; break;
            case 0x2c: mode = a; break;
            case 0x06: mode = 0; break;
            default: return null;
        }
        return status();
    }

    /** The device's answer to the check: bit 0 of the first byte dropped, masked, then or-ed. */
    private static byte key(byte first, byte second, byte third) {
        int shifted = (first & 0xff) << 1 & 0x68;
        return (byte) (shifted | second | third);
    }

    /** power, mode, speed, brightness, IC, channel order, LED count (2), r, g, b, white */
    private byte[] status() {
        return new byte[]{(byte) power, (byte) mode, (byte) speed, (byte) brightness, (byte) icModel,
                (byte) channelOrder, (byte) (ledCount >> 8), (byte) ledCount, (byte) red, (byte) green,
                (byte) blue, (byte) white};
    }
}
