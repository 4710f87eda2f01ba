/*
 * Callback that receives the card chosen as the target for keyboard key input.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;

public interface OnSetCardSelectedForKeyboardKeysListener {

    void onCardSelected(Card card);
}
