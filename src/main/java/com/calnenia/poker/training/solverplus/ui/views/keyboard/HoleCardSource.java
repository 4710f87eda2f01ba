package com.calnenia.poker.training.solverplus.ui.views.keyboard;

import com.calnenia.poker.training.solverplus.spots.Card;

/**
 * Gives access to the other hole card of the hand.
 */
public interface HoleCardSource {
	
	/**
	 * @return the other hole card, or null if there is none
	 */
	Card getOtherHoleCard();
	
}
