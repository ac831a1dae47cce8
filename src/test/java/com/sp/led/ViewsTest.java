/*
 * Checks the arithmetic the control screen relies on, using views inflated from lo_control_fm with
 * no parent. It covers ColorPickPane's conversion between a hue-bar fraction and a colour,
 * CircleDial's 120 steps of three degrees, how the colour rows place their swatch inside the
 * padding, and disabling a ProgressGroupView built in code.
 */
package com.sp.led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sp.led.view.CircleDial;
import com.sp.led.view.ColorPickPane;
import com.sp.led.view.ProgressGroupView;
import com.spled.ppze.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The colour and dial arithmetic the control screen rests on, on the views as its layout makes them. */
public class ViewsTest extends AppTest {

    private final View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.lo_control_fm, null);

    @Test
    public void hueBarMapsFractionsAndColoursBothWays() {
        ColorPickPane pane = layout.findViewById(R.id.id_ctrl_color_pane);
        // A fraction of 0.255 gives 0xFF80FF00, which is half red and full green.
        assertEquals(0xFF80FF00, pane.colorAtFraction(0.255f));
        // Fractions below 0 and exactly 1 both give pure red, so the bar reads red at both ends.
        assertEquals(0xFFFF0000, pane.colorAtFraction(-0.5f));
        assertEquals(0xFFFF0000, pane.colorAtFraction(1f));
        // fractionOfColor inverts colorAtFraction to within 0.005. Orange sits near 0.085, and
        // grey, which has no hue, gives -1 exactly.
        assertEquals(0.255f, pane.fractionOfColor(0xFF80FF00), 0.005f);
        assertEquals(0.085f, pane.fractionOfColor(0xFFFF8000), 0.005f);
        assertEquals(-1f, pane.fractionOfColor(0xFF808080), 0f);
        // Blending black and white halfway gives 0x80 in each channel.
        assertEquals(0xFF808080, pane.blendColors(0xFF000000, 0xFFFFFFFF, 0.5f));

        pane.applyColor(0xFF0000FF);
        assertEquals(0xFF0000FF, pane.getCurColor());
        pane.applyColor(0xFF808080);
        // Grey maps to fraction -1, which is off the bar, so applyColor falls back to red.
        assertEquals("a colour off the bar shows red", 0xFFFF0000, pane.getCurColor());
    }

    @Test
    public void dialHas120StepsOfThreeDegreesAndWraps() {
        CircleDial dial = layout.findViewById(R.id.id_mode_dial);
        // Step 119 × 3 degrees = 357. step(1) adds three degrees and wraps 360 to 0, and step(2)
        // takes three away, so from 0 it lands back at 357.
        dial.setAngleForStep(119);
        assertEquals(357, dial.getAngle());
        dial.step(1);
        assertEquals(0, dial.getAngle());
        dial.step(2);
        assertEquals(357, dial.getAngle());
        // Step 120 would be 360 degrees, which wraps to 0.
        dial.setAngleForStep(120);
        assertEquals(0, dial.getAngle());

        dial.setAngleForStep(3);
        dial.setAngleForStep(4);
        // Two steps are set first, and setProgress(50) must still land at 180 degrees, halfway
        // round.
        dial.setProgress(50);
        assertEquals("a step that keeps the progress leaves setProgress its angle", 180, dial.getAngle());
    }

    @Test
    public void colourRowsKeepTheirSwatchesInsideThePadding() {
        // Each row is measured at an exact width of 320 with free height and then laid out. Its
        // first child is expected to fill exactly the space between the 10 px top and bottom
        // padding.
        for (int id : new int[]{R.id.id_ctrl_static_color, R.id.id_ctrl_freq_use_color}) {
            ViewGroup row = layout.findViewById(id);
            row.setPadding(0, 10, 0, 10);
            row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            View swatch = row.getChildAt(0);
            assertEquals(10, swatch.getTop());
            assertEquals(row.getHeight() - 10, swatch.getBottom());
        }
    }

    @Test
    public void barGroupMadeInCodeCanBeDisabled() {
        // The group is built from a Context alone, not inflated. This checks that the child
        // id_gp_brightness still exists and that setEnabled reaches it.
        ProgressGroupView group = new ProgressGroupView(RuntimeEnvironment.getApplication());
        group.setEnabled(false);
        assertFalse(group.findViewById(R.id.id_gp_brightness).isEnabled());
    }
}
