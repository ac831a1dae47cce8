/*
 * Common base class for the app's activities, adding nothing to AppCompatActivity.
 */
package com.sp.led.base;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
