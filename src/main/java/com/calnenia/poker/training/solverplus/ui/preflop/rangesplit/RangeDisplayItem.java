/*
 * Holds one action, its optional amount, a map from hand to range and a frequency. It sorts items
 * and picks their chart color. Sorting puts items with a nonzero amount first, largest amount
 * first. Items where both amounts are missing or zero fall back to the reverse of ActionType's own
 * order.
 */
package com.calnenia.poker.training.solverplus.ui.preflop.rangesplit;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.spots.StartingHand;

import java.util.Map;

import model.ActionType;
import model.HandRange;

public class RangeDisplayItem implements Comparable {
    private final ActionType actionType;
    private final StackSize amount;
    /**
     * Not set by the constructor, so it is 0 until setItemIndex is called, which gives the first
     * bet color.
     */
    private int itemIndex;
    private final Map<StartingHand, HandRange> rangesByHand;
    private final float frequency;

    public RangeDisplayItem(ActionType actionType, StackSize amount, Map<StartingHand, HandRange> rangesByHand, float frequency) {
        this.actionType = actionType;
        this.amount = amount;
        this.rangesByHand = rangesByHand;
        this.frequency = frequency;
    }

    @Override
    public final int compareTo(Object obj) {
        RangeDisplayItem rangeDisplayItem = (RangeDisplayItem) obj;
        StackSize stackSize = rangeDisplayItem.amount;
        // Handled here and at the next branch: with no amount on either side, the action type
        // decides the order, reversed.
        if (stackSize == null && this.amount == null) {
            return rangeDisplayItem.actionType.compareTo(this.actionType);
        } else if ((stackSize == null || stackSize.isZero()) && (this.amount == null || this.amount.isZero())) {
            return rangeDisplayItem.actionType.compareTo(this.actionType);
        } else {
            StackSize otherAmount = rangeDisplayItem.amount;
            // When only the other item lacks an amount, this item sorts first.
            if (otherAmount == null || otherAmount.isZero()) {
                return -1;
            }
            StackSize ownAmount = this.amount;
            if (ownAmount == null || ownAmount.isZero()) {
                return 1;
            }
            // The arguments are reversed, so amounts sort in descending order, for example 1000
            // hundredths before 250.
            return Integer.compare(rangeDisplayItem.amount.getStacksizeInHundredths(), this.amount.getStacksizeInHundredths());
        }
    }

    public ActionType getActionType() {
        return this.actionType;
    }

    public StackSize getAmount() {
        return this.amount;
    }

    /**
     * Check, fold, call and limp have fixed colors. Actions with an amount take a color from
     * itemIndex 0 to 4; any other index, and any other action, gets the default selection color.
     */
    public int getColorResourceId() {
        if (this.actionType == ActionType.CHECK) {
            return R.color.training_gto_details_range_selection_check;
        } else if (this.actionType == ActionType.FOLD) {
            return R.color.training_gto_details_range_selection_fold;
        } else if (this.actionType == ActionType.CALL) {
            return R.color.training_gto_details_range_selection_call;
        } else if (this.actionType == ActionType.LIMP) {
            return R.color.training_gto_details_range_selection_limp;
        } else if (this.actionType.isHasAmount()) {
            int index = this.itemIndex;
            if (index == 0) {
                return R.color.training_gto_details_range_selection_bet_0;
            } else if (index == 1) {
                return R.color.training_gto_details_range_selection_bet_1;
            } else if (index == 2) {
                return R.color.training_gto_details_range_selection_bet_2;
            } else if (index == 3) {
                return R.color.training_gto_details_range_selection_bet_3;
            } else if (index == 4) {
                return R.color.training_gto_details_range_selection_bet_4;
            } else {
                return R.color.training_gto_details_range_selection;
            }
        } else {
            return R.color.training_gto_details_range_selection;
        }
    }

    public float getFrequency() {
        return this.frequency;
    }

    public int getItemIndex() {
        return this.itemIndex;
    }

    /**
     * Returns the same stored value as getFrequency, with no scaling.
     */
    public float getPercentage() {
        return this.frequency;
    }

    public Map<StartingHand, HandRange> getRangesByHand() {
        return this.rangesByHand;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
