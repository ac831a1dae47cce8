/*
 * Lists the commands, each paired with a one-byte code and a text label. Most labels repeat the
 * constant name, but CMD_SET_RGB and CMD_SET_IC carry longer labels, so code that looks a command
 * up by its label must use those strings.
 */
package com.sp.led.command;

public enum CommandType {

    CMD_CHECK_DEVICE((byte) 0xd5, "CMD_CHECK_DEVICE"),
    CMD_GET_INFO((byte) 0x10, "CMD_GET_INFO"),
    CMD_RENAME((byte) 0xbb, "CMD_RENAME"),
    CMD_LED_ON((byte) 0xaa, "CMD_LED_ON"),
    CMD_LED_OFF((byte) 0xab, "CMD_LED_OFF"),
    CMD_SET_RGB((byte) 0x3c, "CMD_SET_RGB_SEQ"),
    CMD_SET_IC((byte) 0x1c, "CMD_SET_IC_MODEL"),
    CMD_SET_LED_NUM((byte) 0x2d, "CMD_SET_LED_NUM"),
    CMD_SET_SPEED((byte) 0x03, "CMD_SET_SPEED"),
    CMD_SET_BRIGHT((byte) 0x2a, "CMD_SET_BRIGHT"),
    CMD_SET_WHITE((byte) 0x69, "CMD_SET_WHITE"),
    CMD_SET_STATIC_COLOR((byte) 0x1e, "CMD_SET_STATIC_COLOR"),
    CMD_SET_MODE((byte) 0x2c, "CMD_SET_MODE"),
    CMD_SET_MODE_AUTO((byte) 0x06, "CMD_SET_MODE_AUTO");

    private byte   code;
    private String label;

    private CommandType(byte code, String label) {
        this.code = code;
        this.label = label;
    }

    public byte getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
