/*
 * Draws a circular dial of tick marks whose selection is an angle in degrees, and in mode 0 turns
 * drags along its inner ring into new angles. onMeasure fixes the centre, the nested drawing
 * rectangles and the touch band, and onDraw and onTouchEvent then rely on them. Touch, step and
 * setAngleForStep all go through setAngle, which derives a 0–100 progress and passes it to
 * setProgress, which reports both values to the listener. The mode value picks the drawing style:
 * modes 1 and 2 paint gradient or solid discs, and modes 0 and 3 show device marks and an enlarged
 * current tick.
 */
package com.sp.led.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sp.led.Styleable;
import com.sp.led.command.DeviceManager;
import com.spled.ppze.R;

public class CircleDial extends View {

    /**
     * Extra slack in pixels added on both sides of the ring band in isTouchingRing, so a touch up
     * to 60 px outside the band still starts a drag.
     */
    private float touchRadius = 60;

   

    /**
     * Current selection in degrees, measured clockwise from the top.
     */
    private int angle = 0;

    /**
     * Percentage of a full turn, derived from angle by setAngle.
     */
    private int progress;
    private int maxProgress = 100;
    private int innerRingWidth = 5;
    private int centerX;
    private int centerY;
    /**
     * 0 draws marks, a progress ring and a knob and accepts touch; 1 and 2 fill discs; 3 draws
     * marks and a plain ring; other values draw only ticks.
     */
    private int mode = 0;
    /**
     * Outer edge of the touch band; onMeasure ends by setting it to the arc radius plus ringInset,
     * replacing the tick-ring radius it computed first.
     */
    private float outerRadius;
    private float innerRadius;
    private float strokeWidth;
    private float highlightStrokeWidth;
    private Paint progressPaint;
    private Paint tickPaint;
    private RectF ringBounds;
    private float tickLength;
    private float tickGap;
    private RectF arcBounds;
    private RectF tickBounds;
    private RectF innerBounds;
    private float arcInset;
    private OnChangeListener listener;

    private boolean dragging;


    /**
     * Set by setAngle just before it calls setProgress, so setProgress does not turn the progress
     * back into an angle and re-enter setAngle; setProgress clears it on every call.
     */
    private boolean angleFromCode = false;

   
    private float trackInset;
    
    
    
    /**
     * Degrees per tick. Each tick itself spans only tickGap degrees, and the rest of tickAngle is
     * empty space.
     */
    private int tickAngle;
    /**
     * Number of whole ticks that fit in 360 degrees; any remainder of the circle is left undrawn.
     */
    private int tickCount;
    private int trackColor;
    private Bitmap thumbBitmap;

    private Paint knobPaint;

  

   
    private RectF thumbBounds;
    private float iconHalfSize;

    private float ringInset ;
    private Paint ringPaint;

  

    private int gradientStartColor;
    private int gradientEndColor;
    private int alphaStartColor;
    private int alphaEndColor;
    private LinearGradient gradientMain;
    private LinearGradient gradientAlpha;
    /**
     * Fill colour of the inner disc in mode 2, set by setCurColor.
     */
    private int curColor = Color.RED;
    public CircleDial(Context context) {
        this(context, null);
    }

    public CircleDial(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleDial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are then read by index, so the indices in applyAttributes must match the
        // order of Styleable.CircleDial.
        TypedArray array = context.obtainStyledAttributes(attrs,Styleable.CircleDial,defStyle, 0);
        this.applyAttributes(array);
    }

