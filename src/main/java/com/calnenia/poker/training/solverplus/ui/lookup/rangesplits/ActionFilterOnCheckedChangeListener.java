/*
 * Binds one radio button of an action filter to a full re-render of an EV/equity page. At
 * construction it captures every list, pie and title that the page needs for both positions,
 * filtered and unfiltered, plus the filter index and display type. When the button becomes
 * checked, it passes all of them to the activity's renderPage. Nothing is recomputed on click; the
 * render uses the captured objects held by reference, so later changes to those lists are seen at
 * render time.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvAggregatedCombo;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvForActionResultPage;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvPie;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvPoint;

import java.util.List;

class ActionFilterOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final int selectedFilterIndex;
    private final EqEvChartDisplayType pageType;
    private final List<EqEvAggregatedCombo> allIpAggregatedCombos;
    private final List<EqEvAggregatedCombo> allOopAggregatedCombos;
    private final List<EqEvAggregatedCombo> ipAggregatedCombos;
    private final List<EqEvAggregatedCombo> oopAggregatedCombos;
    private final List<EqEvForActionResultPage> actionResultsForPage;
    private EqEvDisplayActivity activity;
    private final RadioButton radioButton;
    private final ViewGroup pageView;
    private final String ipTitle;
    private final String oopTitle;
    private final List<EqEvPoint> ipPoints;
    private final List<EqEvPoint> oopPoints;
    private final EqEvPie ipPie;
    private final EqEvPie oopPie;
    private final List<EqEvPoint> allIpPoints;
    private final List<EqEvPoint> allOopPoints;
    private final EqEvPie allIpPie;
    private final EqEvPie allOopPie;

    /**
     * The argument order here differs from renderPage: this constructor takes both titles, then
     * both point lists, and puts the action results before the page view. renderPage pairs each
     * title with its point list and takes the action results after them. From the pies onward the
     * order matches, and neighbours share types, so a swap compiles.
     */
    public ActionFilterOnCheckedChangeListener(EqEvDisplayActivity activity, RadioButton radioButton, List<EqEvForActionResultPage> actionResultsForPage, ViewGroup pageView, String ipTitle, String oopTitle, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints, EqEvPie ipPie, EqEvPie oopPie, int selectedFilterIndex, EqEvChartDisplayType pageType, List<EqEvPoint> allIpPoints, List<EqEvPoint> allOopPoints, EqEvPie allIpPie, EqEvPie allOopPie, List<EqEvAggregatedCombo> ipAggregatedCombos, List<EqEvAggregatedCombo> oopAggregatedCombos, List<EqEvAggregatedCombo> allIpAggregatedCombos, List<EqEvAggregatedCombo> allOopAggregatedCombos) {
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
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A radio group unchecks the old button as it checks the new one, firing this listener on
        // both; acting only on the checked call renders the page once per selection change.
        if (isChecked) {
            this.activity.renderPage(pageView, ipTitle, ipPoints, oopTitle, oopPoints, actionResultsForPage, ipPie, oopPie, selectedFilterIndex, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie, ipAggregatedCombos, oopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
        }
    }
}
