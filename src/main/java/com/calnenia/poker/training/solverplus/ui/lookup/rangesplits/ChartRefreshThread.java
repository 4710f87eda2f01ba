/*
 * Runs the activity's combinatorics step on its own thread, using the activity held by the
 * renderer that created it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

public class ChartRefreshThread extends Thread {

	final RangeChartRenderer renderer;

	public ChartRefreshThread(RangeChartRenderer renderer) {
		this.renderer = renderer;
	}	

    @Override
    public final void run() {        
		ActionHandRangeDisplayActivity.runCombinatorics(renderer.activity);		
	}
}
