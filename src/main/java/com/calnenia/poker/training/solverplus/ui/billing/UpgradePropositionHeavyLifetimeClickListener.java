/*
 * Click handler for the heavy-discount lifetime option. It selects HEAVY_DISCOUNT_LIFETIME on the
 * proposition activity, then refreshes prices after the selection has changed.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class UpgradePropositionHeavyLifetimeClickListener implements View.OnClickListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionHeavyLifetimeClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.selectOption(activity, UpgradeOption.HEAVY_DISCOUNT_LIFETIME);
        UpgradePropositionActivity.refreshPrices(activity);
    }
}
