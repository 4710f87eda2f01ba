package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.CardDigit;
import com.calnenia.poker.training.solverplus.spots.CardSuit;

/**
 * Dictates how, given an existing card, that the {@link CardKeyboardView} will show
 * valid cards to choose from.
 */
public interface CardKeyboardValidCardLookup {
    boolean containsDigit(CardDigit cardDigit);

    boolean containsDigitForSuit(CardDigit cardDigit, CardSuit suit);

    boolean containsSuit(CardSuit suit);

    boolean containsSuitForDigit(CardSuit suit, CardDigit cardDigit);
}
