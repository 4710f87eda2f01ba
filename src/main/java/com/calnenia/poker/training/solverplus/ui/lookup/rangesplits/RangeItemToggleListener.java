/*
 * When an item's legend row is tapped, moves the item between the activity's shown and hidden
 * collections, then calls the activity's loadCombinatorics.
 */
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


    	// Whether the item is in the shown collection decides the direction: it is taken out of
    	// one collection and put into the other.
    	if (ActionHandRangeDisplayActivity.getShownRangeDisplayItems(renderer.activity).contains(rangeDisplayItem)) {
    		ActionHandRangeDisplayActivity.getShownRangeDisplayItems(renderer.activity).remove(rangeDisplayItem);
    		ActionHandRangeDisplayActivity.getHiddenRangeDisplayItems(renderer.activity).add(rangeDisplayItem);
    	} else {
    		ActionHandRangeDisplayActivity.getShownRangeDisplayItems(renderer.activity).add(rangeDisplayItem);
    		ActionHandRangeDisplayActivity.getHiddenRangeDisplayItems(renderer.activity).remove(rangeDisplayItem);
    	}

		renderer.activity.loadCombinatorics();



    	
	}
}
