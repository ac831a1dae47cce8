/*
 * Singleton wrapper over private SharedPreferences files that reads, writes and removes int
 * values. Each method is a no-op when context is null, and each keyed method also when the key is
 * null or empty, with getInt then returning defValue; a null configName selects the file
 * "my_data".
 */
package com.sp.led.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceHelper {

    private static PreferenceHelper instance;

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }
        return instance;
    }

    public int getInt(Context context, String configName, String key, int defValue) {
        if (context != null && !TextUtils.isEmpty(key)) {
            // Only null is replaced; an empty configName is passed through as a file name.
            if (configName == null) {
                configName = "my_data";
            }
            SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
            // Returns defValue when the key is absent.
            return settings.getInt(key, defValue);
        }
        return defValue;
    }

    public void clear(Context context, String configName) {
        if (context != null) {
            if (configName == null) {
                configName = "my_data";
            }
            SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            // apply updates the in-memory values at once and writes to disk asynchronously, so no
            // success result is returned.
            editor.apply();
        }
    }

    public void remove(Context context, String configName, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            if (configName == null) {
                configName = "my_data";
            }
            SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
            // Skips opening an editor when the key is not stored.
            if (settings.contains(key)) {
                SharedPreferences.Editor editor = settings.edit();
                editor.remove(key);
                editor.apply();
            }
        }
    }

    public void putInt(Context context, String configName, String key, int value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            if (configName == null) {
                configName = "my_data";
            }
            SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Overwrites any earlier value under the key.
            editor.putInt(key, value);
            editor.apply();
        }
    }
}
