/*
 * Shows one row of seven square color swatches and tracks which one the user selected. Each
 * swatch's color comes from stored preferences, with a fixed palette as the fallback. onMeasure
 * splits the width into equal squares, and onLayout centers them with 1dp gaps. Each swatch's
 * click listener updates the shared selectedIndex and reports the color to an external listener.
 * setSelectedColor recolors and stores only the selected swatch, so a swatch must be clicked
 * before a new color can be applied; clearSelection resets the index to -1.
 */
package com.sp.led.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.sp.led.command.DeviceManager;
import com.sp.led.command.FreqConstants;
import com.sp.led.util.DisplayUtil;
import com.sp.led.util.PreferenceHelper;

public class FreqUseColorLo extends ViewGroup {
    /**
     * Fallback palette indexed by swatch position; it has one entry per swatch that init adds, and
     * applyColors indexes it by child position.
     */
    private static final int[] defaultColors = new int[]{
            Color.RED,
            Color.GREEN,
            Color.BLUE,
            Color.YELLOW,
            Color.MAGENTA,
            Color.CYAN,
            Color.WHITE,
    };

    /**
     * Side of each square swatch in pixels, computed in onMeasure and reused by onLayout, so
     * layout depends on a prior measure.
     */
    private int itemSize;
    private float spacing;
    /**
     * Index of the selected swatch, or -1 when none is selected.
     */
    private int selectedIndex = -1;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int color);
    }

    public FreqUseColorLo(Context context) {
        super(context);
        init(context);
    }

    public FreqUseColorLo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FreqUseColorLo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));

        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics());

        applyColors();
    }

    private void applyColors() {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            ColorSwatchView child = (ColorSwatchView) getChildAt(i);
            // a stored value of -1 means no saved color, so fall back to the default
            int color = PreferenceHelper.getInstance().getInt(getContext(), "freq_cr", FreqConstants.frequencyColorNames[i], Color.WHITE);
            // Color.WHITE is the int -1, so a stored white is treated as unset and replaced by the
            // palette entry for that slot; for the last slot that entry is white anyway.
            if (Color.WHITE == color) color = defaultColors[i];
            child.setBackgroundColor(color);
            // Each listener captures its own position, so a click reports the index without
            // searching the children.
            child.setOnClickListener(new ChildClickListener(i));
        }
    }

    public void clearSelection() {
        if (-1 != selectedIndex) {
            getChildAt(selectedIndex).setSelected(false);
            selectedIndex = -1;
        }
    }

    public void setSelectedColor(int color) {
        // A color of -1 is Color.WHITE, so white can't be applied here; with no selection nothing
        // is recolored or stored.
        if (-1 == selectedIndex || -1 == color || selectedIndex > getChildCount()) return;
        View child = getChildAt(selectedIndex);
        if (null != child) {
            child.setBackgroundColor(color);
            // 存储颜色
            DeviceManager.getInstance().putFreqColor(selectedIndex, color);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getWidth();
        int h = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        int count = getChildCount();
        float totalWidth = itemSize * count + spacing * (count - 1);
        // Splits the leftover width evenly on both sides to center the row. Example: width 720px,
        // no padding, spacing 2px (1dp at density 2) and itemSize 101 give totalWidth
        // 7*101+6*2=719 and offset (int)0.5=0, so swatch 3 starts at 3*103=309.
        int offset = (int) ((w - totalWidth - paddingLeft - paddingRight) / 2);

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left = (int) (paddingLeft + offset + i * (itemSize + spacing));
            // Centers each swatch vertically within the padded height.
            int top = paddingTop + (h - paddingTop - getPaddingBottom() - childHeight) / 2;
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used. The height becomes one swatch size plus the vertical
        // padding, so the row is one square tall inside it.
        int width = DisplayUtil.getSpecSize(widthMeasureSpec);

        int contentWidth = width - getPaddingLeft() - getPaddingRight();

        int count = getChildCount();

        // With the numbers above: floor((720-6*2)/7)=floor(708/7)=101, leaving 1px that onLayout
        // turns into the centering offset.
        itemSize = (int) Math.floor((contentWidth - (count - 1) * spacing) / count);

        int realSize = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; ++i) {
            getChildAt(i).measure(realSize, realSize);
        }

        setMeasuredDimension(width, itemSize + getPaddingTop() + getPaddingBottom());
    }

    private class ChildClickListener implements OnClickListener {
        private int position = 0;

        ChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicking the selected swatch again does nothing and does not notify the listener
            // again.
            if (selectedIndex == position) return;

            if (-1 != selectedIndex) {
                getChildAt(selectedIndex).setSelected(false);
            }
            v.setSelected(true);
            selectedIndex = position;

            if (null != itemClickListener) {
                ColorSwatchView view = (ColorSwatchView) getChildAt(position);

                if (null == view) return;
                // The color is read from the swatch itself rather than from defaultColors, so it
                // follows any color applied by setSelectedColor.
                int color = view.getColor();

                itemClickListener.onItemClick(v, position, color);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
