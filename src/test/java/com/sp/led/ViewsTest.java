package com.sp.led;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.sp.led.view.CircleDial;
import com.sp.led.view.ColorPickPane;
import com.spled.ppze.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The colour and dial arithmetic the control screen rests on, on the views as its layout makes them. */
public class ViewsTest extends AppTest {

    private final View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.lo_control_fm, null);

    @Test
    public void hueBarMapsFractionsAndColoursBothWays() {
        ColorPickPane pane = layout.findViewById(R.id.id_ctrl_color_pane);
        assertEquals(0xFF80FF00, pane.colorAtFraction(0.255f));
        assertEquals(0xFFFF0000, pane.colorAtFraction(-0.5f));
        assertEquals(0xFFFF0000, pane.colorAtFraction(1f));
        assertEquals(0.255f, pane.fractionOfColor(0xFF80FF00), 0.005f);
        assertEquals(0.085f, pane.fractionOfColor(0xFFFF8000), 0.005f);
        assertEquals(-1f, pane.fractionOfColor(0xFF808080), 0f);
        assertEquals(0xFF808080, pane.blendColors(0xFF000000, 0xFFFFFFFF, 0.5f));

        pane.applyColor(0xFF0000FF);
        assertEquals(0xFF0000FF, pane.getCurColor());
        pane.applyColor(0xFF808080);
        assertEquals("a colour off the bar shows red", 0xFFFF0000, pane.getCurColor());
    }

    @Test
    public void dialHas120StepsOfThreeDegreesAndWraps() {
        CircleDial dial = layout.findViewById(R.id.id_mode_dial);
        dial.setAngleForStep(119);
        assertEquals(357, dial.getAngle());
        dial.step(1);
        assertEquals(0, dial.getAngle());
        dial.step(2);
        assertEquals(357, dial.getAngle());
        dial.setAngleForStep(120);
        assertEquals(0, dial.getAngle());
    }
}
