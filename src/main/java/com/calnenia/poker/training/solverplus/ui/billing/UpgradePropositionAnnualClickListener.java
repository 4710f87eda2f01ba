/*
 * Click handler for the annual option. It marks ANNUAL as the selected option on the proposition
 * activity, then refreshes the displayed prices after the selection has changed.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class UpgradePropositionAnnualClickListener implements View.OnClickListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionAnnualClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.selectOption(activity, UpgradeOption.ANNUAL);
        UpgradePropositionActivity.refreshPrices(activity);
    }
}
