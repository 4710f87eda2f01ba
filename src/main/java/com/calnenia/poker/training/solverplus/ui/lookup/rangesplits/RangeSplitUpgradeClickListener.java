/*
 * Opens the upgrade offer screen when clicked, passing the fixed feature key RANGE_SPLIT_EQ_EV to
 * showUpgrade together with the range display activity.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class RangeSplitUpgradeClickListener implements View.OnClickListener {

    final ActionHandRangeDisplayActivity activity;

    public RangeSplitUpgradeClickListener(ActionHandRangeDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UpgradePropositionActivity.showUpgrade(activity, "RANGE_SPLIT_EQ_EV");
    }
}
