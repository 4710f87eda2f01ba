/*
 * Thread that renders the range chart from all of the activity's range display items, reading that
 * list when the thread runs.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

public class RangeUpdateThread extends Thread {

	final ActionHandRangeDisplayActivity activity;

	public RangeUpdateThread(ActionHandRangeDisplayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		ActionHandRangeDisplayActivity.renderRangeChart(activity, ActionHandRangeDisplayActivity.getAllRangeDisplayItems(activity));
	}

}
