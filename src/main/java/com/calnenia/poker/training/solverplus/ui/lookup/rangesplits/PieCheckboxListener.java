/*
 * Handles choosing the pie chart in a set of rounded checkbox views that act like a single-choice
 * group. It switches every other checkbox to its off style, stores PIE as the chart for the
 * current page type in SplitViewState, then redraws the page from the full ranges. The full lists,
 * pies and aggregated combos fill both the shown and the all-range slots, so no action-result
 * subset survives the switch.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.ViewGroup;

import com.calnenia.poker.training.solverplus.lookup.eqev.EquityPie;
import com.calnenia.poker.training.solverplus.ui.views.ChangeListener;
import com.calnenia.poker.training.solverplus.ui.views.SolverRoundedRectCheckboxView;

import java.util.List;

public class PieCheckboxListener implements ChangeListener {
    final EqEvDisplayActivity activity;
    final List checkboxViews;
    final SolverRoundedRectCheckboxView pieCheckboxView;
    final EquityMode pageType;
    final ViewGroup pageView;
    final String ipTitle;
    final List allIpPoints;
    final String oopTitle;
    final List allOopPoints;
    final List actionResultsForPage;
    final EquityPie allIpPie;
    final EquityPie allOopPie;
    final List allIpAggregatedCombos;
    final List allOopAggregatedCombos;

    public PieCheckboxListener(EqEvDisplayActivity activity, List checkboxViews, SolverRoundedRectCheckboxView pieCheckboxView, EquityMode pageType, ViewGroup pageView, String ipTitle, List allIpPoints, String oopTitle, List allOopPoints, List actionResultsForPage, EquityPie allIpPie, EquityPie allOopPie, List allIpAggregatedCombos, List allOopAggregatedCombos) {
        this.activity = activity;
        this.checkboxViews = checkboxViews;
        this.pieCheckboxView = pieCheckboxView;
        this.pageType = pageType;
        this.pageView = pageView;
        this.ipTitle = ipTitle;
        this.allIpPoints = allIpPoints;
        this.oopTitle = oopTitle;
        this.allOopPoints = allOopPoints;
        this.actionResultsForPage = actionResultsForPage;
        this.allIpPie = allIpPie;
        this.allOopPie = allOopPie;
        this.allIpAggregatedCombos = allIpAggregatedCombos;
        this.allOopAggregatedCombos = allOopAggregatedCombos;
    }

    @Override
    public final void onChanged() {
        for (Object otherCheckboxView : checkboxViews) {
            // Identity check against the pie checkbox itself, which is not restyled here. A
            // non-checkbox element in the list would fail the cast.
            if (otherCheckboxView != pieCheckboxView) {
                ((SolverRoundedRectCheckboxView) otherCheckboxView).applyOffStyle();
            }
        }

        SplitViewState splitViewstate = EqEvDisplayActivity.getSplitState(activity);
        splitViewstate.selectChart(ChartType.PIE, pageType);

        // The filter index is fixed at 0 instead of being kept, unlike the narrowing toggle on
        // action-result pages.
        activity.showPage(pageView, ipTitle, allIpPoints, oopTitle, allOopPoints, actionResultsForPage, allIpPie, allOopPie, 0, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie, allIpAggregatedCombos, allOopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
    }
}
