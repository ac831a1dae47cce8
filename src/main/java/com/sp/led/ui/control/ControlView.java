package com.sp.led.ui.control;

import com.sp.led.base.Callback;

/**
 * 灯光控制View接口
 * <p>
 */
public interface ControlView extends Callback<ControlPresenter> {
}
