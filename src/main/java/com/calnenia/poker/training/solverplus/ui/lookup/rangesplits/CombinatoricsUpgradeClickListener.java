/*
 * Click handler for the combinatorics lock overlay that opens UpgradePropositionActivity with the
 * "COMBINATORICS" tag; CombinatoricsRenderTask attaches it only when the license is not upgraded.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class CombinatoricsUpgradeClickListener implements View.OnClickListener {

    final CombinatoricsRenderTask renderTask;

    public CombinatoricsUpgradeClickListener(CombinatoricsRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public final void onClick(View view) {
        // Open the upgrade screen
        UpgradePropositionActivity.launch(renderTask.activity, "COMBINATORICS");
    }

}
