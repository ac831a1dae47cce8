/*
 * UI tests for the control screen. Each connects to a LedController through the list screen and
 * opens MainActivity from the Enter button. It then checks that arrows, dial touches, taps on the
 * mode label, the hue bar, swatches, bars and mode marks update both the screen and the
 * controller's fields. Touches are synthetic MotionEvents at a view's vertical middle. Controller
 * changes are awaited because commands arrive asynchronously, and settle runs posted UI work
 * before labels are read.
 */
package com.sp.led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sp.led.activity.MainActivity;
import com.sp.led.activity.ReadmeActivity;
import com.sp.led.command.DeviceManager;
import com.sp.led.view.CircleDial;
import com.sp.led.view.ColorPickPane;
import com.sp.led.view.ColorSwatchView;
import com.spled.ppze.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The control screen, reached by the list screen's Enter button, on a connected controller. */
public class ControlScreenTest extends AppTest {

    private MainActivity control;

    /**
     * Default controller, connected and checked, then the control screen opened over it.
     */
    private MainActivity connectedControl() {
        start();
        connect();
        control = openControl();
        return control;
    }

    private String mode() {
        return ((TextView) control.findViewById(R.id.id_tv_mode)).getText().toString();
    }

    private void click(int id) {
        control.findViewById(id).performClick();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y is always the view's vertical middle and metaState is 0, so only x picks a spot on a
        // bar.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    private static void tap(View view, float x) {
        touch(view, MotionEvent.ACTION_DOWN, x);
        touch(view, MotionEvent.ACTION_UP, x);
    }

    @Test
    public void arrowsStepTheModeDialAndWrapAt120() {
        connectedControl();
        click(R.id.id_im_right_lo);
        // The start mode is 1: one right step gives 2, then two left steps go 2 to 1 to 120, which
        // is the wrap.
        await(() -> led.mode == 2 && "2".equals(mode()));
        click(R.id.id_im_left_lo);
        click(R.id.id_im_left_lo);
        await(() -> led.mode == 120 && "120".equals(mode()));
    }

