/*
 * Turns a player's available preflop decisions into display items, each holding an action type, an
 * optional sizing, per-hand ranges and a frequency, and picks a colour for each item.
 * createForPlayer wraps every decision, sorts the list with compareTo, and then stores each item's
 * sorted position in itemIndex. getColorResourceId depends on that index for sized actions, so
 * items should come from createForPlayer or have setItemIndex called after sorting.
 */
package com.calnenia.poker.training.solverplus.ui.preflop.rangesplit;

import androidx.annotation.ColorRes;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.preflop.PreflopAvailableDecision;
import com.calnenia.poker.training.solverplus.preflop.PreflopPlayerActionType;
import com.calnenia.poker.training.solverplus.preflop.WeightedRangeNashHand;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.spots.StackSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PreflopMultiwayRangeSplitDisplayItem implements Comparable<PreflopMultiwayRangeSplitDisplayItem> {

    private final float frequency;
    private final Map<StartingHand, WeightedRangeNashHand> rangesByHand;
    private final StackSize amount;
    private final PreflopPlayerActionType actionType;
    /**
     * Position in the sorted list. It stays 0 for items built directly with the constructor until
     * setItemIndex is called.
     */
    private int itemIndex;

    public static List<PreflopMultiwayRangeSplitDisplayItem> createForPlayer(List<PreflopAvailableDecision> availableDecisionList) {
        List<PreflopMultiwayRangeSplitDisplayItem> items = new ArrayList<>();
        for (PreflopAvailableDecision availableDecision : availableDecisionList) {
            items.add(new PreflopMultiwayRangeSplitDisplayItem(availableDecision.getAction(), availableDecision.getAsBet(), availableDecision.getActionRangesByHand(), availableDecision.getFrequency()));
        }
        sortRangeDisplayItems(items);
        return items;
    }

    /**
     * Indexes are assigned only after sorting, so index 0 always means the first item in display
     * order.
     */
    private static void sortRangeDisplayItems(List<PreflopMultiwayRangeSplitDisplayItem> data) {
        Collections.sort(data);
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setItemIndex(i);
        }
    }

    public PreflopMultiwayRangeSplitDisplayItem(PreflopPlayerActionType actionType, StackSize amount, Map<StartingHand, WeightedRangeNashHand> rangesByHand, float frequency) {
        this.actionType = actionType;
        this.amount = amount;
        this.rangesByHand = rangesByHand;
        this.frequency = frequency;
    }

    public float getFrequency() {
        return frequency;
    }

    /**
     * Returns the same stored value as getFrequency, with no scaling.
     */
    public float getPercentage() {
        return frequency;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public PreflopPlayerActionType getActionType() {
        return actionType;
    }

    public StackSize getAmount() {
        return amount;
    }

    public Map<StartingHand, WeightedRangeNashHand> getRangesByHand() {
        return rangesByHand;
    }

    @ColorRes
    public int getColorResourceId() {
        if (actionType == PreflopPlayerActionType.CHECK) {
            return R.color.training_gto_details_range_selection_check;
        } else if (actionType == PreflopPlayerActionType.FOLD) {
            return R.color.training_gto_details_range_selection_fold;
        } else if (actionType == PreflopPlayerActionType.CALL) {
            return R.color.training_gto_details_range_selection_call;
        } else if (actionType == PreflopPlayerActionType.LIMP) {
            return R.color.training_gto_details_range_selection_limp;
        } else if (actionType.isHasAmount()) {
            if (itemIndex == 0) {
                return R.color.training_gto_details_range_selection_bet_0;
            } else if (itemIndex == 1) {
                return R.color.training_gto_details_range_selection_bet_1;
            } else if (itemIndex == 2) {
                return R.color.training_gto_details_range_selection_bet_2;
            } else if (itemIndex == 3) {
                return R.color.training_gto_details_range_selection_bet_3;
            } else if (itemIndex == 4) {
                return R.color.training_gto_details_range_selection_bet_4;
            }
        }
        return R.color.training_gto_details_range_selection;
    }

    /**
     * Items with a non-zero amount sort first, largest amount first. Items with a null or zero
     * amount come after them, in reverse action-type order. Example: comparing a 250-hundredths
     * item against a 1000 one gives Integer.compare(1000, 250) = 1, so the 1000 item sorts ahead.
     */
    @Override
    public int compareTo(PreflopMultiwayRangeSplitDisplayItem item) {
        if (item.amount == null && amount == null) {
            return item.actionType.compareTo(actionType);
        }
        if ((item.amount == null || item.amount.isZero()) && (amount == null || amount.isZero())) {
            return item.actionType.compareTo(actionType);
        }
        // Only the other item lacks an amount, so this item sorts before it.
        if (item.amount == null || item.amount.isZero()) {
            return -1;
        }
        if (amount == null || amount.isZero()) {
            return 1;
        }
        return Integer.compare(item.amount.getStacksizeInHundredths(), amount.getStacksizeInHundredths());
    }

}
