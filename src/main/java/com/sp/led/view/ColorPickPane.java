/*
 * Draws a horizontal hue bar with a thumb image and maps the thumb position to a colour. A
 * fraction from 0 to 1 along the track picks a colour by blending linearly between neighbouring
 * gradient stops. Touch sets the fraction and reports the new colour; setCurColor works the other
 * way, finding the fraction for a colour and snapping the stored colour to the bar. The thumb
 * position, the bar shader and the touch mapping all use the track ends that onMeasure computes.
 */
package com.sp.led.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.sp.led.util.DisplayUtil;
import com.spled.ppze.R;

public class ColorPickPane extends View {


    /**
     * Colour stops of the bar; the first and last are both red, so the bar ends where it starts.
     */
    private static final int[] gradientColors = {
            0xFFFF0000, // 红
            0xFFFFFF00, // 黄
            0xFF00FF00, // 绿
            0xFF00FFFF, // 青
            0xFF0000FF, // 蓝
            0xFFFF00FF, // 紫
            0xFFFF0000  // 回到红
    };

    /**
     * The bar and colour lookups use these positions. They must have one entry per colour stop,
     * and the last segment is 0.15 wide instead of 0.17.
     */
    private static final float[] gradientPositions = {
            0f, 0.17f, 0.34f, 0.51f, 0.68f, 0.85f, 1f
    };
    private int viewWidth;
    /**
     * Track ends in pixels, set in onMeasure; each side keeps padding, strokeWidth and thumbRadius
     * clear.
     */
    private float trackStart;
    private float trackEnd;
    private float trackWidth;
    private int strokeWidth;

    private int thumbRadius;
    private Paint barPaint;
    private Paint thumbPaint;
    private RectF barBounds;// 定义绘制渐变条的矩形区域
    /**
     * Thumb position as a share of the track: 0 at trackStart and 1 at trackEnd.
     */
    private float fraction;
    private float thumbX;
    private int curColor= Color.RED;
    private LinearGradient barShader;
    private OnColorChangeListener listener;
    private int thumbSize;
    private RectF thumbBounds;
    private Bitmap thumbBitmap;
    /**
     * Last x from a down or move event; up and any other action reuse it.
     */
    private float touchX;

    public ColorPickPane(Context context) {
        super(context);
        initPaints();
    }

