/*
 * Holds one action in a hand history: its action type, amount, Ev value, result type and player
 * label. All five are set once in the constructor and read back through getters.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.lookup.AvailableDecisionResultType;
import com.calnenia.poker.training.solverplus.lookup.Ev;
import com.calnenia.poker.training.solverplus.spots.PlayerActionType;
import com.calnenia.poker.training.solverplus.spots.PlayerLabel;
import com.calnenia.poker.training.solverplus.spots.Stacksize;

public class GtoActionHistory {

    private final PlayerActionType actionType;
    private final Stacksize amount;
    private final Ev ev;
    private final AvailableDecisionResultType resultType;
    private final PlayerLabel playerLabel;

    /**
     * Stores its arguments without any checks, so a null passed for any of them, such as the
     * amount, comes back unchanged from its getter.
     */
    public GtoActionHistory(PlayerActionType actionType,
                            Stacksize amount,
                            Ev ev,
                            AvailableDecisionResultType resultType,
                            PlayerLabel playerLabel) {
        this.actionType = actionType;
        this.amount = amount;
        this.ev = ev;
        this.resultType = resultType;
        this.playerLabel = playerLabel;
    }

    public PlayerActionType getActionType() {
        return actionType;
    }

    public Stacksize getAmount() {
        return amount;
    }

    public Ev getEv() {
        return ev;
    }

    public AvailableDecisionResultType getResultType() {
        return resultType;
    }

    public PlayerLabel getPlayerLabel() {
        return playerLabel;
    }

}
