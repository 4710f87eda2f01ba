/*
 * Reacts to the narrowing toggle on an action-result page: it records the new on/off value in the
 * activity's shared SplitViewState and then asks the activity to redraw the same page. The redraw
 * shows the chosen action result's own IP and OOP points, pies and aggregated combos. The
 * full-range lists and pies are passed alongside unchanged, and the filter index captured at
 * construction is kept, so the page stays on the same filter.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.calnenia.poker.training.solverplus.lookup.eqev.ActionSpotSummary;
import com.calnenia.poker.training.solverplus.lookup.eqev.EquityPie;

import java.util.List;

public class ActionResultNarrowingListener implements CompoundButton.OnCheckedChangeListener {

    final EqEvDisplayActivity activity;
    final ViewGroup pageView;
    final String ipTitle;
    /**
     * Source of the per-action data that is shown; the all-* fields hold the full range passed
     * next to it.
     */
    final ActionSpotSummary actionResultPage;
    final String oopTitle;
    final List actionResultsForPage;
    final int selectedFilterIndex;
    final EquityMode pageType;
    final List allIpPoints;
    final List allOopPoints;
    final EquityPie allIpPie;
    final EquityPie allOopPie;
    final List allIpAggregatedCombos;
    final List allOopAggregatedCombos;

    public ActionResultNarrowingListener(EqEvDisplayActivity activity, ViewGroup pageView, String ipTitle, ActionSpotSummary actionResultPage, String oopTitle, List actionResultsForPage, int selectedFilterIndex, EquityMode pageType, List allIpPoints, List allOopPoints, EquityPie allIpPie, EquityPie allOopPie, List allIpAggregatedCombos, List allOopAggregatedCombos) {
        this.activity = activity;
        this.pageView = pageView;
        this.ipTitle = ipTitle;
        this.actionResultPage = actionResultPage;
        this.oopTitle = oopTitle;
        this.actionResultsForPage = actionResultsForPage;
        this.selectedFilterIndex = selectedFilterIndex;
        this.pageType = pageType;
        this.allIpPoints = allIpPoints;
        this.allOopPoints = allOopPoints;
        this.allIpPie = allIpPie;
        this.allOopPie = allOopPie;
        this.allIpAggregatedCombos = allIpAggregatedCombos;
        this.allOopAggregatedCombos = allOopAggregatedCombos;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is written before showPage is called, so the redraw runs after the flag has
        // changed.
        SplitViewState splitState = EqEvDisplayActivity.getSplitState(activity);
        splitState.setRangeSplitNarrowing(isChecked);

        activity.showPage(pageView, ipTitle, actionResultPage.getIpPoints(), oopTitle, actionResultPage.getOopPoints(), actionResultsForPage, actionResultPage.getIpPie(), actionResultPage.getOopPie(), selectedFilterIndex, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie, actionResultPage.getIpAggregatedCombos(), actionResultPage.getOopAggregatedCombos(), allIpAggregatedCombos, allOopAggregatedCombos);
    }
}
