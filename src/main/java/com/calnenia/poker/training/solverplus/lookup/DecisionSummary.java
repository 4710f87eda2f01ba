/*
 * An immutable tally of one player's rated decisions: how many were PERFECT, OK, MISTAKE and
 * BLUNDER, plus the summed EV difference, all fixed at construction.
 * HandSession.summarizeForPlayer builds it. Nothing here checks the counts or ties them to evLoss.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.PlayerRole;

public class DecisionSummary {
    private final PlayerRole playerLabel;
    private final int perfectCount;
    private final int okCount;
    private final int mistakeCount;
    private final int blunderCount;
    /**
     * Holds the sum of chosen EV minus perfect EV, so it is zero or negative whenever each chosen
     * EV is at most the perfect one. For example, a perfect 3.0 and a chosen 1.5 give -1.5.
     */
    private final ExpectedValue evLoss;

    public DecisionSummary(PlayerRole playerLabel, int perfectCount, int okCount, int mistakeCount, int blunderCount, ExpectedValue evLoss) {
        this.playerLabel = playerLabel;
        this.perfectCount = perfectCount;
        this.okCount = okCount;
        this.mistakeCount = mistakeCount;
        this.blunderCount = blunderCount;
        this.evLoss = evLoss;
    }

    public int getBlunderCount() {
        return blunderCount;
    }

    public ExpectedValue getEvLoss() {
        return evLoss;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public int getOkCount() {
        return okCount;
    }

    public int getPerfectCount() {
        return perfectCount;
    }

    public PlayerRole getPlayerLabel() {
        return playerLabel;
    }
}
