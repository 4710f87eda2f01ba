/*
 * When a card is reported as unselected, removes it from the runout screen's card keyboard.
 * CardSelectListener reacts to the same event by adding the card instead.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;

public class SecondCardSelectListener implements CardUnselectedListener {

    private final RunoutLoadListener listener;

    public SecondCardSelectListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCardUnselected(Card card) {
        GtoRunoutActivity.getCardKeyboardView(this.listener.activity).removeCard(card);
    }
}
