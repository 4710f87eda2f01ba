/*
 * Shows the combos of one starting hand when its cell is clicked, by calling the activity's static
 * renderComboContainer with the activity, that hand and the list of range display items captured
 * at construction.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;

import com.calnenia.poker.training.solverplus.spots.StartingHand;

import java.util.List;

public class RangeHandClickListener implements View.OnClickListener {
    final ActionHandRangeDisplayActivity activity;
    final StartingHand iteratingRangeHand;
    final List rangeDisplayItems;

    public RangeHandClickListener(ActionHandRangeDisplayActivity activity, StartingHand iteratingRangeHand, List rangeDisplayItems) {
        this.activity = activity;
        this.iteratingRangeHand = iteratingRangeHand;
        this.rangeDisplayItems = rangeDisplayItems;
    }

    @Override
    public final void onClick(View v) {
        ActionHandRangeDisplayActivity.renderComboContainer(activity, iteratingRangeHand, rangeDisplayItems);
    }
}
