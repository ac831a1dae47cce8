/*
 * Bundles a command type, its payload bytes and an optional reply callback into one value that
 * callers hand to BluetoothServiceHolder.sendCommand. All three fields are set only by the
 * constructor.
 */
package com.sp.led.device;

import com.sp.led.command.CommandType;

/**
 * 命令封装
 * <p>
 */
public class Command {

    private CommandType command;

    /**
     * The payload may be null, as in the auto-mode command. getData returns this same array.
     */
    private byte[] data;

    private ResponseCallback callback;

    public Command(CommandType command, byte[] data, ResponseCallback callback) {
        this.command = command;
        this.data = data;
        this.callback = callback;
    }

    public CommandType getCommand() {
        return command;
    }

    public byte[] getData() {
        return data;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    public interface ResponseCallback {
        /**
         * 接收回复
         *
         * @param success 是否成功
         * @param data    接收的数据
         */
        void onResponse(boolean success, byte[] data);
    }
}
