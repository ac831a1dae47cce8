/*
 * Static helpers: null-safe string checks used to validate input, including a device-name rule,
 * and a shortcut that reads the size out of a View.MeasureSpec.
 */
package com.sp.led.util;

import android.view.View;

/**
 * String checks and measure-spec helpers shared by the screens and views.
 */
public class DisplayUtil {

    /**
     * Unlike isValid, a string of only spaces counts as non-empty here.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * A value that holds more than white space.
     */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * A device name the device can take: toBytes keeps 8 bits per char, so only ASCII letters,
     * digits, space, '-' and '_' pass.
     */
    public static boolean isLegal(String name) {
        // An empty name fails because the pattern needs at least one character; '-' sits last in
        // the class, so it is a literal and not a range.
        return name != null && name.matches("[A-Za-z0-9 _-]+");
    }

    public static int getSpecSize(int measureSpec) {
        return View.MeasureSpec.getSize(measureSpec);
    }

    /**
     * Returns the same value as getSpecSize; the spec's mode is ignored.
     */
    public static int measureSize(int measureSpec) {
        return getSpecSize(measureSpec);
    }
}
