/*
 * Forwards a tap on a decision row to the adapter's static range-splits opener. It passes along
 * the decision point, its row item and a street, all fixed when the listener was built, so each
 * bound row needs its own instance.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

import com.calnenia.poker.training.solverplus.lookup.DecisionPoint;
import com.calnenia.poker.training.solverplus.spots.Street;

public class DecisionClickListener implements View.OnClickListener {
    private final GtoRunoutAdapter adapter;
    private final DecisionPoint item;
    private final GtoRunoutDecisionPointItem gtoRunoutDecisionPointItem;
    private final Street streetType;

    public DecisionClickListener(GtoRunoutAdapter adapter,
                                  DecisionPoint item,
                                  GtoRunoutDecisionPointItem gtoRunoutDecisionPointItem,
                                  Street streetType) {
        this.adapter = adapter;
        this.item = item;
        this.gtoRunoutDecisionPointItem = gtoRunoutDecisionPointItem;
        this.streetType = streetType;
    }

    @Override
    public final void onClick(View v) {
        // The view argument is ignored; only the captured values decide what opens.
        GtoRunoutAdapter.openRangeSplits(adapter, item, gtoRunoutDecisionPointItem, streetType);
    }
}
