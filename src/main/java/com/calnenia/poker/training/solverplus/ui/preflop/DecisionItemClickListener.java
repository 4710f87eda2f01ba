/*
 * Handles a tap on one option of a decision card. It cuts the runout back to the tapped card,
 * records the chosen option and appends either the next card or a summary. It reads and replaces
 * the adapter's item and decision lists so that decision n stays paired with card n.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;

import com.calnenia.poker.training.solverplus.preflop.PreflopAvailableDecision;
import com.calnenia.poker.training.solverplus.preflop.PreflopDecisionPoint;

import java.util.LinkedList;
import java.util.List;

public class DecisionItemClickListener implements View.OnClickListener {
    final GtoRunoutAdapter adapter;
    /**
     * Adapter position of the tapped card; items and decisions at this index and after are
     * dropped.
     */
    final int position;
    final PreflopDecisionPoint item;
    final PreflopAvailableDecision chosenDecision;
    /**
     * Slot index (0–7) of the tapped option, stored as the re-added card's tapped index.
     */
    final int index;
    final PreflopAvailableDecision availableDecision;

    public DecisionItemClickListener(GtoRunoutAdapter adapter, int position, PreflopDecisionPoint item, PreflopAvailableDecision chosenDecision, int index, PreflopAvailableDecision availableDecision) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.chosenDecision = chosenDecision;
        this.index = index;
        this.availableDecision = availableDecision;
    }

    @Override
    public final void onClick(View v) {
        // regardless of whether this is a different selection or a deeper dive on the current selection,
        // we should discard all items after the clicked one and then re-add the clicked item as a new item
        List<Object> itemsToDiscard = adapter.getGtoRunoutItems().subList(position, adapter.getGtoRunoutItems().size());
        // Trace: items [A, B, C], option 2 tapped on B (position 1) gives items [A] and decisions
        // [dA]. B is re-added as B', the rebuilt decisions keep dA, dB is appended, B' is marked
        // tapped at 2, and the next card follows.
        adapter.setGtoRunoutItems(adapter.getGtoRunoutItems().subList(0, position));
        // Copied into a new LinkedList so the adapter still holds a LinkedList that is independent
        // of the old one.
        adapter.setAllChosenDecisions(new LinkedList<>(adapter.getAllChosenDecisions().subList(0, position)));

        // A new wrapper over the same PreflopDecisionPoint starts untapped, so the old card's tap
        // state goes away with the discarded items.
        DecisionPointItem clonedItem = new DecisionPointItem(item);
        adapter.addItem(clonedItem);

        // Called while the items hold position+1 cards and the decisions hold position entries, so
        // the loop casts the new card and then stops there.
        adapter.rebuildChosenDecisions(adapter.getGtoRunoutItems(), adapter.getAllChosenDecisions());

        adapter.getAllChosenDecisions().add(new PreflopSeatDecision(item.getSeat(), chosenDecision));

        clonedItem.setTappedItemIndex(index);

        // A finished hand ends the list with a SummaryItem; otherwise the next decision point, if
        // present, becomes a new card. The choice is already recorded at this point, so the
        // summary's last decision is this one.
        if (availableDecision.isHandFinished()) {
            adapter.addItem(new SummaryItem());
        } else if (availableDecision.getDecision_point() != null) {
            DecisionPointItem clonedItem2 = new DecisionPointItem(availableDecision.getDecision_point());
            adapter.addItem(clonedItem2);
        }
    }
}
