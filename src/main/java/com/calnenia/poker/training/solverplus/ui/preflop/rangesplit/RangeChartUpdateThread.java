/*
 * Background thread that rebuilds the range chart from the activity's full item list;
 * populateRangeChart itself posts the finished view to the UI thread.
 */
package com.calnenia.poker.training.solverplus.ui.preflop.rangesplit;

public class RangeChartUpdateThread extends Thread {
    final PreflopMultiwayRangeSplitActivity activity;

    public RangeChartUpdateThread(PreflopMultiwayRangeSplitActivity preflopMultiwayRangeSplitActivity) {
        this.activity = preflopMultiwayRangeSplitActivity;
    }

    @Override
    public final void run() {
        PreflopMultiwayRangeSplitActivity.populateRangeChart(activity, PreflopMultiwayRangeSplitActivity.getAllRangeDisplayItems(activity));
    }
}
