/*
 * A plain View that shows one colour as its background and remembers it for getColor. When the
 * view is selected, onDraw adds a rectangular frame whose colour contrasts with the fill.
 */
package com.sp.led.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A square of one colour; a selected swatch gets a frame.
 */
public class ColorSwatchView extends View {

    /**
     * Mirrors the last colour passed to setBackgroundColor; it stays 0 (transparent in ARGB) until
     * that is called.
     */
    private int color;
    private final Paint framePaint = new Paint();

    public ColorSwatchView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 6 px stroke centred on a rectangle inset by 3 px covers 0 to 6 px, so the frame's
        // outer edge meets the view's bounds.
        framePaint.setStrokeWidth(6);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.color = color;
        super.setBackgroundColor(color);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Threshold 384 of a maximum 765: yellow (255, 255, 0) sums to 510 and gets black, while
        // blue (0, 0, 255) sums to 255 and gets white.
        if (isSelected()) {
            // Black on light colours, white on dark ones, so the frame always shows.
            framePaint.setColor(Color.red(color) + Color.green(color) + Color.blue(color) > 384 ? Color.BLACK : Color.WHITE);
            canvas.drawRect(3, 3, getWidth() - 3, getHeight() - 3, framePaint);
        }
    }
}
