/*
 * Click handler for the heavy-discount annual option. It selects HEAVY_DISCOUNT_ANNUAL on the
 * proposition activity, then refreshes prices after the selection has changed.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class UpgradePropositionHeavyAnnualClickListener implements View.OnClickListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionHeavyAnnualClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.selectOption(activity, UpgradeOption.HEAVY_DISCOUNT_ANNUAL);
        UpgradePropositionActivity.refreshPrices(activity);
    }
}
