/*
 * Opens the upgrade offer from the range-split activity when the locked chart overlay is tapped,
 * passing the fixed tag string shown as the source.
 */
package com.calnenia.poker.training.solverplus.ui.preflop.rangesplit;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class UpgradeClickListener implements View.OnClickListener {
    final RangeChartRunnable runnable;

    public UpgradeClickListener(RangeChartRunnable rangeChartRunnable) {
        this.runnable = rangeChartRunnable;
    }

    @Override
    public final void onClick(View view) {
        UpgradePropositionActivity.launch(runnable.activity, "PREFLOP_RANGE_SPLITS");
    }
}
