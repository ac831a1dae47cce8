package com.sp.led.ui.control;

import android.content.Context;

/**
 * 灯光控制Presenter实现类
 * <p>
 */
public class ControlPresenterImpl implements ControlPresenter {

	private ControlView presenter;

	public ControlPresenterImpl(Context context, ControlView presenter) {
		this.presenter = presenter;
		// Registers itself with the view at construction. ControlFragment.accept ignores
		// it.
		this.presenter.accept(this);
	}

	@Override
	public void start() {
		//nothing
	}
}
