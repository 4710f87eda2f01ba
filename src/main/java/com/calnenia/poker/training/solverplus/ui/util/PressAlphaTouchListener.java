/*
 * Dims a view to 35% opacity while a touch is down or moving on it, and restores full opacity on
 * any other touch action. Returning false leaves the event for the view's own click handling.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.view.MotionEvent;
import android.view.View;

public class PressAlphaTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			v.setAlpha(.35f);
			break;
		case MotionEvent.ACTION_UP:
			v.setAlpha(1f);
		default:
			v.setAlpha(1f);
			break;
		}

		return false;

	}
}
