/*
 * Click handler bound to one suit button: it vibrates when enabled, stores the suit as the view's
 * current suit, notifies the suit listener and refreshes the buttons so the suit shows as pressed.
 */
package com.calnenia.poker.training.solverplus.ui.views.keyboard;

import android.view.View;

import com.calnenia.poker.training.solverplus.spots.Suit;
import com.calnenia.poker.training.solverplus.util.Haptics;

public class SuitClickListener implements View.OnClickListener {

	final CardKeyboardView cardKeyboardView;
	final Suit suit;

	public SuitClickListener(CardKeyboardView cardKeyboardView, Suit suit) {
		this.cardKeyboardView = cardKeyboardView;
		this.suit = suit;
	}

	@Override
	public void onClick(View source) {
		if (CardKeyboardView.isHapticFeedback(cardKeyboardView)) {
			Haptics.vibrate(cardKeyboardView.getContext());
		}
		// The suit is stored before notifying, so the listener and the refresh both see the new
		// suit.
		CardKeyboardView.setCurrentSuit(cardKeyboardView, suit);
		CardKeyboardView.getSuitPressedListener(cardKeyboardView).onSuitSelected(suit);
		cardKeyboardView.updateButtons();
	}

}
