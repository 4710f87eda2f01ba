/*
 * Runnable that refreshes the range viewer after a grouping pass. It redraws the chart views and
 * actions, updates the range lock, and then rebuilds the legend with one row per hero range
 * flagged for display, in list order. The activity and spot come from the given
 * RangeGroupingThread, and the task does nothing if that thread is no longer the activity's
 * current one.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.RangeChart;
import com.calnenia.poker.training.solverplus.spots.RangeLegend;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LegendRefreshTask implements Runnable {

    private final RangeGroupingThread thread;
    private final List chartViews;
    private final List heroRanges;

    public LegendRefreshTask(RangeGroupingThread thread, List chartViews, List heroRanges) {
        this.thread = thread;
        this.chartViews = chartViews;
        this.heroRanges = heroRanges;
    }

    @Override
    public void run() {
        // A newer grouping thread may have replaced this one before the task runs. Returning early
        // keeps stale chart and legend data from overwriting the newer results.
        if (thread.activity.rangeGroupingThread != thread) {
            return;
        }
        StartGtoLookupActivity.populateRangeAndActions(thread.activity, this.chartViews, this.thread.availableSpot);
        StartGtoLookupActivity.updateRangeLock(thread.activity, thread.availableSpot);
        ViewGroup rangeLegendContainer = (ViewGroup) thread.activity.findViewById(R.id.chart_legend_container);
        // Clearing first stops legend rows from piling up across refreshes. If no range is flagged
        // for display, the container is left empty.
        rangeLegendContainer.removeAllViews();
        for (Object heroRangeObject : this.heroRanges) {
            RangeChart heroRange = (RangeChart) heroRangeObject;
            if (heroRange.isShowInRangeViewer()) {
                View rangeLegendView = thread.activity.getLayoutInflater().inflate(R.layout.range_chart_legend, null);
                RangeLegend legend = heroRange.getLegend();
                TextView label = rangeLegendView.findViewById(R.id.legend_text_1);
                // Label example: legend label "bet", bet size "75%" and combo percent "12.5%" give
                // "BET 75% (12.5%)". StringUtils.isEmpty treats null and "" alike, so a missing
                // part is dropped together with its space or brackets.
                String labelContents = legend.getLabel().toUpperCase();
                if(!StringUtils.isEmpty(heroRange.getBetSize())) {
                    labelContents += " " + heroRange.getBetSize();
                }
                if(!StringUtils.isEmpty(heroRange.getComboCountPercent())) {
                    labelContents += " (" + heroRange.getComboCountPercent() + ")";
                }
                label.setText(labelContents);
                ImageView colorBlock = rangeLegendView.findViewById(R.id.legend_icon_marker);
                colorBlock.setImageResource(R.drawable.legend_box_bg);
                // The colour comes from the legend's colour resource and is applied as a tint over
                // the one legend box drawable, so every row uses the same shape in a different
                // colour.
                ColorStateList stateList = thread.activity.getResources().getColorStateList(legend.getColorResourceId());
                colorBlock.setImageTintList(stateList);
                rangeLegendContainer.addView(rangeLegendView);
            }
        }
    }
}
