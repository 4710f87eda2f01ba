package com.calnenia.poker.training.solverplus.ui.billing;

import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.ProductDetailsListener;
import com.calnenia.poker.training.solverplus.billing.ProductPriceInfo;

public class MonthlyPriceListener implements ProductDetailsListener {

    final UpgradePropositionActivity activity;

    public MonthlyPriceListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsLoaded(ProductPriceInfo productPriceInfo) {
        ((TextView) activity.findViewById(R.id.upgrade_proposition_button_monthly_price)).setText(productPriceInfo.getFormattedPrice());
        UpgradePropositionActivity.getBillingManager(activity).requestMonthlyPrice(UpgradePropositionActivity.getProductId(activity));
        if (productPriceInfo.isIncludesTrial()) {
            UpgradePropositionActivity.getTrialBadge(activity).setAlpha(1f);
        } else {
            UpgradePropositionActivity.getTrialBadge(activity).setAlpha(0f);
        }
    }
}
