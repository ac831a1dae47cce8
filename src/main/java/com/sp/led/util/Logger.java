/*
 * Both methods have empty bodies, so logging calls produce no output.
 */
package com.sp.led.util;

/**
 * 日志器，全局静态的
 */

public class Logger {
    public static void log(String msg) {
    }

    public static void logTagged(String tag, String msg) {
    }
}
