/*
 * Immutable tally of one player's graded decisions, built by
 * GtoLookupCriteria.getRunoutSummaryFor. It holds a count for each grade plus the summed EV loss.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.PlayerLabel;

public class GtoCompletedPlayerSummary {

    private final PlayerLabel playerLabel;
    private final int perfectCount;
    private final int okCount;
    private final int mistakeCount;
    private final int blunderCount;

    /**
     * Sum of chosen EV minus perfect EV over the player's decisions. It goes negative by the gap
     * for each decision whose chosen EV is below the perfect EV.
     */
    private final Ev evLoss;

    public GtoCompletedPlayerSummary(PlayerLabel playerLabel, int perfectCount, int okCount, int mistakeCount, int blunderCount, Ev evLoss) {
        this.playerLabel = playerLabel;
        this.perfectCount = perfectCount;
        this.okCount = okCount;
        this.mistakeCount = mistakeCount;
        this.blunderCount = blunderCount;
        this.evLoss = evLoss;
    }

    public PlayerLabel getPlayerLabel() {
        return playerLabel;
    }

    public int getPerfectCount() {
        return perfectCount;
    }

    public int getOkCount() {
        return okCount;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public int getBlunderCount() {
        return blunderCount;
    }

    public Ev getEvLoss() {
        return evLoss;
    }
}
