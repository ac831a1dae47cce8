/*
 * Re-exports three generated styleable attribute arrays from the app's R class as constants; each
 * field refers to the same array object R holds.
 */
package com.sp.led;

import com.spled.ppze.R;

/**
 * The attribute arrays the custom views read, as aapt generates them from res/values/attrs.xml.
 */
public final class Styleable {

    public static final int[] CircleDial = R.styleable.CircleDial;

    public static final int[] MySeekBar = R.styleable.MySeekBar;

    public static final int[] ProgressGroupView = R.styleable.ProgressGroupView;
}
