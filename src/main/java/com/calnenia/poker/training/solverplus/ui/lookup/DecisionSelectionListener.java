/*
 * Reacts to a lookup result by adding the decision point's pot-and-stack row and then its decision
 * point item to the runout adapter of the held activity, and redrawing the list. It then asks the
 * activity to advance the runout from the flop. The nodes it passes on are the node id string
 * given at construction, split on colons, and the starting previous actions are a single "r:0"
 * entry.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.lookup.HandState;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutDecisionPointItem;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.PotAndStacksizeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecisionSelectionListener implements LookupResultCallback {
    final GtoRunoutActivity runoutActivity;
    final String nodeIds;

    public DecisionSelectionListener(GtoRunoutActivity gtoRunoutActivity, String nodeIds) {
        this.runoutActivity = gtoRunoutActivity;
        this.nodeIds = nodeIds;
    }

    @Override
    public final void onLookupResult(HandState handState) {
        StackSize potStack = new StackSize(handState.getDecisionPoint().getPotInHundredths());
        StackSize heroStack = new StackSize(handState.getDecisionPoint().getHeroStacksizeInHundredths());
        GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new PotAndStacksizeModel(potStack, heroStack));
        GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new GtoRunoutDecisionPointItem(handState.getDecisionPoint(), GtoRunoutActivity.getGtoLookupCriteria(runoutActivity)));
        // One notifyDataSetChanged after both adds lets the list redraw once with both new rows.
        GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).notifyDataSetChanged();

        String[] initialNodes = new String[]{"r:0"};
        // Both lists are copied into new ArrayLists, so they can grow or shrink, which the
        // fixed-size Arrays.asList views cannot; splitting "r:0:c" gives the three entries r, 0
        // and c.
        List<String> previousActions = new ArrayList<>(Arrays.asList(initialNodes));
        List<String> nodeList = new ArrayList<>(Arrays.asList(nodeIds.split(":")));
        GtoRunoutActivity.advanceRunout(runoutActivity, previousActions, nodeList, Street.FLOP);
    }
}
