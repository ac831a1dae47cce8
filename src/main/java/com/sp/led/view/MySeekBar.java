/*
 * Draws a horizontal 0 to 100 slider with an inactive track, a gradient-filled active part up to
 * the thumb, and either a bitmap thumb or two concentric circles with an optional translucent
 * halo. onMeasure fixes the height at twice the halo radius and insets the track by that radius on
 * each side, so the thumb and halo fit inside the view. updateProgressFromX, setProgress and
 * onMeasure each keep progress and thumbX in step. Touches within the track widened by the halo
 * radius drag the thumb and report fromUser true, while setProgress reports fromUser false.
 */
package com.sp.led.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sp.led.Styleable;
import com.sp.led.util.DisplayUtil;
import com.spled.ppze.R;

/*
 * 定制的自定义进度条
 * 1、到达开始位置之前或者结束位置之后，拖动进度条都是整0或者整100，不会进入下一个周期
 * 2、在点击的时候，就会变成大的，有阴影效果
 */
public class MySeekBar extends View {
    /**
     * trackPaint is reused for both the inactive and the active track, so its shader and color are
     * reset before each line.
     */
    private Paint trackPaint, thumbPaint;

    /* dimensions in pixel */
    private int thumbRadius, thumbInnerRadius, thumbBitmapRadius, haloRadius;

    /**
     * Vertical center of the track and thumb; it equals haloRadius because the view is
     * 2*haloRadius tall.
     */
    private int centerY;
    /**
     * Track endpoints in pixels, set in onMeasure; they stay 0 until the first measure.
     */
    private int trackStart, trackEnd, trackLength;
    /**
     * Thumb center x derived from progress; every method that changes progress or the track
     * recomputes it.
     */
    private int thumbX;
    private int progress;
    private int startColor, progressColor, inactiveColor;

    /**
     * True only while a gesture that started inside the touch area is running.
     */
    private boolean dragging;
    /**
     * Controls the translucent circle, which is drawn only when there is no thumb bitmap.
     */
    private boolean showHalo;

    private LinearGradient progressGradient;
    private Bitmap thumbBitmap;
    private RectF thumbBounds;

    private OnProgressChangeListener progressListener;

    public MySeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // 根据点击的位置更新进度
    private void updateProgressFromX(float x) {
        // The halo is shown while the finger drives the progress.
        showHalo = true;
        int lastProgress = progress;
        if (x < trackStart) {
            progress = 0;
        } else if (x > trackEnd) {
            progress = 100; // round to 100
        } else {
            // Example: width 300px and haloRadius 30px give trackStart 30, trackEnd 270 and
            // trackLength 240; x=150 yields 120*100/240=50.
            progress = (int) ((x - trackStart) * 100.0 / trackLength);
            progress = (progress >= 0) ? progress : 0;
            progress = progress <= 100 ? progress : 100;
        }

        // An unchanged progress means no redraw and no listener call, so moves within one percent
        // stay silent.
        if (progress == lastProgress) return;

        // Snaps the thumb to the whole percent rather than to the raw touch x; 50 gives
        // 30+240*0.5=150.
        thumbX = (int) (trackStart + trackLength * (progress / (double) 100));

        invalidate();

        if (null != progressListener) {
            progressListener.onProgressChanged(true, progress);
        }
    }

