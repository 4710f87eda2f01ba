/*
 * Describes one action in a hand-range split display: its action type, its amount, two per-hand
 * maps of range split cells and two weighted frequency totals. It picks a colour resource for the
 * action. It orders items so that those with an amount come first, largest amount first, followed
 * by actions without an amount. The item index is set after construction, and within this class
 * only the colour choice reads it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.PlayerActionType;
import com.calnenia.poker.training.solverplus.spots.RangeHand;
import com.calnenia.poker.training.solverplus.spots.RangeSplitCell;
import com.calnenia.poker.training.solverplus.spots.Stacksize;

import java.util.Map;

public class ActionHandRangeDisplayItem implements Comparable<ActionHandRangeDisplayItem> {

    private Float weightedAverageRangeActionFrequency;

    private Float weightedTotalCombosRangeActionFrequency;

    private int itemIndex;

    private Map<RangeHand, RangeSplitCell> weightedFrequencyRangesSplitsByHand;

    private Map<RangeHand, RangeSplitCell> rangesByHand;

    private PlayerActionType actionType;

    private Stacksize amount;

    /**
     * Leaves every reference field null and itemIndex at zero.
     */
    public ActionHandRangeDisplayItem() {

    }

    public ActionHandRangeDisplayItem(Map<RangeHand, RangeSplitCell> rangesByHand, Map<RangeHand, RangeSplitCell> weightedFrequencyRangesSplitsByHand, PlayerActionType actionType, Stacksize amount, Float weightedAverageRangeActionFrequency, Float weightedTotalCombosRangeActionFrequency) {
        this.weightedFrequencyRangesSplitsByHand = weightedFrequencyRangesSplitsByHand;
        this.rangesByHand = rangesByHand;
        this.actionType = actionType;
        this.amount = amount;
        this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
        this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
    }

    public Float getWeightedAverageRangeActionFrequency() {
        return weightedAverageRangeActionFrequency;
    }

    public Float getWeightedTotalCombosRangeActionFrequency() {
        return weightedTotalCombosRangeActionFrequency;
    }

    /**
     * Until this is called, itemIndex stays zero, so an action that carries an amount takes the
     * first bet colour.
     */
    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    /**
     * Check, fold and call each map to one fixed colour whatever the index. Any other type that
     * carries an amount gets one of five bet colours by itemIndex 0 to 4. An index of 5 or more,
     * or a type without an amount, falls back to the generic selection colour. Example: a sized
     * action with itemIndex 2 returns the bet_2 colour.
     */
    public int getColorResourceId() {
        if (this.actionType == PlayerActionType.CHECK) {
            return R.color.training_gto_details_range_selection_check;
        }
        if (this.actionType == PlayerActionType.FOLD) {
            return R.color.training_gto_details_range_selection_fold;
        }
        if (this.actionType == PlayerActionType.CALL) {
            return R.color.training_gto_details_range_selection_call;
        }
        if (this.actionType.isHasAmount()) {
            if (this.itemIndex == 0) {
                return R.color.training_gto_details_range_selection_bet_0;
            } else if (this.itemIndex == 1) {
                return R.color.training_gto_details_range_selection_bet_1;
            } else if (this.itemIndex == 2) {
                return R.color.training_gto_details_range_selection_bet_2;
            } else if (this.itemIndex == 3) {
                return R.color.training_gto_details_range_selection_bet_3;
            } else if (this.itemIndex == 4) {
                return R.color.training_gto_details_range_selection_bet_4;
            }
        }
        return R.color.training_gto_details_range_selection;
    }

    public Map<RangeHand, RangeSplitCell> getWeightedFrequencyRangesSplitsByHand() {
        return weightedFrequencyRangesSplitsByHand;
    }

    public Map<RangeHand, RangeSplitCell> getRangesByHand() {
        return rangesByHand;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public PlayerActionType getActionType() {
        return actionType;
    }

    public Stacksize getAmount() {
        return amount;
    }

    @Override
    public int compareTo(ActionHandRangeDisplayItem o) {
        if ((o.amount == null || o.amount.isZero()) && (this.amount == null || this.amount.isZero())) {
            return o.actionType.compareTo(this.actionType);
        }
        if (o.amount == null || o.amount.isZero()) {
            return -1;
        }
        if (this.amount == null || this.amount.isZero()) {
            return 1;
        }
        return Integer.compare(o.amount.getStacksizeInHundredths(), this.amount.getStacksizeInHundredths());
    }
}
