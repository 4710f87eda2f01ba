/*
 * Pairs a player action type with a stack-size amount and a color resource id. Equality covers
 * only the action and the amount, so instances can serve as map keys.
 */
package com.calnenia.poker.training.solverplus.combinatorics;

import com.calnenia.poker.training.solverplus.spots.PlayerActionType;
import com.calnenia.poker.training.solverplus.spots.Stacksize;

import java.util.Objects;

public class ActionTypeWithAmount {
    private final PlayerActionType actionType;
    private final Stacksize amount;
    private int colorResourceId;

    public ActionTypeWithAmount(final PlayerActionType actionType, final Stacksize amount, final int colorResourceId) {
        this.actionType = actionType;
        this.colorResourceId = colorResourceId;
        // A null amount becomes a zero Stacksize, so getAmount never returns null.
        if (amount == null) {
            this.amount = new Stacksize(0);
        } else {
            this.amount = amount;
        }
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public PlayerActionType getActionType() {
        return actionType;
    }

    public Stacksize getAmount() {
        return amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ActionTypeWithAmount that = (ActionTypeWithAmount) o;
        // colorResourceId is left out, so two instances that differ only in color are equal and
        // hash alike, and they land on one map entry.
        return actionType == that.actionType && Objects.equals(amount, that.amount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionType, amount);
    }
}
