/*
 * When a card is reported as unselected, adds that card back to the runout screen's card keyboard,
 * reached through the shared RunoutLoadListener's activity.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;

public class CardSelectListener implements CardUnselectedListener {

    private final RunoutLoadListener listener;

    public CardSelectListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCardUnselected(Card card) {
        GtoRunoutActivity.getCardKeyboardView(this.listener.activity).addCard(card);
    }
}
