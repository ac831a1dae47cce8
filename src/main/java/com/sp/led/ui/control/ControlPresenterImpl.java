package com.sp.led.ui.control;

import android.content.Context;

/**
 * 灯光控制Presenter实现类
 * <p>
 */
public class ControlPresenterImpl implements ControlPresenter {

	private ControlView view;

	public ControlPresenterImpl(Context context, ControlView view) {
		this.view = view;
		// Registers itself with the view at construction. ControlFragment.accept ignores
		// it.
		this.view.accept(this);
	}

	@Override
	public void start() {
		//nothing
	}
}
