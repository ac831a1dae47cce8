/*
 * Shows one row of seven fixed-color square swatches and tracks a single selection. onMeasure
 * divides the width into equal squares with 1dp gaps, and onLayout centers them using the itemSize
 * saved by measure. Each swatch's click listener updates the shared selectedIndex, toggles the
 * selected state of the old and new swatch, and reports the palette color. clearSelection returns
 * the row to having no selection. Colors are set once in init and never stored or changed
 * afterwards.
 */
package com.sp.led.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.sp.led.util.DisplayUtil;

public class StaticColorLo extends ViewGroup {
    /**
     * Palette indexed by swatch position; the click listener reports these values directly, so its
     * order must match the children added in init.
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
     * Set by onMeasure and read by onLayout.
     */
    private int itemSize;
    private float spacing;
    /**
     * -1 means nothing is selected; otherwise it is the index of the swatch shown as selected.
     */
    private int selectedIndex = -1;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int color);
    }

    public StaticColorLo(Context context) {
        super(context);
        init(context);
    }

    public StaticColorLo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StaticColorLo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Seven swatches, one per palette entry; applyColors indexes defaultColors by child
        // position, so the two counts must stay equal.
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));
        addView(new ColorSwatchView(context));

        // 1dp gap between swatches, converted to pixels for the current density.
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics());

        applyColors();
    }

    private void applyColors() {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            ColorSwatchView child = (ColorSwatchView) getChildAt(i);
            child.setBackgroundColor(defaultColors[i]);
            child.setOnClickListener(new ChildClickListener(i));
        }
    }

    public void clearSelection() {
        if (-1 != selectedIndex) {
            // Unselects the view before forgetting its index, so no swatch stays highlighted.
            getChildAt(selectedIndex).setSelected(false);
            selectedIndex = -1;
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
        // Half of the width left over after the squares and gaps, so the row is centered. Example:
        // width 700px, no padding, a 2px gap and itemSize 98 give totalWidth 698 and offset 1.
        int offset = (int) ((w - totalWidth - paddingLeft - paddingRight) / 2);

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Positions step by itemSize plus spacing, so in that example swatch 2 starts at
            // 1+2*100=201.
            int left = (int) (paddingLeft + offset + i * (itemSize + spacing));
            int top = paddingTop + (h - paddingTop - getPaddingBottom() - childHeight) / 2;
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = DisplayUtil.getSpecSize(widthMeasureSpec);

        int contentWidth = width - getPaddingLeft() - getPaddingRight();

        int count = getChildCount();

        // Floor keeps the squares and gaps within the content width, and the remainder goes to the
        // centering offset; with 700px this is floor(688/7)=98.
        itemSize = (int) Math.floor((contentWidth - (count - 1) * spacing) / count);

        int realSize = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; ++i) {
            getChildAt(i).measure(realSize, realSize);
        }

        // Height is one swatch plus the vertical padding, so the row is one square tall inside it.
        setMeasuredDimension(width, itemSize + getPaddingTop() + getPaddingBottom());
    }

    private class ChildClickListener implements OnClickListener {
        private int position = 0;

        ChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A second click on the selected swatch neither unselects it nor notifies the
            // listener.
            if (selectedIndex == position) return;

            if (-1 != selectedIndex) {
                getChildAt(selectedIndex).setSelected(false);
            }
            v.setSelected(true);
            selectedIndex = position;

            if (null != itemClickListener) {
                // Reports the palette color rather than a color read back from the view.
                itemClickListener.onItemClick(v, position, defaultColors[position]);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
