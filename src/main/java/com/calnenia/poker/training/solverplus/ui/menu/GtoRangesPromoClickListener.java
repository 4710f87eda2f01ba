/*
 * Click handler that forwards a tap on the promo card to the card's AppLauncher, which opens the
 * promoted app.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;

public class GtoRangesPromoClickListener implements View.OnClickListener {

    final GtoRangesPromoCard card;

    public GtoRangesPromoClickListener(GtoRangesPromoCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        GtoRangesPromoCard.getCrossPromotionService(card).openGtoRangesPlus();
    }
}
