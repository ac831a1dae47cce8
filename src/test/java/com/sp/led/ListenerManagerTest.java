package com.sp.led;

import static org.junit.Assert.assertEquals;

import com.sp.led.device.BleDevice;
import com.sp.led.listener.DeviceListener;
import com.sp.led.listener.ListenerManager;

import org.junit.Before;
import org.junit.Test;

public class ListenerManagerTest {

    private static class Recorder implements DeviceListener {
        final String key;
        int events;

        Recorder(String key) {
            this.key = key;
        }

        public void onDeviceSelected(BleDevice device) { events++; }
        public void onPause() { events++; }
        public void onDeviceDeselected(BleDevice device) { events++; }
        public void onDeviceUpdated(BleDevice device) { events++; }
        public void onRefresh() { events++; }
        public String getKey() { return key; }
        public void onResume() { events++; }
        public void onDestroy() { events++; }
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
        Recorder unnamed = new Recorder("");
        manager.register(first);
        manager.register(second);
        manager.register(unnamed);
        manager.refreshAll();
        assertEquals(1, first.events);
        assertEquals(0, second.events);
        assertEquals(0, unnamed.events);

        manager.unregister(new Recorder("screen"));
        manager.refreshAll();
        assertEquals(1, first.events);
    }

    @Test
    public void aFailingListenerDoesNotStopTheOthers() {
        ListenerManager manager = ListenerManager.getInstance();
        Recorder failing = new Recorder("a") {
            @Override
            public void onDestroy() {
                throw new IllegalStateException("broken");
            }
        };
        Recorder other = new Recorder("b");
        manager.register(failing);
        manager.register(other);
        manager.destroyAll();
        assertEquals(1, other.events);
    }
}
