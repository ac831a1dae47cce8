/*
 * Preference key names for the seven user frequency colors, indexed by color type.
 */
package com.sp.led.command;

public interface FreqConstants {

    String[] frequencyColorNames = {"FREQ_USER_COLOR_0", "FREQ_USER_COLOR_1", "FREQ_USER_COLOR_2", "FREQ_USER_COLOR_3",
            "FREQ_USER_COLOR_4", "FREQ_USER_COLOR_5", "FREQ_USER_COLOR_6"};
}
