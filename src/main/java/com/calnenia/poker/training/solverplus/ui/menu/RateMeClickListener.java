/*
 * Forwards a tap on the rate-me card to that card's RateMeService by calling rate.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;

public class RateMeClickListener implements View.OnClickListener {

    final RateMeCard card;

    public RateMeClickListener(RateMeCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        RateMeCard.getRateMeService(card).rate();
    }
}
