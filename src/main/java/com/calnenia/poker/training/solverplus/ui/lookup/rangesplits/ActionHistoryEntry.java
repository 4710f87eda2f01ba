/*
 * Immutable value holder for one entry of an action history: the action type, its amount as a
 * stack size, its expected value, its evaluation result and the role of the player who acted. All
 * fields are final and set once by the constructor, and the class exposes only getters.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.lookup.ActionEvaluation;
import com.calnenia.poker.training.solverplus.lookup.ExpectedValue;
import com.calnenia.poker.training.solverplus.spots.ActionType;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.StackSize;

public class ActionHistoryEntry {

    private final ActionType actionType;
    private final StackSize amount;
    private final ExpectedValue ev;
    private final ActionEvaluation resultType;
    private final PlayerRole playerLabel;

    /**
     * Stores each argument as given, with no null checks or copying, so any references passed in
     * are shared with the caller.
     */
    public ActionHistoryEntry(ActionType actionType, StackSize amount, ExpectedValue ev, ActionEvaluation resultType, PlayerRole playerLabel) {
        this.actionType = actionType;
        this.amount = amount;
        this.ev = ev;
        this.resultType = resultType;
        this.playerLabel = playerLabel;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public StackSize getAmount() {
        return amount;
    }

    public ExpectedValue getEv() {
        return ev;
    }

    public PlayerRole getPlayerLabel() {
        return playerLabel;
    }

    public ActionEvaluation getResultType() {
        return resultType;
    }

}
