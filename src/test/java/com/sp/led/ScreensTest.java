/*
 * Walks from the launcher to the control screen and on to the help screen, using the inherited
 * start(), rowName() and openControl(). It checks the first listed device name, the control
 * screen's opening mode and title texts, and the activity that the right navigation button starts.
 */
package com.sp.led;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sp.led.activity.MainActivity;
import com.sp.led.activity.ReadmeActivity;
import com.spled.ppze.R;

import org.junit.Test;

/** The app's screens open from its start. */
public class ScreensTest extends AppTest {

    @Test
    public void launcherOpensControlAndHelp() {
        start();
        assertEquals("LED-1", rowName(0));

        MainActivity control = openControl();
        assertEquals("1", ((TextView) control.findViewById(R.id.id_tv_mode)).getText().toString());
        assertEquals("unconnected", ((TextView) control.findViewById(R.id.id_nav_bar_title)).getText().toString());

        control.findViewById(R.id.id_nav_bar_right).performClick();
        // Robolectric does not launch the started activity. getNextStartedActivity returns the
        // intent that was fired, so its target class can be checked.
        Intent help = shadowOf(control).getNextStartedActivity();
        assertEquals(ReadmeActivity.class.getName(), help.getComponent().getClassName());
    }
}
