/*
 * Shows the standard lifetime price on the upgrade proposition's lifetime button once price info
 * is received. Unlike the yearly listener it adds no asterisk. Like the other price listeners, it
 * first sends a new lifetime price request for the activity's product id.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.UpgradeInfoRetrievedListener;
import com.calnenia.poker.training.solverplus.billing.PokerAppInAppPurchaseItem;

public class LifetimePriceListener implements UpgradeInfoRetrievedListener {

    final UpgradePropositionActivity activity;

    public LifetimePriceListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceived(PokerAppInAppPurchaseItem productPriceInfo) {
        UpgradePropositionActivity.getBillingManager(activity).requestLifetimePrice(UpgradePropositionActivity.getProductId(activity));
        ((TextView) activity.findViewById(R.id.upgrade_proposition_button_lifetime_price)).setText(productPriceInfo.getFormattedPrice());
    }
}
