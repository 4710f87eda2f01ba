/*
 * Opens the equity and EV view for the spot currently shown in the range screen. All arguments
 * come from the activity's static getters, so they are read at click time, not when the listener
 * is created.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.content.Intent;
import android.view.View;

public class RangeHandEqEvClickListener implements View.OnClickListener {
    final ActionHandRangeDisplayActivity activity;

    public RangeHandEqEvClickListener(ActionHandRangeDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The chain expects the lookup criteria, its available spot and the villain spot selection
        // to be non-null; a null anywhere throws NullPointerException.
        Intent intent = EqEvDisplayActivity.newIntentToShowEqEv(activity, ActionHandRangeDisplayActivity.getStreetType(), ActionHandRangeDisplayActivity.getPlayerType(), ActionHandRangeDisplayActivity.getNodeId(), ActionHandRangeDisplayActivity.getGtoLookupCriteria().getAvailableSpot().getGuid(), ActionHandRangeDisplayActivity.getGtoLookupCriteria().getPreflopActionId(), ActionHandRangeDisplayActivity.getGtoLookupCriteria().getBoardCardsStringRepresentation(), ActionHandRangeDisplayActivity.getGtoLookupCriteria().getAvailableSpot().getHero(), ActionHandRangeDisplayActivity.getGtoLookupCriteria().getAvailableSpot().getVillainSpotSelection().getVillain(), ActionHandRangeDisplayActivity.getGtoLookupCriteria().getAvailableSpot().getVillainSpotSelection().getOop(), ActionHandRangeDisplayActivity.getWeightedFrequency());
        activity.startActivity(intent);
    }
}
