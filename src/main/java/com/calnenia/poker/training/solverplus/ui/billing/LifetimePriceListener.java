package com.calnenia.poker.training.solverplus.ui.billing;

import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.ProductDetailsListener;
import com.calnenia.poker.training.solverplus.billing.ProductPriceInfo;

public class LifetimePriceListener implements ProductDetailsListener {

    final UpgradePropositionActivity activity;

    public LifetimePriceListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsLoaded(ProductPriceInfo productPriceInfo) {
        UpgradePropositionActivity.getBillingManager(activity).requestLifetimePrice(UpgradePropositionActivity.getProductId(activity));
        ((TextView) activity.findViewById(R.id.upgrade_proposition_button_lifetime_price)).setText(productPriceInfo.getFormattedPrice());
    }
}
