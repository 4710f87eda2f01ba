/*
 * Turns a player's available decisions into display items, one per decision, then sorts them and
 * numbers each item with its sorted position.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.AvailableDecision;
import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.ActionHandRangeDisplayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActionHandRangeDisplayItemFactory {

    public static List<ActionHandRangeDisplayItem> createForPlayer(List<AvailableDecision> availableDecisionsForPlayer) {
        List<ActionHandRangeDisplayItem> actionHandRangeDisplayItems = new ArrayList<>();
        for (AvailableDecision availableDecision : availableDecisionsForPlayer) {
            // Copies the decision's per-hand ranges, range splits, action type, bet and both
            // weighted frequencies into the item.
            actionHandRangeDisplayItems.add(new ActionHandRangeDisplayItem(
                    availableDecision.getActionRangesByHand(),
                    availableDecision.getWeightedFrequencyRangeSplitsByHand(),
                    availableDecision.getActionType(),
                    availableDecision.getAsBet(),
                    availableDecision.getWeightedAverageRangeActionFrequency(),
                    availableDecision.getWeightedTotalCombosRangeActionFrequency()
            ));
        }
        // Runs after all items exist, because each index is taken from the final order.
        sortRangeDisplayItems(actionHandRangeDisplayItems);
        return actionHandRangeDisplayItems;
    }

    private static void sortRangeDisplayItems(List<ActionHandRangeDisplayItem> actionHandRangeDisplayItems) {
        // Uses the items' own natural ordering; Collections.sort is stable, so equal items keep
        // their input order.
        Collections.sort(actionHandRangeDisplayItems);
        for (int i = 0; i < actionHandRangeDisplayItems.size(); i++) {
            // The index equals the display position, so three sorted items get 0, 1 and 2; an
            // empty input returns an empty list.
            actionHandRangeDisplayItems.get(i).setItemIndex(i);
        }
    }

}
