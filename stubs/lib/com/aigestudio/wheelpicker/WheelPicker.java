/*
 * Stand-in for the WheelPicker library, which no registry here serves: only the members the app
 * calls, handed on to Android's NumberPicker. Its items are the layout's android:entries.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * This stub extends NumberPicker, whereas the library's WheelPicker extends View and draws its own
 * wheel, so NumberPicker's members and appearance come along here.
 */
public class WheelPicker extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) {
            String[] items = new String[entries.length];
            for (int i = 0; i < entries.length; i++) {
                items[i] = entries[i].toString();
            }
            setMinValue(0);
            setMaxValue(items.length - 1);
            setDisplayedValues(items);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) ->
                listener.onItemSelected(this, getDisplayedValues()[newVal], newVal));
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }
}
