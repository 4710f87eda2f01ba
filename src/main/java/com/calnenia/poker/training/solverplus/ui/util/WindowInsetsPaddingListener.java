package com.calnenia.poker.training.solverplus.ui.util;

import android.view.View;

import h0.d1_2;
import h0.n_2;
import z.c_2;

public class WindowInsetsPaddingListener implements n_2 {

	final int left, top, right, bottom;

	public WindowInsetsPaddingListener(
			int left, int top, int right, int bottom) {

		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	@Override
	public d1_2 g(View view, d1_2 windowInsets) {
		// 135: system bars together with the display cutout
		c_2 systemBars = windowInsets.a.f(135);
		view.setPadding(
				left + systemBars.a,
				top + systemBars.b,
				right + systemBars.c,
				bottom + systemBars.d);

		return d1_2.b;
	}
}
