/*
 * Forwards a tap on the promo card to the card's AppLauncher, which opens the promoted app.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;

public class PreflopPromoClickListener implements View.OnClickListener {

    final PreflopPromoCard card;

    public PreflopPromoClickListener(PreflopPromoCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        PreflopPromoCard.getCrossPromotionService(card).openPreflopPlus();
    }
}
