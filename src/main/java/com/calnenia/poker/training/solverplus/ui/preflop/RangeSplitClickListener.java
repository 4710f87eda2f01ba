/*
 * Sends a tap on a card's range-split button back to the adapter, which opens the range-split
 * screen for that card's actions. The card is fixed when the listener is created during binding.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;

public class RangeSplitClickListener implements View.OnClickListener {
    final GtoRunoutAdapter adapter;
    final DecisionPointItem decisionPointItem;

    public RangeSplitClickListener(GtoRunoutAdapter adapter, DecisionPointItem decisionPointItem) {
        this.adapter = adapter;
        this.decisionPointItem = decisionPointItem;
    }

    @Override
    public final void onClick(View v) {
        adapter.openRangeSplit(decisionPointItem);
    }
}
