/*
 * Receives price info for the heavy-discount lifetime option and writes its formatted price, with
 * an asterisk appended, into that option's box. Before the text is set, each callback issues
 * another heavy-discount lifetime price request through the billing manager for the activity's
 * product id.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.UpgradeInfoRetrievedListener;
import com.calnenia.poker.training.solverplus.billing.PokerAppInAppPurchaseItem;

public class HeavyDiscountLifetimePriceListener implements UpgradeInfoRetrievedListener {

    final UpgradePropositionActivity activity;

    public HeavyDiscountLifetimePriceListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceived(PokerAppInAppPurchaseItem productPriceInfo) {
        UpgradePropositionActivity.getBillingManager(activity).requestHeavyDiscountLifetimePrice(UpgradePropositionActivity.getProductId(activity));
        ((TextView) activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_lifetime_price))
                .setText(productPriceInfo.getFormattedPrice() + "*");
    }
}
