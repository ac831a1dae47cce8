package com.sp.led.ui.control;

import com.sp.led.base.Startable;

/**
 * 灯光控制Presenter接口
 * <p>
 */
interface ControlPresenter extends Startable {
}
