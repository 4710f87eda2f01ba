/*
 * Click handler for the regular lifetime option. It selects LIFETIME on the proposition activity,
 * then refreshes the displayed prices after the selection has changed.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class UpgradePropositionLifetimeClickListener implements View.OnClickListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionLifetimeClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.selectOption(activity, UpgradeOption.LIFETIME);
        UpgradePropositionActivity.refreshPrices(activity);
    }
}
