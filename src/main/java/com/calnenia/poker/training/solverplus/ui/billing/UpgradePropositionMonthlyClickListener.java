/*
 * Click handler for the regular monthly option. It selects MONTHLY on the proposition activity,
 * then refreshes the displayed prices after the selection has changed.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class UpgradePropositionMonthlyClickListener implements View.OnClickListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionMonthlyClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.selectOption(activity, UpgradeOption.MONTHLY);
        UpgradePropositionActivity.refreshPrices(activity);
    }
}
