/*
 * Callback that receives the Suit the user picked.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.Suit;

public interface SuitSelectedListener {
    public void onSuitSelected(final Suit suit);
}
