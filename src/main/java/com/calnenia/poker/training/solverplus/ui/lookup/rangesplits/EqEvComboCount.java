/*
 * Serializable value holder for one action's weighted combo total, its action type and an amount
 * stored as an int in hundredths, with no setters. The no-argument constructor leaves the Float
 * total and the action type null and the amount at zero, so code reading such an instance must
 * allow for nulls.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.spots.PlayerActionType;

import java.io.Serializable;

public class EqEvComboCount implements Serializable {

    private Float weightedTotalCombosRangeActionFrequency;

    private PlayerActionType actionType;

    private int stacksizeInHundredths;

    public EqEvComboCount() {

    }

    public EqEvComboCount(Float weightedTotalCombosRangeActionFrequency, PlayerActionType actionType, int stacksizeInHundredths) {
        this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
        this.actionType = actionType;
        this.stacksizeInHundredths = stacksizeInHundredths;
    }

    public Float getWeightedTotalCombosRangeActionFrequency() {
        return weightedTotalCombosRangeActionFrequency;
    }

    public PlayerActionType getActionType() {
        return actionType;
    }

    public int getStacksizeInHundredths() {
        return stacksizeInHundredths;
    }
}
