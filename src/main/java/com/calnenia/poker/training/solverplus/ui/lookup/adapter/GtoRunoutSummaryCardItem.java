/*
 * Summary entry in the runout list, wrapping the lookup criteria.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.GtoCompletedPlayerSummary;
import com.calnenia.poker.training.solverplus.lookup.GtoLookupCriteria;
import com.calnenia.poker.training.solverplus.spots.PlayerLabel;

public class GtoRunoutSummaryCardItem {

    private GtoLookupCriteria gtoLookupCriteria;

    public GtoRunoutSummaryCardItem(GtoLookupCriteria gtoLookupCriteria) {
        this.gtoLookupCriteria = gtoLookupCriteria;
    }

    public GtoLookupCriteria getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    /**
     * Delegates to the criteria, so each call reflects the criteria's state at that moment; the
     * item holds no summary of its own.
     */
    public GtoCompletedPlayerSummary getRunoutSummaryFor(PlayerLabel playerLabel) {
        return gtoLookupCriteria.getRunoutSummaryFor(playerLabel);
    }
}