    @Test
    public void draggingTheDialPicksAMode() {
        connectedControl();
        CircleDial dial = control.findViewById(R.id.id_mode_dial);
        float c = dial.getWidth() / 2f;
        // c serves as both centre coordinates, which assumes a square dial. r lies just outside
        // the inner radius, so the touch lands on the ring directly right of centre.
        float r = (dial.getInnerRadius() + 10);
        long now = SystemClock.uptimeMillis();
        // a quarter turn clockwise: 90 degrees is mode 31
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, c + r, c, 0));
        // Only a down event is sent, so the mode is set without any move or up.
        await(() -> led.mode == 31 && "31".equals(mode()));
    }

    @Test
    public void tappingTheModeSwitchesAutoOnAndOff() {
        connectedControl();
        click(R.id.id_tv_mode);
        // Auto is mode 0 on the controller, and the label reads AUTO only after settle. Turning
        // auto off returns to mode 1.
        await(() -> led.mode == 0);
        settle();
        assertEquals("AUTO", mode());
        click(R.id.id_tv_mode);
        await(() -> led.mode == 1);
        settle();
        assertEquals("1", mode());
    }

    @Test
    public void hueBarSendsASolidColour() {
        connectedControl();
        ColorPickPane pane = control.findViewById(R.id.id_ctrl_color_pane);
        // Taps the middle of the hue bar; the picked colour must not be pure red.
        tap(pane, pane.getWidth() / 2f);
        int colour = pane.getCurColor();
        assertNotEquals(Color.RED, colour);
        // A solid colour puts the controller in mode 200 with matching RGB, and the label reads
        // SOLID.
        await(() -> led.mode == 200 && Color.rgb(led.red, led.green, led.blue) == colour);
        assertEquals("SOLID", mode());
    }

    @Test
    public void swatchesPickAndKeepColours() {
        connectedControl();
        ViewGroup fixed = control.findViewById(R.id.id_ctrl_static_color);
        // The third fixed swatch sends pure blue.
        fixed.getChildAt(2).performClick();
        await(() -> led.red == 0 && led.green == 0 && led.blue == 255);

        ViewGroup frequent = control.findViewById(R.id.id_ctrl_freq_use_color);
        ColorSwatchView first = (ColorSwatchView) frequent.getChildAt(0);
        // A selected frequent swatch takes the next colour picked on the pane. For index 0 that
        // colour is saved in the "freq_cr" preferences under FREQ_USER_COLOR_0.
        first.performClick();
        assertTrue(first.isSelected());
        ColorPickPane pane = control.findViewById(R.id.id_ctrl_color_pane);
        tap(pane, pane.getWidth() / 3f);
        assertEquals(pane.getCurColor(), first.getColor());
        assertEquals(pane.getCurColor(), control.getSharedPreferences("freq_cr", 0).getInt("FREQ_USER_COLOR_0", 0));
    }

    @Test
    public void barsSendBrightnessSpeedAndWhiteOnlyForRgbwIcs() {
        start();
        // icModel is set before connecting, so the status read at connect enables the white bar.
        led.icModel = 24;
        connect();
        control = openControl();
        View brightness = control.findViewById(R.id.id_gp_brightness);
        // The last pixel of the brightness bar gives 255, and the first pixel of the speed bar
        // gives 0.
        tap(brightness, brightness.getWidth() - 1);
        await(() -> led.brightness == 255);
        View speed = control.findViewById(R.id.id_gp_speed);
        tap(speed, 1);
        await(() -> led.speed == 0);
        View white = control.findViewById(R.id.id_gp_white);
        assertTrue(white.isEnabled());
        tap(white, white.getWidth() - 1);
        await(() -> led.white == 255);

        // A status push with icModel 0 disables the white bar without reconnecting.
        led.icModel = 0;
        led.notifyStatus();
        await(() -> !white.isEnabled());
    }

    @Test
    public void marksArePreviewedInTurn() {
        connectedControl();
        View mark = control.findViewById(R.id.id_mode_mark);
        // With no marks, a long click only toasts; a short click then marks the current mode, 1.
        mark.performLongClick();
        assertEquals("No mode is marked yet", ShadowToast.getTextOfLatestToast());

        mark.performClick();
        assertEquals("Mode marked", ShadowToast.getTextOfLatestToast());
        click(R.id.id_im_right_lo);
        click(R.id.id_im_right_lo);
        await(() -> led.mode == 3);
        // Marks mode 3, reached by two right steps from 1.
        mark.performClick();
        assertTrue(DeviceManager.getInstance().isMarked(control, 3));

        CircleDial dial = control.findViewById(R.id.id_mode_dial);
        // A long click now starts the preview: the mask shows and the dial starts at angle 0, and
        // one right step moves it to angle 6.
        mark.performLongClick();
        assertEquals(View.VISIBLE, control.findViewById(R.id.id_ctrl_mask).getVisibility());
        assertEquals(0, dial.getAngle());
        click(R.id.id_im_right_lo);
        assertEquals(6, dial.getAngle());

        // Tapping the mask ends the preview; after settle the mask is gone and the dial's circle
        // mode reads 0.
        click(R.id.id_ctrl_mask);
        settle();
        assertEquals(View.GONE, control.findViewById(R.id.id_ctrl_mask).getVisibility());
        assertEquals(0, dial.getCurCircleMode());
    }

    @Test
    public void openingRestoresTheControllersStateAndTitleFollowsTheLink() {
        start();
        // Mode 42 is set on the controller before connecting, so the 42 shown must come from the
        // state read back.
        led.mode = 42;
        connect();
        control = openControl();
        assertEquals("42", mode());
        assertEquals("LED-1", ((TextView) control.findViewById(R.id.id_nav_bar_title)).getText().toString());
        // The drop reaches MainActivity's onDisconnected, and the title turns to "unconnected".
        led.drop();
        await(() -> "unconnected".equals(((TextView) control.findViewById(R.id.id_nav_bar_title)).getText().toString()));
    }

    @Test
    public void backLeavesAndHelpShowsTheUsageText() {
        connectedControl();
        click(R.id.id_nav_bar_back);
        assertTrue(control.isFinishing());
        // ReadmeActivity is built directly rather than opened from the control screen.
        ReadmeActivity readme = Robolectric.buildActivity(ReadmeActivity.class).setup().get();
        assertTrue(shows(readme.getWindow().getDecorView(), readme.getString(R.string.str_readme)));
    }
}
