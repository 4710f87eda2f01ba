package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;

public class RangeItemToggleListener implements View.OnClickListener {

	final RangeChartRenderer renderer;
	final RangeDisplayItem rangeDisplayItem;

	public RangeItemToggleListener(RangeChartRenderer renderer, RangeDisplayItem rangeDisplayItem) {
		this.renderer = renderer;
		this.rangeDisplayItem = rangeDisplayItem;
	}	

    @Override
    public final void onClick(View v) {


    	if (ActionHandRangeDisplayActivity.getSelectedItems(renderer.activity).contains(rangeDisplayItem)) {
    		ActionHandRangeDisplayActivity.getSelectedItems(renderer.activity).remove(rangeDisplayItem);
    		ActionHandRangeDisplayActivity.getUnselectedItems(renderer.activity).add(rangeDisplayItem);
    	} else {
    		ActionHandRangeDisplayActivity.getSelectedItems(renderer.activity).add(rangeDisplayItem);
    		ActionHandRangeDisplayActivity.getUnselectedItems(renderer.activity).remove(rangeDisplayItem);
    	}

		renderer.activity.loadCombinatorics();



    	
	}
}
