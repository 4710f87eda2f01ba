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
        Intent intent = EqEvDisplayActivity.buildIntent(activity, ActionHandRangeDisplayActivity.getRangeContext(), ActionHandRangeDisplayActivity.getHandContext(), ActionHandRangeDisplayActivity.getSpotContext(), ActionHandRangeDisplayActivity.getSelectedAction().getAvailableSpot().getGuid(), ActionHandRangeDisplayActivity.getSelectedAction().getPreflopActionId(), ActionHandRangeDisplayActivity.getSelectedAction().getBoardCardsStringRepresentation(), ActionHandRangeDisplayActivity.getSelectedAction().getAvailableSpot().getHero(), ActionHandRangeDisplayActivity.getSelectedAction().getAvailableSpot().getVillainSpotSelection().getVillain(), ActionHandRangeDisplayActivity.getSelectedAction().getAvailableSpot().getVillainSpotSelection().getOop(), ActionHandRangeDisplayActivity.getAnalysisMode());
        activity.startActivity(intent);
    }
}
