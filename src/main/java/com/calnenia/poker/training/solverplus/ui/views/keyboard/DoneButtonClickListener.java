/*
 * Forwards a done button click to the view's done listener, leaving the selection and buttons
 * unchanged.
 */
package com.calnenia.poker.training.solverplus.ui.views.keyboard;

import android.view.View;

public class DoneButtonClickListener implements View.OnClickListener {

	final CardKeyboardView cardKeyboardView;
	
	public DoneButtonClickListener(CardKeyboardView cardKeyboardView) {
		this.cardKeyboardView = cardKeyboardView;
	}

	@Override
	public void onClick(View source) {
		CardKeyboardView.getDoneButtonPressedListener(cardKeyboardView).onDone();
	}

}
