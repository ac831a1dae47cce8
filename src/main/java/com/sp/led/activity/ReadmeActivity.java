/*
 * Builds the help screen in code: the usage string in a padded TextView inside a ScrollView, with
 * no layout file.
 */
package com.sp.led.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sp.led.base.BaseActivity;
import com.spled.ppze.R;

/**
 * The help screen: a short usage text.
 */
public class ReadmeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.str_readme);
        // 16 dp in pixels; at density 2.0 this is 32 px, with any fraction cut off by the int
        // cast.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
