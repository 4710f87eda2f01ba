/*
 * Click handler bound to one rank button: it vibrates when enabled, stores the rank as the view's
 * current rank, notifies the rank listener and refreshes the buttons.
 */
package com.calnenia.poker.training.solverplus.ui.views.keyboard;

import android.view.View;

import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.util.Haptics;

public class DigitClickListener implements View.OnClickListener {
	
	final CardKeyboardView cardKeyboardView;
	final Rank digit;

	public DigitClickListener(CardKeyboardView cardKeyboardView, Rank digit) {
		this.cardKeyboardView = cardKeyboardView;
		this.digit = digit;
	}

	@Override
	public void onClick(View source) {
		if (CardKeyboardView.isHapticFeedback(cardKeyboardView)) {
			Haptics.vibrate(cardKeyboardView.getContext());
		}
		// The rank is stored before the listener runs, and updateButtons then shows it as pressed.
		CardKeyboardView.setCurrentDigit(cardKeyboardView, digit);
		CardKeyboardView.getDigitPressedListener(cardKeyboardView).onDigitSelected(digit);
		cardKeyboardView.updateButtons();
	}

}