    public ColorPickPane(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ColorPickPane(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        strokeWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics));
        thumbRadius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics));
        barBounds = new RectF();
        thumbSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        thumbBounds = new RectF();
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_indicator_blue);
    }


    /**
     * Converts fraction to an x on the track and clamps it, so the -1 that fractionOfColor returns
     * for an unmatched colour puts the thumb at trackStart.
     */
    private void updateThumbPosition(){
        thumbX = fraction *(trackEnd-trackStart)+trackStart;
        if(thumbX<trackStart){
            thumbX = trackStart;
        }else if(thumbX>trackEnd){
            thumbX = trackEnd;
        }
    }

    /**
     * Inverse of linear interpolation: 0.255 between 0.17 and 0.34 gives 0.5.
     */
    public float fractionOf(float value,float min,float max){
        return (value-min)/(max-min);
    }

    /**
     * Treats the colour as lying on a segment when its XOR with each stop colour adds up to the
     * XOR of the two stops. Returns -1 when no segment passes this test.
     */
    public float fractionOfColor(int color){
        int lastColor;
        for(int i=0;i<gradientColors.length-1;i++){
            lastColor = gradientColors[i] ^ gradientColors[i + 1];
            if (lastColor== (gradientColors[i] ^ color) + (color ^ gradientColors[i + 1])){
                int startColor = gradientColors[i];
                int endColor = gradientColors[i+1];
                float startPos = gradientPositions[i];
                float endPos = gradientPositions[i+1];
                boolean reversed = false;
                // The stops share their alpha byte, so comparing them as signed ints orders them.
                // The swap keeps end above start so that positionWithin works on a positive span,
                // and reversed flips the result back. For example, 0xFF80FF00 on the
                // yellow-to-green segment lies about 0.085 from green; flipping and adding 0.17
                // gives about 0.255.
                if(startColor > endColor){
                    reversed = true;
                    lastColor=startColor;
                    startColor=endColor;
                    endColor= lastColor;
                }
                float fraction = positionWithin(startColor, endColor, color, endPos - startPos);
                fraction = startPos + (reversed ? ((endPos - startPos) - fraction) : fraction);
                return fraction;
            }
        }

        return -1;
    }

    /**
     * Scales the colour's distance from start, less half a unit, to the segment width.
     */
    public float positionWithin(int start, int end, int value, float segmentWidth) {
        return (float) ((value - start - 0.5) / (end - start) * segmentWidth);
    }

    /**
     * Returns the last stop for 1 or more and the first stop for 0 or less. Otherwise it blends
     * from the previous stop to the first stop whose position is not below the fraction; 0.5
     * blends green to cyan at about 0.94, which gives a blue of 240.
     */
    public int colorAtFraction(float fraction){
        if (fraction >= 1) {
            return gradientColors[gradientColors.length - 1];
        }

        for (int i=0; i < gradientPositions.length; i++) {
            if (fraction <= gradientPositions[i]) {
                if (i == 0) {
                    return gradientColors[0];
                } else {
                    return blendColors(gradientColors[i - 1], gradientColors[i],fractionOf(fraction, gradientPositions[i-1], gradientPositions[i]));
                }
            }
        }
        return -1;
    }

    /**
     * Interpolates each channel and adds 0.5 before truncating, with alpha always 255: halfway
     * from 255 to 0 gives 255 + (-127.5 + 0.5) = 128.
     */
    public int blendColors(int color1,int color2,float ratio){
        int red1=Color.red(color1);
        int blue1= Color.blue(color1);
        int green1 = Color.green(color1);

        int red2=Color.red(color2);
        int blue2= Color.blue(color2);
        int green2 = Color.green(color2);

        int newRed = (int) (red1 + ((red2 - red1) * ratio + 0.5));
        int newGreen = (int) (green1 + ((green2 - green1) * ratio + 0.5));
        int newBlue = (int) (blue1 + ((blue2 - blue1) * ratio + 0.5));
        return Color.argb(255,newRed, newGreen, newBlue);
    }

    /**
     * Stop colours map straight to their positions, with pure red mapping to 0 rather than 1; any
     * other colour goes through fractionOfColor. curColor is then read back from the bar, so it
     * can differ slightly from the colour passed in, and an unmatched colour becomes red.
     */
    public void applyColor(int color){

        switch (color){
            case 0xFFFF0000:
                fraction = gradientPositions[0];
                break;
            case 0xFFFFFF00:
                fraction = gradientPositions[1];
                break;
            case 0xFF00FF00:
                fraction = gradientPositions[2];
                break;
            case 0xFF00FFFF:
                fraction = gradientPositions[3];
                break;
            case 0xFF0000FF:
                fraction = gradientPositions[4];
                break;
            case 0xFFFF00FF:
                fraction = gradientPositions[5];
                break;
            default:
                fraction =fractionOfColor(color);
        }
        curColor = colorAtFraction(fraction);
    }

    /**
     * Moves the thumb without calling the listener.
     */
    public void setCurColor(int color){
        applyColor(color);
        updateThumbPosition();
        invalidate();
    }

    public boolean dispatchTouchEvent(MotionEvent ev){
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public int getCurColor() {
        return curColor;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Built lazily because it needs the track ends from onMeasure; onLayout clears it when the
        // bounds change.
        if (barShader == null) {
            barShader = new LinearGradient(trackStart, thumbRadius - strokeWidth / 2, trackEnd, thumbRadius - strokeWidth / 2, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        }
        barPaint.setShader(barShader);
        // The bar is strokeWidth tall and centred at y equal to thumbRadius, the middle of the
        // view's height.
        barBounds.set(trackStart, thumbRadius - strokeWidth / 2, trackEnd, thumbRadius + strokeWidth / 2);
        canvas.drawRoundRect(barBounds, strokeWidth/2, strokeWidth/2, barPaint);

        // The thumb image fills a square twice thumbSize wide, centred on the thumb position.
        thumbBounds.set(thumbX - thumbSize, thumbRadius - thumbSize, thumbX + thumbSize, thumbRadius + thumbSize);
        canvas.drawBitmap(thumbBitmap,null,thumbBounds, null);

    }



    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(changed){
            barShader=null;
        }
        super.onLayout(changed,left,top,right,bottom);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at twice thumbRadius. At density 3, a 1000 px view with no padding
        // has a stroke of 9 and a thumb radius of 36, so the track runs from 45 to 955.
        viewWidth = DisplayUtil.measureSize(widthMeasureSpec);
        int padLeft = getPaddingLeft();
        int padRight = getPaddingRight();
        trackStart = padLeft + strokeWidth+ thumbRadius;
        trackEnd = viewWidth - strokeWidth - padRight - thumbRadius;
        trackWidth = trackEnd - trackStart;
        // Recomputed here because a fraction set before measuring was mapped onto unset track
        // ends.
        updateThumbPosition();
        setMeasuredDimension(viewWidth, thumbRadius * 2);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // onTouchReleased fires before the colour check below, which then runs once more
                // with the last x.
                if(listener!=null) {
                    listener.onTouchReleased();
                }
                break;
        }
        // Every event, including up, maps the stored x to a clamped fraction; x 500 on the track
        // above gives 0.5.
        float newFraction = (touchX-trackStart)/trackWidth;
        if(newFraction<0){
            newFraction = 0;
        }
        else if(newFraction>1){
            newFraction = 1;
        }

        int tempColor = colorAtFraction(newFraction);
        // Only a change of colour moves the thumb and calls onColorChanged, so moves that blend to
        // the same colour are ignored.
        if(tempColor != curColor) {
            fraction = newFraction;
            updateThumbPosition();
            invalidate();
            curColor = tempColor;
            if(listener!=null){
                listener.onColorChanged(curColor);
            }
        }
        // Returning true keeps the whole gesture on this view.
        return true;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener){
        this.listener=listener;
    }

    /**
     * onColorChanged receives the blended opaque colour; onTouchReleased marks the end of a
     * gesture.
     */
    public interface OnColorChangeListener{
        public void onColorChanged(int color);
        public void onTouchReleased();
    }
}
