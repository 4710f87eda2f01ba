/*
 * When the lock overlay on the range chart is tapped, opens the upgrade screen from the renderer's
 * activity and passes the string RANGE_SPLITS.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class UpgradeClickListener implements View.OnClickListener {

	final RangeChartRenderer renderer;

	public UpgradeClickListener(RangeChartRenderer renderer) {
		this.renderer = renderer;
	}	

    @Override
    public final void onClick(View v) {

    	
    	UpgradePropositionActivity.launch(renderer.activity, "RANGE_SPLITS");
    	
	}
}
