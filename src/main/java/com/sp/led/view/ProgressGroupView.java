/*
 * Groups three MySeekBar sliders for brightness, speed and white from an inflated layout and
 * forwards user drags to one listener as a CommandType and a 0 to 100 value. restoreProgress loads
 * device status values on a 0 to 255 scale and converts them to percent. Because setProgress
 * reports fromUser false, restoring sends no commands. The white bar is enabled only while device
 * status "b" is between 23 and 26, and both setEnabled and updateWhiteEnabled apply that rule.
 */
package com.sp.led.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sp.led.Styleable;
import com.sp.led.command.CommandType;
import com.sp.led.command.DeviceManager;
import com.spled.ppze.R;

public class ProgressGroupView extends LinearLayout {

    public interface OnProgressListener {
        void onProgress(CommandType commandType, int progress);
    }

    private MySeekBar brightnessBar;
    private MySeekBar speedBar;
    private MySeekBar whiteBar;

    private OnProgressListener progressListener;

    /**
     * Without attributes the labels are removed from layout.
     */
    public ProgressGroupView(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void notifyProgress(int progress, CommandType commandType) {
        if (null != progressListener) {
            progressListener.onProgress(commandType, progress);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so the flag falls back to false and the
        // labels become GONE.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ProgressGroupView, 0, 0);
        boolean reserveLabelSpace = typedArray.getBoolean(0, false);
        typedArray.recycle();

        // load view to get its child(seek bars)
        View view = View.inflate(getContext(), R.layout.lo_progress_group, this);
        // The labels are always hidden; the flag only decides whether their space is kept.
        hideLabels(view, reserveLabelSpace);

        brightnessBar = view.findViewById(R.id.id_gp_brightness);
        speedBar = view.findViewById(R.id.id_gp_speed);
        whiteBar = view.findViewById(R.id.id_gp_white);

        // set listeners
        brightnessBar.setOnProgressChangeListener((fromUser, progress) -> {
            // Programmatic changes arrive with fromUser false and are dropped, so only drags send
            // commands.
            if (fromUser) notifyProgress(progress, CommandType.CMD_SET_BRIGHT);
        });

        speedBar.setOnProgressChangeListener((fromUser, progress) -> {
            if (fromUser) notifyProgress(progress, CommandType.CMD_SET_SPEED);
        });

        // disable white bar
        whiteBar.setEnabled(false);
        whiteBar.setOnProgressChangeListener((fromUser, progress) -> {
            if (fromUser) notifyProgress(progress, CommandType.CMD_SET_WHITE);
        });

        // Runs after the listeners are set, which sends nothing because restored values are not
        // from the user.
        restoreProgress();
    }

    private void hideLabels(View v, boolean reserveSpace) {
        View brightnessLbl = v.findViewById(R.id.id_gp_brightness_label);
        View speedLbl = v.findViewById(R.id.id_gp_speed_label);
        View whiteLbl = v.findViewById(R.id.id_gp_white_label);

        // INVISIBLE keeps each label's space in the layout, while GONE removes it.
        int visibility = reserveSpace ? View.INVISIBLE : View.GONE;

        brightnessLbl.setVisibility(visibility);
        speedLbl.setVisibility(visibility);
        whiteLbl.setVisibility(visibility);
    }

    public void restoreProgress() {
        // Each status value is cast to Integer, so each key must hold an Integer; -1 marks a
        // missing value.
        int deviceSpeed = (Integer) DeviceManager.getInstance().getStatus(getContext(), "4");
        int deviceBrightness = (Integer) DeviceManager.getInstance().getStatus(getContext(), "5");
        int deviceWhite = (Integer) DeviceManager.getInstance().getStatus(getContext(), "6");

        // Converts 0-255 to percent with integer division: 128 gives 12800/255=50 and 255 gives
        // 100, while -1 falls back to 50.
        int speed = (-1 == deviceSpeed) ? 50 : deviceSpeed * 100 / 255;
        int brightness = (-1 == deviceBrightness) ? 50 : deviceBrightness * 100 / 255;

        speedBar.setProgress(speed);
        brightnessBar.setProgress(brightness);

        // Must run before the white value is computed, because that value depends on whether the
        // bar is enabled.
        updateWhiteEnabled();

        // A disabled white bar always shows 50, whatever the device reports.
        int white = whiteBar.isEnabled() ? ((-1 == deviceWhite) ? 50 : deviceWhite * 100 / 255) : 50;
        whiteBar.setProgress(white);
    }

    public void updateWhiteEnabled() {
        Integer icModel = (Integer) DeviceManager.getInstance().getStatus(getContext(), "b");
        // icModel is unboxed for the comparison, so status "b" must not be null.
        whiteBar.setEnabled(icModel >= 23 && icModel <= 26);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only the bars change state; super.setEnabled isn't called, so the group's own enabled flag
     * stays as it was. Enabling re-applies the white rule instead of forcing the white bar on.
     */
    @Override
    public void setEnabled(boolean enabled) {
        speedBar.setEnabled(enabled);
        brightnessBar.setEnabled(enabled);
        if (enabled) {
            updateWhiteEnabled();
        } else {
            whiteBar.setEnabled(false);
        }
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }
}
