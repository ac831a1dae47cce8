/*
 * Pairs two nullable Integers. ControlFragment queues them as a mode number (flag) and an
 * animation switch (value).
 */
package com.sp.led.device;

/**
 * int 弱类型封装箱
 * <p>
 */
public class IntegerPair {

    private Integer flag;

    private Integer value;

    public IntegerPair() {
    }

    public IntegerPair(Integer flag, Integer value) {
        this.flag = flag;
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public Integer getFlag() {
        return flag;
    }
}
