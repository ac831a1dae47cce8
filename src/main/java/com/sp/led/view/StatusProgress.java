/*
 * Draws one circle whose look depends on a LoadState: a stroked ring for Loading and a filled disc
 * for the other two states. setState stores the state and redraws, and the circle is centred and
 * sized from the view's current bounds.
 */
package com.sp.led.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The status dialog's sign: a blue ring while loading, a green disc on success, a red disc on
 * failure.
 */
public class StatusProgress extends View {

    public enum LoadState {
        Loading, LoadSuccess, LoadFail
    }

    /**
     * Starts in Loading, so a new sign draws the ring until setState is called.
     */
    private LoadState state = LoadState.Loading;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StatusProgress(Context context) {
        super(context);
        paint.setStrokeWidth(8);
    }

    public void setState(LoadState state) {
        this.state = state;
        // invalidate schedules onDraw, so the new state shows on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the smaller side minus 8 px, leaving room for the 8 px stroke: a 144 px view gets a
        // radius of 64.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 8;
        if (state == LoadState.Loading) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xff2f80ed);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // Any state besides Loading and LoadSuccess, that is LoadFail, draws red.
            paint.setColor(state == LoadState.LoadSuccess ? 0xff27ae60 : Color.RED);
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
