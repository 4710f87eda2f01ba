/*
 * Handles the narrowing toggle on the full-range page. It saves the new on/off value in
 * SplitViewState, then redraws the page with the whole IP and OOP ranges, the full pies and
 * aggregated combos, and filter index 0.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.calnenia.poker.training.solverplus.lookup.eqev.EquityPie;

import java.util.ArrayList;
import java.util.List;

public class RangeSplitNarrowingListener implements CompoundButton.OnCheckedChangeListener {
    final EqEvDisplayActivity activity;
    final ViewGroup pageView;
    final String ipTitle;
    /**
     * Full-range points, kept as the originals and copied afresh on each toggle.
     */
    final List allIpPoints;
    final String oopTitle;
    final List allOopPoints;
    final List actionResultsForPage;
    final EquityPie allIpPie;
    final EquityPie allOopPie;
    final EquityMode pageType;
    final List allIpAggregatedCombos;
    final List allOopAggregatedCombos;

    public RangeSplitNarrowingListener(EqEvDisplayActivity activity, ViewGroup pageView, String ipTitle, List allIpPoints, String oopTitle, List allOopPoints, List actionResultsForPage, EquityPie allIpPie, EquityPie allOopPie, EquityMode pageType, List allIpAggregatedCombos, List allOopAggregatedCombos) {
        this.activity = activity;
        this.pageView = pageView;
        this.ipTitle = ipTitle;
        this.allIpPoints = allIpPoints;
        this.oopTitle = oopTitle;
        this.allOopPoints = allOopPoints;
        this.actionResultsForPage = actionResultsForPage;
        this.allIpPie = allIpPie;
        this.allOopPie = allOopPie;
        this.pageType = pageType;
        this.allIpAggregatedCombos = allIpAggregatedCombos;
        this.allOopAggregatedCombos = allOopAggregatedCombos;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SplitViewState splitState = EqEvDisplayActivity.getSplitState(activity);
        splitState.setRangeSplitNarrowing(isChecked);
        // The shown point lists are new ArrayList copies, while the all-range arguments are the
        // originals. Adding, removing or sorting in the shown lists therefore leaves allIpPoints
        // and allOopPoints unchanged, though the point objects themselves are shared.
        activity.showPage(pageView, ipTitle, new ArrayList<>(allIpPoints), oopTitle, new ArrayList<>(allOopPoints), actionResultsForPage, allIpPie, allOopPie, 0, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie, allIpAggregatedCombos, allOopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
    }
}
