/*
 * Holds at most one pending IntegerPair under the class lock: replace discards whatever was queued
 * before adding, and take returns the most recent item and empties the list, so a newer command
 * supersedes an unsent older one.
 */
package com.sp.led.util;

import com.sp.led.device.IntegerPair;

import java.util.LinkedList;

/**
 * 待发送命令的holder
 * 所有的方法都做了同步处理
 */

public class PendingCommandHolder {
    private static LinkedList<IntegerPair> items = new LinkedList<>();

    /**
     * @return 返回并删除队列最后的唯一项，如果队列为空，则返回null!
     */
    public static synchronized IntegerPair take() {
        if (!items.isEmpty()) {
            IntegerPair res = items.removeLast();
            items.clear();
            return res;
        }
        return null;
    }

    /**
     * replace队列里原有的元素
     */
    public static synchronized void replace(IntegerPair instance) {
        items.clear();
        items.add(instance);
    }

    /**
     * @return 如果返回true, 说明待发命令队列为空,没有命令待发送
     */
    public static synchronized boolean isEmpty() {
        return items.isEmpty();
    }
}
