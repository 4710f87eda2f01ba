/*
 * Puts the monthly price on the upgrade proposition's monthly button and shows or hides the trial
 * badge from the same price info.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.UpgradeInfoRetrievedListener;
import com.calnenia.poker.training.solverplus.billing.PokerAppInAppPurchaseItem;

public class MonthlyPriceListener implements UpgradeInfoRetrievedListener {

    final UpgradePropositionActivity activity;

    public MonthlyPriceListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceived(PokerAppInAppPurchaseItem productPriceInfo) {
        ((TextView) activity.findViewById(R.id.upgrade_proposition_button_monthly_price)).setText(productPriceInfo.getFormattedPrice());
        // Here the text is set before the new monthly price request, the reverse of the order in
        // the other price listeners.
        UpgradePropositionActivity.getBillingManager(activity).requestMonthlyPrice(UpgradePropositionActivity.getProductId(activity));
        // The badge is faded through alpha rather than visibility, so at 0 it still keeps its
        // layout space.
        if (productPriceInfo.isIncludesTrial()) {
            UpgradePropositionActivity.getTrialBadge(activity).setAlpha(1f);
        } else {
            UpgradePropositionActivity.getTrialBadge(activity).setAlpha(0f);
        }
    }
}
