/*
 * Toggles one range item between the activity's shown and hidden lists when its legend row is
 * tapped. It then covers the screen with the loading overlay and starts a background rebuild of
 * the chart and legend. RangeChartRunnable hides that overlay once the rebuild is done.
 */
package com.calnenia.poker.training.solverplus.ui.preflop.rangesplit;

import android.view.View;

public class LegendRowClickListener implements View.OnClickListener {
    /**
     * Used only to reach the activity.
     */
    final RangeChartRunnable runnable;
    final PreflopMultiwayRangeSplitDisplayItem rangeDisplayItem;

    public LegendRowClickListener(RangeChartRunnable rangeChartRunnable, PreflopMultiwayRangeSplitDisplayItem rangeDisplayItem) {
        this.runnable = rangeChartRunnable;
        this.rangeDisplayItem = rangeDisplayItem;
    }

    @Override
    public final void onClick(View view) {
        // The shown list decides the current state, and the item moves to the other list, so each
        // tap flips it.
        if (PreflopMultiwayRangeSplitActivity.getShownRangeDisplayItems(runnable.activity).contains(rangeDisplayItem)) {
            PreflopMultiwayRangeSplitActivity.getShownRangeDisplayItems(runnable.activity).remove(rangeDisplayItem);
            PreflopMultiwayRangeSplitActivity.getHiddenRangeDisplayItems(runnable.activity).add(rangeDisplayItem);
        } else {
            PreflopMultiwayRangeSplitActivity.getShownRangeDisplayItems(runnable.activity).add(rangeDisplayItem);
            PreflopMultiwayRangeSplitActivity.getHiddenRangeDisplayItems(runnable.activity).remove(rangeDisplayItem);
        }
        // The overlay must go up before the thread starts, because that thread later posts the
        // call that hides it.
        runnable.activity.showFullScreenLoading();
        new RangeChartUpdateThread(runnable.activity).start();
    }
}
