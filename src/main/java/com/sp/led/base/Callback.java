/*
 * Single-method callback that receives one value of type T.
 */
package com.sp.led.base;

public interface Callback<T> {

    void accept(T t);
}
