/*
 * Runs when river card entry finishes: it writes the slot's card into the session, marks the row
 * done, clears the card containers, refreshes the list and asks the adapter to load results for
 * the updated session.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.util.Callback;

import java.util.List;

public class RiverCardSelectedCallback implements Callback {
    private final GtoRunoutAdapter adapter;
    private final HandSession gtoLookupCriteria;
    private final SelectedCardSlot riverSlot;
    private final DecisionNodeState item;
    private final List allCardContainers;

    public RiverCardSelectedCallback(GtoRunoutAdapter adapter,
                                      HandSession gtoLookupCriteria,
                                      SelectedCardSlot riverSlot,
                                      DecisionNodeState item,
                                      List allCardContainers) {
        this.adapter = adapter;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.riverSlot = riverSlot;
        this.item = item;
        this.allCardContainers = allCardContainers;
    }

    @Override
    public final void onDone() {
        // Set first so the cache key built at the end includes the chosen river.
        gtoLookupCriteria.setRiverCard(riverSlot.getCard());
        item.setDonePressed(true);
        GtoRunoutAdapter.clearCards(adapter, allCardContainers);
        // Refresh after the done flag is set so the row is rebound in its finished state.
        adapter.notifyDataSetChanged();
        GtoRunoutAdapter.notifyLoadResult(adapter, item.buildCacheKey(gtoLookupCriteria));
    }
}
