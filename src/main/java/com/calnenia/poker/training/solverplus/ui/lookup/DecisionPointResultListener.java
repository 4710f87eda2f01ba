/*
 * Handles a finished hand lookup by appending two rows to the runout activity's adapter, a pot and
 * hero stack row and then a decision point row, and then refreshing the list. The activity is
 * reached through the search listener's load listener.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.lookup.HandState;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutDecisionPointItem;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.PotAndStacksizeModel;

public class DecisionPointResultListener implements LookupResultCallback {
    final SpotSearchListener searchListener;

    public DecisionPointResultListener(SpotSearchListener spotSearchListener) {
        this.searchListener = spotSearchListener;
    }

    @Override
    public final void onLookupResult(HandState trainingHand) {
        // Both amounts arrive in hundredths and are wrapped in StackSize unchanged; no scaling
        // happens here.
        StackSize stackSize = new StackSize(trainingHand.getDecisionPoint().getPotInHundredths());
        StackSize stackSize2 = new StackSize(trainingHand.getDecisionPoint().getHeroStacksizeInHundredths());
        GtoRunoutActivity.getGtoRunoutAdapter(this.searchListener.loadListener.activity).addItem(new PotAndStacksizeModel(stackSize, stackSize2));
        GtoRunoutActivity.getGtoRunoutAdapter(this.searchListener.loadListener.activity).addItem(new GtoRunoutDecisionPointItem(trainingHand.getDecisionPoint(), GtoRunoutActivity.getGtoLookupCriteria(this.searchListener.loadListener.activity)));
        // One notify after both adds refreshes the pot row and the decision row together.
        GtoRunoutActivity.getGtoRunoutAdapter(this.searchListener.loadListener.activity).notifyDataSetChanged();
    }
}
