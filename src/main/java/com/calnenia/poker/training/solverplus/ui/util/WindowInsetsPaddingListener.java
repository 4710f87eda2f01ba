/*
 * Pads a view by a fixed base padding plus the insets of the system bars and display cutout, so
 * its content stays clear of them when drawn edge to edge.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {

	/**
	 * Base padding fixed at construction. Insets are added to these values, not to the view's
	 * current padding, so repeated inset passes do not accumulate.
	 */
	final int left, top, right, bottom;

	public WindowInsetsPaddingListener(
			int left, int top, int right, int bottom) {

		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
		// system bars together with the display cutout
		Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
		view.setPadding(
				left + systemBars.left,
				top + systemBars.top,
				right + systemBars.right,
				bottom + systemBars.bottom);

		// Returning CONSUMED stops the insets from being passed on to this view's children.
		return WindowInsetsCompat.CONSUMED;
	}
}
