/*
 * Anything that can be started through one no-argument start call.
 */
package com.sp.led.base;

public interface Startable {

    void start();
}
