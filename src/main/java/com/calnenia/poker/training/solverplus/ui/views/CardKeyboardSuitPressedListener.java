/*
 * Callback that receives the single CardSuit that was pressed.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.CardSuit;

public interface CardKeyboardSuitPressedListener {
    void onPressed(CardSuit cardSuit);
}
