/*
 * Click handler for the heavy-discount monthly option. It selects HEAVY_DISCOUNT_MONTHLY on the
 * proposition activity, then refreshes prices after the selection has changed.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class UpgradePropositionHeavyMonthlyClickListener implements View.OnClickListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionHeavyMonthlyClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.selectOption(activity, UpgradeOption.HEAVY_DISCOUNT_MONTHLY);
        UpgradePropositionActivity.refreshPrices(activity);
    }
}
