/*
 * Runs when turn card entry finishes, mirroring the river callback: it stores the slot's card as
 * the session's turn card, marks the LookupState row done, clears the card containers, refreshes
 * and asks the adapter to load results.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.util.Callback;

import java.util.List;

public class TurnCardSelectedCallback implements Callback {
    private final GtoRunoutAdapter adapter;
    private final HandSession gtoLookupCriteria;
    private final SelectedCardSlot turnSlot;
    private final LookupState item;
    private final List allCardContainers;

    public TurnCardSelectedCallback(GtoRunoutAdapter adapter,
                                     HandSession gtoLookupCriteria,
                                     SelectedCardSlot turnSlot,
                                     LookupState item,
                                     List allCardContainers) {
        this.adapter = adapter;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.turnSlot = turnSlot;
        this.item = item;
        this.allCardContainers = allCardContainers;
    }

    @Override
    public final void onDone() {
        // Set before nodeKeyFor runs so the key reflects the chosen turn.
        gtoLookupCriteria.setTurnCard(turnSlot.getCard());
        item.setDonePressed(true);
        // Clears through the adapter, using the container list passed in at construction.
        GtoRunoutAdapter.clearCards(adapter, allCardContainers);
        adapter.notifyDataSetChanged();
        GtoRunoutAdapter.notifyLoadResult(adapter, item.nodeKeyFor(gtoLookupCriteria));
    }
}