    // 初始化各种大小
    private void init(Context context, AttributeSet attrs) {
        // set default inactive color
        inactiveColor = ContextCompat.getColor(getContext(), R.color.global_background_light);

        if (attrs != null) {
            // Attribute index 0 is the inactive color and index 1 the thumb drawable; the drawable
            // must be a BitmapDrawable because it is cast to one.
            TypedArray styledAttrs =
                    context.obtainStyledAttributes(attrs, Styleable.MySeekBar, 0, 0);
            // update the inactive color
            inactiveColor = styledAttrs.getColor(
                    0,
                    ContextCompat.getColor(getContext(), R.color.global_background_light));
            // load thumb bitmap
            Drawable thumbDrawable = styledAttrs.getDrawable(1);
            if (thumbDrawable != null) {
                thumbBitmap = ((BitmapDrawable) thumbDrawable).getBitmap();
            }
            styledAttrs.recycle();
        }


        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        float trackStroke = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        thumbInnerRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, dm);
        thumbRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        // haloRadius sets the view height, the track inset and the extra touch margin.
        haloRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, dm);
        thumbBitmapRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, dm);

        // default color
        startColor = ContextCompat.getColor(getContext(), R.color.main_color_blue);
        progressColor = ContextCompat.getColor(getContext(), R.color.main_color_purple);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(trackStroke);
        trackPaint.setColor(startColor);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);

        thumbBounds = new RectF();
    }

    // 判断点击位置是否在halo里面的
    private boolean isTouchInside(float x, float y) {
        return x >= trackStart - haloRadius
                && x <= trackEnd + haloRadius
                && y >= 0
                && y <= getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 拖动结束之前父亲不要拦截事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // create gradient
        if (isEnabled()) {
            // Rebuilt on each enabled draw because the gradient ends at the moving thumbX.
            progressGradient = new LinearGradient(
                    trackStart,
                    centerY,
                    thumbX,
                    centerY,
                    new int[]{
                            startColor,
                            progressColor
                    },
                    null,
                    Shader.TileMode.CLAMP
            );
        }

        // draw inactive track
        trackPaint.setShader(null);
        // The full track is drawn first in the inactive color, then the active part is drawn over
        // it.
        trackPaint.setColor(inactiveColor);
        canvas.drawLine(trackStart, centerY, trackEnd, centerY, trackPaint);

        if (isEnabled()) {
            // draw active track
            trackPaint.setShader(progressGradient);
            trackPaint.setColor(startColor);
            // Drawn only when enabled, so a disabled bar shows just the inactive track.
            canvas.drawLine(trackStart, centerY, thumbX, centerY, trackPaint);
        }

        // draw thumb/glow using bitmap or paint
        if (thumbBitmap != null) {
            if (isEnabled()) {
                // 图片大小
                thumbBounds.set(thumbX - thumbBitmapRadius, centerY - thumbBitmapRadius,
                        thumbX + thumbBitmapRadius, centerY + thumbBitmapRadius);
                canvas.drawBitmap(thumbBitmap, null, thumbBounds, null);
                // Returning here skips the halo and the circle thumb, so the bitmap is the only
                // thumb drawn while enabled.
                return;
            } else {
                thumbPaint.setColor(inactiveColor);
                // setAlpha comes after setColor because setColor also replaces the alpha.
                thumbPaint.setAlpha(100);
            }
        } else {
            if (showHalo) {
                // Draw the "halo" - the translucent circle to indicate the selected thumb.
                thumbPaint.setColor(0x20000000);
                canvas.drawCircle(thumbX, centerY, haloRadius, thumbPaint);
            }

            if (isEnabled()) {
                // draw the thumb
                thumbPaint.setColor(progressColor);
                // The outer circle is the progress color at low alpha; the inner circle below is
                // drawn opaque in the same color.
                thumbPaint.setAlpha(50);
            } else {
                thumbPaint.setColor(inactiveColor);
                thumbPaint.setAlpha(100);
            }
        }

        // draw thumb and inner circle thumb
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint);
        // Restores full alpha so the inner circle is solid and the next draw starts from a known
        // alpha.
        thumbPaint.setAlpha(255);
        canvas.drawCircle(thumbX, centerY, thumbInnerRadius, thumbPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            // The gradient depends on the track positions; onDraw rebuilds it on every enabled
            // draw.
            progressGradient = null;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read; the height spec is ignored.
        int width = DisplayUtil.getSpecSize(widthMeasureSpec);

        trackStart = haloRadius;
        trackEnd = width - haloRadius;
        trackLength = trackEnd - trackStart;

        // Recomputed because a setProgress before the first measure used trackLength 0 and left
        // thumbX at 0.
        thumbX = (int) (trackStart + trackLength * (progress / (double) 100));

        centerY = haloRadius;

        setMeasuredDimension(width, haloRadius * 2);
    }

    // 拖动事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // 检测拖拽动作
        float x = event.getX();
        float y = event.getY();
        // Reset on every event; only a drag that started inside turns it back on, through
        // updateProgressFromX.
        showHalo = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the widened track starts no drag, and returning false for it
                // means the rest of that gesture is not delivered here.
                dragging = isTouchInside(x, y);
                showHalo = dragging;
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateProgressFromX(x);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                showHalo = false;
                invalidate();
                break;
            default:
                break;
        }
        // Returning dragging keeps this view receiving the gesture only while a drag is active.
        return dragging;
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(boolean fromUser, int progress);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressListener) {
        this.progressListener = progressListener;
    }

    /*
     * Set progress of seek bar by given param progress
     * Note: progress should between 0 to 100
     */
    public void setProgress(int progress) {
        // check if progress is in range
        if (progress < 0 || progress > 100) return;
        // Reached only for values from 0 to 100, so out-of-range values leave the old progress.
        // Unlike updateProgressFromX, the listener fires here even when the value is unchanged,
        // with fromUser false.
        this.progress = progress;
        thumbX = (int) (trackStart + trackLength * (progress / (double) 100));
        invalidate();

        if (null != progressListener) {
            progressListener.onProgressChanged(false, this.progress);
        }
    }
}
