package com.calnenia.poker.training.solverplus.ui.billing;

import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.ProductDetailsListener;
import com.calnenia.poker.training.solverplus.billing.ProductPriceInfo;

public class HeavyDiscountAnnualPriceListener implements ProductDetailsListener {

    final UpgradePropositionActivity activity;

    public HeavyDiscountAnnualPriceListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsLoaded(ProductPriceInfo productPriceInfo) {
        UpgradePropositionActivity.getBillingManager(activity).requestHeavyDiscountAnnualPrice(UpgradePropositionActivity.getProductId(activity));
        ((TextView) activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_annual_price))
                .setText(productPriceInfo.getFormattedPrice());
    }
}
