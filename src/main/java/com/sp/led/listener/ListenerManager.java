/*
 * Fans device check and connection events out to the registered DeviceListener objects. The list
 * is static, so every caller shares it, and it holds at most one listener per getKey value. Each
 * notify method calls the listeners in registration order and catches an exception from any one
 * listener, so the rest still get the event.
 */
package com.sp.led.listener;

import com.sp.led.device.BleDevice;
import com.sp.led.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerManager {

    /**
     * Static and shared by all callers; clearListeners empties it without needing the instance.
     */
    private static List<DeviceListener> listeners = new ArrayList<>(5);

    private static volatile ListenerManager instance;

    private ListenerManager() {
    }

    public static void clearListeners() {
        listeners.clear();
    }

    public static ListenerManager getInstance() {
        if (null == instance) {
            synchronized (ListenerManager.class) {
                if (null == instance) {
                    instance = new ListenerManager();
                }
            }
        }
        return instance;
    }

    public void notifyCheckFailed() {
        if (!listeners.isEmpty()) {
            // Listeners must not register or unregister from inside a callback, because the
            // for-each iterator would then throw from next(), outside the per-listener catch.
            for (DeviceListener listener : listeners) {
                try {
                    listener.onCheckFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void register(DeviceListener listener) {

        // A null listener, or one whose key is empty, is ignored, because keys are what identify
        // entries.
        if (null == listener || !DisplayUtil.isNotEmpty(listener.getKey())) {
            return;
        }
        boolean included = false;
        if (!listeners.isEmpty()) {
            for (DeviceListener deviceListener : listeners) {
                // Matching is by key only, so a second object with an already registered key is
                // dropped and the first one stays.
                if (listener.getKey().equals(deviceListener.getKey())) {
                    included = true;
                    break;
                }
            }
        }

        if (!included) {
            listeners.add(listener);
        }
    }

    public void notifyCheckPassed(BleDevice device) {
        if (!listeners.isEmpty()) {
            for (DeviceListener listener : listeners) {
                try {
                    listener.onCheckPassed(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyChecking() {

        if (!listeners.isEmpty()) {
            for (DeviceListener listener : listeners) {
                try {
                    listener.onChecking();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void unregister(DeviceListener listener) {
        // Nothing to do for a null listener, an empty key or an empty list.
        if (null == listener || !DisplayUtil.isNotEmpty(listener.getKey()) || listeners.isEmpty()) {
            return;
        }
        // Removing through the iterator avoids ConcurrentModificationException; every entry with
        // the key is removed, and the object passed need not be the registered one.
        Iterator<DeviceListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            DeviceListener deviceListener = iterator.next();
            if (listener.getKey().equals(deviceListener.getKey())) {
                iterator.remove();
            }
        }
    }

    public void notifyConnected(BleDevice currentDevice) {
        if (!listeners.isEmpty()) {
            for (DeviceListener listener : listeners) {
                try {
                    listener.onConnected(currentDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyConnectFailed() {
        if (!listeners.isEmpty()) {
            for (DeviceListener listener : listeners) {
                try {
                    listener.onConnectFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyDisconnected(BleDevice currentDevice) {
        if (!listeners.isEmpty()) {
            for (DeviceListener listener : listeners) {
                try {
                    listener.onDisconnected(currentDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyConnecting() {

        if (!listeners.isEmpty()) {
            for (DeviceListener listener : listeners) {
                try {
                    listener.onConnecting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
