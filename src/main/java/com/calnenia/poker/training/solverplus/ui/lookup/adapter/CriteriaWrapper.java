/*
 * Holds a hand session and exposes it, together with a per-player summary taken directly from the
 * session's summarizeForPlayer.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.DecisionSummary;
import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;

public class CriteriaWrapper {
    private HandSession gtoLookupCriteria;

    public CriteriaWrapper(HandSession gtoLookupCriteria) {
        this.gtoLookupCriteria = gtoLookupCriteria;
    }

    /**
     * Pure delegation; the wrapper adds no caching or checks.
     */
    public final DecisionSummary lookupResult(PlayerRole playerRole) {
        return this.gtoLookupCriteria.summarizeForPlayer(playerRole);
    }

    public HandSession getGtoLookupCriteria() {
        return this.gtoLookupCriteria;
    }
}
