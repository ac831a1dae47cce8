/*
 * Told by the service after it parses each status notification.
 */
package com.sp.led.service;

public interface SyncListener {
    void startSync();
}
