/*
 * A LinearLayoutManager subclass that only passes context, orientation and the reverse-layout flag
 * to its parent, adding nothing else.
 */
package com.sp.led.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The device list's layout manager.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
