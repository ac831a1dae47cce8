/*
 * Checks ListenerManager's registration rules and dispatch using Recorder listeners that count
 * every callback. Registration is keyed by getKey(): a second listener with a key already in use,
 * or one with an empty key, is never called. Unregistering matches by key, not by instance. A
 * listener that throws must not stop delivery to the others. clear() empties the static listener
 * set before each test, because the manager is shared.
 */
package com.sp.led;

import static org.junit.Assert.assertEquals;

import com.sp.led.device.BleDevice;
import com.sp.led.listener.DeviceListener;
import com.sp.led.listener.ListenerManager;

import org.junit.Before;
import org.junit.Test;

public class ListenerManagerTest {

    /**
     * Every callback adds to the one counter, so a test sees how many events reached the listener,
     * whatever their kind.
     */
    private static class Recorder implements DeviceListener {
        final String key;
        int events;

        Recorder(String key) {
            this.key = key;
        }

        public void onCheckPassed(BleDevice device) { events++; }
        public void onCheckFailed() { events++; }
        public void onConnected(BleDevice device) { events++; }
        public void onDisconnected(BleDevice device) { events++; }
        public void onConnecting() { events++; }
        public String getKey() { return key; }
        public void onChecking() { events++; }
        public void onConnectFailed() { events++; }
    }

    @Before
    public void clear() {
        ListenerManager.clearListeners();
    }

    @Test
    public void oneListenerPerKeyAndUnregisterByKey() {
        ListenerManager manager = ListenerManager.getInstance();
        Recorder first = new Recorder("screen");
        Recorder second = new Recorder("screen");
        // This listener has an empty key; it is registered but expected never to be notified.
        Recorder unnamed = new Recorder("");
        manager.register(first);
        manager.register(second);
        manager.register(unnamed);
        manager.notifyConnecting();
        assertEquals(1, first.events);
        assertEquals(0, second.events);
        assertEquals(0, unnamed.events);

        // A new Recorder with the same key still removes first, because removal goes by key. The
        // next notify therefore leaves first at 1.
        manager.unregister(new Recorder("screen"));
        manager.notifyConnecting();
        assertEquals(1, first.events);
    }

    @Test
    public void aFailingListenerDoesNotStopTheOthers() {
        ListenerManager manager = ListenerManager.getInstance();
        // onConnectFailed throws before events++ runs, so the test only asserts the count of the
        // listener registered after it.
        Recorder failing = new Recorder("a") {
            @Override
            public void onConnectFailed() {
                throw new IllegalStateException("broken");
            }
        };
        Recorder other = new Recorder("b");
        manager.register(failing);
        manager.register(other);
        manager.notifyConnectFailed();
        assertEquals(1, other.events);
    }
}
