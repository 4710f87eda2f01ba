/*
 * Click handler that forwards a tap on the promo card to that card's AppLauncher, which opens the
 * promoted app.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;

public class PostflopPromoClickListener implements View.OnClickListener {

    final PostflopPromoCard card;

    public PostflopPromoClickListener(PostflopPromoCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        PostflopPromoCard.getCrossPromotionService(card).openPostflopPlus();
    }
}
