/*
 * Click handler for the discount upgrade card that opens UpgradePropositionActivity through its
 * launch method, passing the card's activity and the fixed identifier DISCOUNT_TIMER.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class DiscountUpgradeClickListener implements View.OnClickListener {

    final UpgradeDiscountCard card;

    public DiscountUpgradeClickListener(UpgradeDiscountCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        String identifier = "DISCOUNT_TIMER";
        UpgradePropositionActivity.launch(UpgradeDiscountCard.getActivity(card), identifier);
    }
}
