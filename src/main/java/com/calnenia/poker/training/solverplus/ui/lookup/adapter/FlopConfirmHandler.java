/*
 * Callback run when the flop is confirmed. It copies the three flop slot cards into the shared
 * hand session and clears any turn and river. It then marks the item done, clears the slot cards,
 * refreshes the whole list and finally asks the adapter to load the result for the item's node id.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import java.util.List;

import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.util.Callback;

public class FlopConfirmHandler implements Callback {

    final GtoRunoutAdapter gtoRunoutAdapter;
    final HandSession gtoLookupCriteria;
    final SelectedCardSlot flop1Container;
    final SelectedCardSlot flop2Container;
    final SelectedCardSlot flop3Container;
    final LookupItemState item;
    final List allCardContainers;

    public FlopConfirmHandler(GtoRunoutAdapter gtoRunoutAdapter, HandSession gtoLookupCriteria, SelectedCardSlot flop1Container, SelectedCardSlot flop2Container, SelectedCardSlot flop3Container, LookupItemState item, List allCardContainers) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.flop1Container = flop1Container;
        this.flop2Container = flop2Container;
        this.flop3Container = flop3Container;
        this.item = item;
        this.allCardContainers = allCardContainers;
    }

    @Override
    public final void onDone() {
        gtoLookupCriteria.setFlopCard1(flop1Container.getCard());
        gtoLookupCriteria.setFlopCard2(flop2Container.getCard());
        gtoLookupCriteria.setFlopCard3(flop3Container.getCard());
        // Nulling turn and river means a newly confirmed flop never keeps later streets from an
        // earlier board; code reading them afterwards must handle null.
        gtoLookupCriteria.setTurnCard(null);
        gtoLookupCriteria.setRiverCard(null);
        // The done flag is set before notifyDataSetChanged so that the rebound rows see the
        // confirmed state.
        item.setDonePressed(true);
        GtoRunoutAdapter.clearCards(gtoRunoutAdapter, allCardContainers);
        gtoRunoutAdapter.notifyDataSetChanged();
        // The load request comes last, after the session holds the new flop and the list has been
        // refreshed.
        GtoRunoutAdapter.notifyLoadResult(gtoRunoutAdapter, item.getNodeId());
    }
}
