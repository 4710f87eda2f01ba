/*
 * Redraws an equity page for one filter choice when its radio button becomes checked. Each
 * listener captures a complete snapshot at creation: the filtered IP and OOP points, pies and
 * aggregated combos for its choice, their full-range counterparts, the titles, page view, page
 * type and filter index. On a check it hands all of them to the activity's renderPage; showPage is
 * not used here. Nothing happens on uncheck. When a radio group moves the check from one button to
 * another, only the newly checked button's listener redraws.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.calnenia.poker.training.solverplus.lookup.eqev.ActionSpotSummary;
import com.calnenia.poker.training.solverplus.lookup.eqev.ComboAggregate;
import com.calnenia.poker.training.solverplus.lookup.eqev.ComboPoint;
import com.calnenia.poker.training.solverplus.lookup.eqev.EquityPie;

import java.util.List;

public class RadioRefreshListener implements CompoundButton.OnCheckedChangeListener {
    private final List<ComboAggregate> allIpAggregatedCombos;
    private final List<ComboAggregate> allOopAggregatedCombos;
    /**
     * Combos for this filter's subset, as opposed to the all-* lists that hold the whole range;
     * both sets are forwarded together on every redraw.
     */
    private final List<ComboAggregate> ipAggregatedCombos;
    private final List<ComboAggregate> oopAggregatedCombos;
    private EqEvDisplayActivity activity;
    private final RadioButton radioButton;
    private final List<ActionSpotSummary> actionResultsForPage;
    private final ViewGroup pageView;
    private final String ipTitle;
    private final String oopTitle;
    private final List<ComboPoint> ipPoints;
    private final List<ComboPoint> oopPoints;
    private final EquityPie ipPie;
    private final EquityPie oopPie;
    /**
     * Captured at construction and sent back unchanged, so each radio button redraws with the
     * filter index it was built for.
     */
    private final int selectedFilterIndex;
    private final EquityMode pageType;
    private final List<ComboPoint> allIpPoints;
    private final List<ComboPoint> allOopPoints;
    private final EquityPie allIpPie;
    private final EquityPie allOopPie;

    public RadioRefreshListener(EqEvDisplayActivity activity, RadioButton radioButton, List<ActionSpotSummary> actionResultsForPage,
                                ViewGroup pageView, String ipTitle, String oopTitle, List<ComboPoint> ipPoints, List<ComboPoint> oopPoints, EquityPie ipPie,
                                EquityPie oopPie, int selectedFilterIndex, EquityMode pageType, List<ComboPoint> allIpPoints, List<ComboPoint> allOopPoints,
                                EquityPie allIpPie, EquityPie allOopPie, List<ComboAggregate> ipAggregatedCombos, List<ComboAggregate> oopAggregatedCombos, List<ComboAggregate> allIpAggregatedCombos, List<ComboAggregate> allOopAggregatedCombos) {
        this.allIpAggregatedCombos = allIpAggregatedCombos;
        this.allOopAggregatedCombos = allOopAggregatedCombos;
        this.ipAggregatedCombos = ipAggregatedCombos;
        this.oopAggregatedCombos = oopAggregatedCombos;
        this.pageType = pageType;
        this.selectedFilterIndex = selectedFilterIndex;
        this.activity = activity;
        this.radioButton = radioButton;
        this.actionResultsForPage = actionResultsForPage;
        this.pageView = pageView;
        this.ipTitle = ipTitle;
        this.oopTitle = oopTitle;
        this.ipPoints = ipPoints;
        this.oopPoints = oopPoints;
        this.ipPie = ipPie;
        this.oopPie = oopPie;
        this.allIpPoints = allIpPoints;
        this.allOopPoints = allOopPoints;
        this.allIpPie = allIpPie;
        this.allOopPie = allOopPie;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Ignoring false avoids a second redraw from the button that is being unchecked.
        if (isChecked) {
            activity.renderPage(pageView, ipTitle, ipPoints, oopTitle, oopPoints, actionResultsForPage, ipPie, oopPie, selectedFilterIndex, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie, ipAggregatedCombos, oopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
        }
    }
}
