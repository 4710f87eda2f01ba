/*
 * Callback that receives the single CardDigit that was pressed.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.CardDigit;

public interface CardKeyboardDigitPressedListener {
    void onPressed(CardDigit cardDigit);
}