    /**
     * Reads the attributes and recycles the TypedArray, then builds the paints, rectangles and
     * pixel sizes once so that onMeasure and onDraw only update them.
     */
    private void applyAttributes(TypedArray array) {
        this.tickLength = array.getDimension(7, 1.0F);
        this.tickGap = array.getDimension(6, 1.0F);
        this.strokeWidth = array.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, this.getContext().getResources().getDisplayMetrics()));
        this.trackColor = array.getColor(3, 0xffa0a0a2);
        array.getColor(2, 0xffa3a3a3);
        this.highlightStrokeWidth = array.getDimension(1,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getContext().getResources().getDisplayMetrics()));
        array.getColor(0, 0xffff0000);
        // When present, the drawable must be a BitmapDrawable; its bitmap is the knob icon drawn
        // in mode 0.
        BitmapDrawable thumbDrawable = (BitmapDrawable)array.getDrawable(5);
        if (thumbDrawable != null) {
            this.thumbBitmap = thumbDrawable.getBitmap();
        }

        array.recycle();
        this.ringBounds = new RectF();
        this.arcBounds = new RectF();
        this.tickBounds = new RectF();

        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_ui_circle_bar));

        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setColor(this.trackColor);
        this.tickPaint.setStrokeWidth(this.strokeWidth);


        this.knobPaint = new Paint();
        this.knobPaint.setAntiAlias(true);
        this.knobPaint.setStyle(Paint.Style.STROKE);
        this.knobPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, this.getContext().getResources().getDisplayMetrics()));
        this.knobPaint.setStrokeCap(Paint.Cap.BUTT); //去圆角
        this.knobPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_ui_circle_bar));


        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getContext().getResources().getDisplayMetrics()));
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setColor(this.trackColor);

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.innerBounds = new RectF();


        gradientStartColor = ContextCompat.getColor(getContext(), R.color.new_ui_main_gradient_blue);
        gradientEndColor = ContextCompat.getColor(getContext(), R.color.new_ui_main_gradient_purple);
        alphaStartColor = ContextCompat.getColor(getContext(), R.color.new_ui_main_gradient_alpha_blue);
        alphaEndColor = ContextCompat.getColor(getContext(), R.color.new_ui_main_gradient_alpha_purple);


        // The casts truncate: a tickLength of 4 and a tickGap of 2.5 give a tickAngle of 6 and 60
        // ticks.
        this.tickAngle = (int)(this.tickLength + this.tickGap);
        this.tickCount = (int)(360.0F / this.tickAngle);
        // The tick ring sits one stroke width inside the view edge, leaving room for the stroke,
        // which is centred on its path.
        this.trackInset = this.strokeWidth;

        this.thumbBounds = new RectF();


        this.ringInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, this.getContext().getResources().getDisplayMetrics());

        this.iconHalfSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, this.getContext().getResources().getDisplayMetrics());


        this.arcInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23, this.getContext().getResources().getDisplayMetrics());
        // Captured once here; onMeasure caps the dial at 58% of this width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Compares the distance from the centre with the band from innerRadius to outerRadius, widened
     * by touchRadius on each side.
     */
    private boolean isTouchingRing(float x, float y) {
        float dx = x - this.centerX;
        float dy = y - this.centerY;
        double distance = Math.sqrt(Math.pow(dx, 2.0D) + Math.pow(dy, 2.0D));
        return distance < this.outerRadius + this.touchRadius && distance > this.innerRadius - this.touchRadius;
    }

    /**
     * Passes x and then the upward offset to atan2, so the angle runs clockwise from the top, the
     * same reference as the rotated canvas in onDraw. A point right of the centre gives 90 and a
     * point below gives 180; a point to the left gives -90, which becomes 270.
     */
    private void updateAngleFromTouch(float x, float y) {
        float deltaX = x - this.centerX;
        float deltaY = this.centerY - y;
        float degrees = (float)Math.toDegrees(Math.atan2(deltaX, deltaY));
        degrees %= 360.0F;
        if(degrees < 0.0F) {
            degrees += 360.0F;
        }

        // Rounds to the nearest even degree: 37.3 halves to 18.65, rounds to 19 and gives 38. An
        // angle of 359 rounds up to 360, which onDraw wraps to tick 0.
        double roundedAngle = Math.round(degrees / 2.0F);
        double evenAngle = roundedAngle * 2.0D;
        this.setAngle((int)evenAngle);
        this.invalidate();
    }

    /**
     * Uses the parent's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so an unconstrained
     * parent gets a 0 by 0 dial.
     */
    private int measureDimension(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch(mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.max(0, size);
            case MeasureSpec.UNSPECIFIED:
            default:
                return 0;
        }
    }

    /**
     * Moves one tick: 1 goes forward and 2 goes back, wrapping at the ends. With a tickAngle of 6,
     * 354 steps forward to 0 and 0 steps back to 354. Any other value keeps the angle but still
     * calls setAngle and so reaches the listener.
     */
    public void step(int direction) {
        if(1 == direction) {
            this.angle += this.tickAngle;
            if(this.angle >= 360) {
                this.angle = 0;
            }
        } else if(2 == direction) {
            this.angle -= this.tickAngle;
            if(this.angle < 0) {
                this.angle = 360 - this.tickAngle;
            }
        }

        this.setAngle(this.angle);
        this.invalidate();
    }

    public void setMode(int mode, boolean isInvalidate) {
        this.mode = mode;
        if (isInvalidate) {
            invalidate();
        }
    }

    /**
     * Jumps to a tick index. Any result of 360 or more becomes 0 rather than wrapping, so step 61
     * at 6 degrees gives 0, not 6.
     */
    public void setAngleForStep(int step) {
        this.angle = step * this.tickAngle;
        if(this.angle >= 360) {
            this.angle = 0;
        }

        this.setAngle(this.angle);
        this.invalidate();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops scrolling parents from intercepting, so a drag started on the dial stays with it.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /*
    * 获取进度时间的角度0-360
    * */
    public int getAngle() {
        return this.angle;
    }

    /**
     * Returns a new Point on each call; the values are set in onMeasure.
     */
    public Point getCenterPoint() {
        return new Point(this.centerX, this.centerY);
    }
    public int getCurCircleMode(){
        return mode;
    }

    /**
     * Inner edge of the touch band, which onMeasure sets to the arc radius minus ringInset.
     */
    public float getInnerRadius() {
        return this.innerRadius;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Draws in layers: the mode's background discs first, then the tick ring, then the mode 0 or
     * mode 3 ring. The canvas is rotated -90 degrees about the centre, so arc angle 0 is at the
     * top and sweeps clockwise, matching updateAngleFromTouch.
     */
    protected void onDraw(Canvas canvas) {


        if(mode != 1 && mode != 2){
            progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_ui_gradient_end));
            knobPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_ui_gradient_end));
        }else{

            // The gradients depend on the view size, so they are built on the first draw and
            // cleared by onLayout when the layout changes.
            if (gradientMain == null) {
                // 创建主渐变（从左下到右上，蓝色到紫色）
                gradientMain = new LinearGradient(0, getHeight(), getWidth(), 0,
                        new int[]{gradientStartColor, gradientEndColor},
                        null, Shader.TileMode.CLAMP);


                // 创建透明渐变（从左下到右上，蓝色到紫色）
                gradientAlpha = new LinearGradient(0, getHeight(), getWidth(), 0,
                        new int[]{alphaStartColor, alphaEndColor},
                        null, Shader.TileMode.CLAMP);
            }

            // 绘制透明渐变的底层
            fillPaint.setShader(gradientAlpha);
            canvas.drawArc(arcBounds, 0, 360, true, fillPaint);
            // Both discs use the same fillPaint, and its shader or colour is swapped between the
            // two calls; mode 2 clears the shader so the solid curColor shows.
            if(mode == 1){
                // 绘制主渐变的扇形
                fillPaint.setShader(gradientMain);
            }else{
                fillPaint.setShader(null);
                fillPaint.setColor(curColor);
            }
            progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_ui_gradient_end));
            canvas.drawArc(innerBounds, 0, 360, true, fillPaint);


            progressPaint.setShader(null);
            knobPaint.setShader(null);

        }



        canvas.rotate(-90.0F, (float)this.centerX, (float)this.centerY);
        // Index of the current tick. An angle of 360 gives an index equal to tickCount, which
        // wraps to 0.
        int selectIndex = this.getAngle() / this.tickAngle;
        if(selectIndex >= this.tickCount) {
            selectIndex = 0;
        }

        // In mode 0, ticks after the current one use the track colour, or the mark colour when
        // DeviceManager reports that 1-based tick number as marked. Every other tick is drawn with
        // progressPaint.
        for(int i = 0; i < this.tickCount; ++i) {
            if((this.mode == 0 && i > selectIndex)) {

                // 未选中的刻度
                if(mode == 3 || mode == 0){
                    if(DeviceManager.getInstance().isMarked(getContext(),i+1)){
                        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.mode_mark_color));
                    }else{
                        tickPaint.setColor(this.trackColor);
                    }
                }else{
                    tickPaint.setColor(this.trackColor);
                }

                // Each tick is an arc that starts at tickAngle times its index and sweeps tickGap
                // degrees.
                canvas.drawArc(this.ringBounds, (float) (this.tickAngle * i), this.tickGap,false, this.tickPaint);
            } else {

                // 选中的刻度

                if(mode == 3 || mode == 0){
                    if(DeviceManager.getInstance().isMarked(getContext(),i+1)){
                        progressPaint.setShader(null);
                        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.mode_mark_color));
                    }else{
                        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_ui_gradient_end));
                    }
                }else{
                    progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_ui_gradient_end));
                }


                // The current tick uses the larger tickBounds and the wider stroke. ringBounds is
                // inset by half the width difference, so the inner edges of both strokes meet at
                // the same radius. The stroke width is restored afterwards because the later ticks
                // share progressPaint.
                if((mode == 3 || mode == 0) && (i == selectIndex)){

                    progressPaint.setStrokeWidth(highlightStrokeWidth);
                    canvas.drawArc(tickBounds, tickAngle * i, tickGap, false, progressPaint);
                    progressPaint.setStrokeWidth(strokeWidth);
                }else{
                    canvas.drawArc(this.ringBounds, (float) (this.tickAngle * i), this.tickGap,false, this.progressPaint);
                }


            }
        }


        if(mode ==0){

            ringPaint.setColor(this.trackColor);
            canvas.drawArc(arcBounds,0,360.0F,false,ringPaint);
            // The progress arc runs from the top to the current tick, so at tick 0 it has zero
            // sweep.
            canvas.drawArc(arcBounds,0,this.tickAngle * selectIndex,false,knobPaint);


            // The knob centre is the arc's end point in the rotated canvas. At 90 degrees it is
            // centreX, centreY plus radius, which appears on the right of the view.
            float radius = arcBounds.width() / 2.0f;
            // 计算下点位置的坐标
            float knobX = (float) (centerX + radius * Math.cos(Math.toRadians(tickAngle * selectIndex)));
            float knobY = (float) (centerY + radius * Math.sin(Math.toRadians(tickAngle * selectIndex)));
            if (thumbBitmap != null) {
                thumbBounds.set(knobX - iconHalfSize, knobY - iconHalfSize, knobX + iconHalfSize, knobY + iconHalfSize);
                canvas.drawBitmap(thumbBitmap, null, thumbBounds, null);
            }

        }else if(mode == 3){
            // Mode 3 draws the full ring in the highlight colour, with no progress arc and no
            // knob.
            ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_ui_gradient_end));
            canvas.drawArc(arcBounds,0,360.0F,false,ringPaint);
        }
        super.onDraw(canvas);
    }

    /**
     * Clearing the gradients makes onDraw rebuild them for the new size.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed) {

            // 如果 layout 发生变化，重置渐变
            gradientMain = null;
            gradientAlpha = null;


        }

    }

    private int screenWidth;
    /**
     * Sizes the dial as a square of the smaller offered side, capped at 58% of the screen width; a
     * 1080 px screen caps it at 626 px, with the centre at 313. From that square it lays out the
     * rectangles for the ticks, ring and inner disc, and the touch radii.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthDimension = this.measureDimension(widthMeasureSpec);
        int heightDimension = this.measureDimension(heightMeasureSpec);
        int viewSpace = widthDimension<heightDimension ? widthDimension : heightDimension; //父容器传过来的宽度方向大小和高度方向的大小
        if(viewSpace >screenWidth*58/100){
            viewSpace = screenWidth*58/100;
        }
        this.centerX = viewSpace / 2 ;
        this.centerY = viewSpace / 2 ;
        // These first radii only feed the rectangle maths below; both are replaced at the end of
        // this method.
        this.outerRadius = (float)this.centerX - this.trackInset;
        this.innerRadius = this.outerRadius - (float)this.innerRingWidth;
        float left = (float)this.centerX - this.outerRadius;
        float right = (float)this.centerX + this.outerRadius;
        float top = (float)this.centerY - this.outerRadius;
        float bottom = (float)this.centerY + this.outerRadius;
        // With 16 dp and 11 dp strokes this is 2.5 dp.
        float strokeOffset = (this.highlightStrokeWidth - this.strokeWidth)/2;
        this.ringBounds.set(left+strokeOffset, top +strokeOffset, right -strokeOffset, bottom-strokeOffset);
        // The ring, progress arc and knob sit arcInset inside the tick ring.
        this.arcBounds.set(left + this.arcInset +strokeOffset, top + this.arcInset +strokeOffset, right - this.arcInset -strokeOffset, bottom - this.arcInset -strokeOffset);
        this.tickBounds.set(left, top, right, bottom);

        // The inner disc is inset by the knob stroke width, so it sits inside the progress arc.
        this.innerBounds.set(
                arcBounds.left + knobPaint.getStrokeWidth(),
                arcBounds.top + knobPaint.getStrokeWidth(),
                arcBounds.right - knobPaint.getStrokeWidth(),
                arcBounds.bottom - knobPaint.getStrokeWidth()
        );

        // The touch band is centred on the arc, with ringInset on each side; isTouchingRing adds
        // touchRadius beyond that.
        this.outerRadius = this.arcBounds.width()/2+ringInset;
        this.innerRadius= this.arcBounds.width()/2-ringInset;

        this.setMeasuredDimension(viewSpace, viewSpace);
    }

    /**
     * ACTION_DOWN falls through into ACTION_MOVE. A down outside the band returns false, so
     * the rest of that gesture is not delivered here.
     */
    public boolean onTouchEvent(MotionEvent event) {

        if(mode!=0){
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch(event.getAction()) {
            default:
                // Other actions, such as cancel, keep the drag state without moving the angle.
                return this.dragging;
            case MotionEvent.ACTION_UP:
                this.dragging = false;
                return this.dragging;
            case MotionEvent.ACTION_DOWN:
                this.dragging = this.isTouchingRing(x, y);
            case MotionEvent.ACTION_MOVE:
        }
        if(this.dragging) {
            this.updateAngleFromTouch(x, y);
            return this.dragging;
        } else {
            return false;
        }
    }

    /**
     * Stores the angle without clamping it, then sets progress to the angle as a rounded
     * percentage of 360: 90 gives 25 and 38 gives 11.
     */
    public void setAngle(int angle) {
        this.angle = angle;
        this.angleFromCode = true;
        int progress = Math.round(angle / 360.0F * 100.0F / 100.0F * 100.0F);
        this.setProgress(progress);
        this.invalidate();
    }

    public void setCurColor(int color){
        curColor = color;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * When called from outside, a changed progress becomes an angle through integer maths, so 25
     * with maxProgress 100 gives 90. setAngle then re-enters this method, and that inner call also
     * reaches the listener. The listener runs on every call, even when the progress is unchanged.
     */
    public void setProgress(int progress) {
        if(this.progress != progress) {
            this.progress = progress;
            if(!this.angleFromCode) {
                int angle = progress * 100 / this.maxProgress * 360 / 100;
                this.setAngle(angle);
            }
        }
        this.angleFromCode = false;

        if(this.listener != null) {
            this.listener.onProgressChanged(this, this.getProgress(), this.angle);
        }

    }

    /**
     * Receives the dial, its 0–100 progress and its angle in degrees each time setProgress runs.
     */
    public interface OnChangeListener {
        void onProgressChanged(CircleDial dial, int progress, int angle);
    }


    /**
     * Paints the discs for modes 1 and 2; onDraw changes its shader and colour between the two
     * discs.
     */
    private Paint fillPaint; // 填充颜色的画笔
}
