/*
 * Handles picking one action at a decision row by rebuilding the tail of the adapter's list from
 * that row. It cuts the rows at and after the row's position, rewinds the shared HandSession from
 * this node, records the pick and re-adds the row marked with the chosen index. It then appends
 * what follows: a result row when the hand ends, a card-entry row when the street changes, or the
 * next decision row. Every row it creates shares the same HandSession object, so edits to it are
 * visible to all of them.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

import com.calnenia.poker.training.solverplus.lookup.ActionOutcome;
import com.calnenia.poker.training.solverplus.lookup.CompletedDecision;
import com.calnenia.poker.training.solverplus.lookup.DecisionPoint;
import com.calnenia.poker.training.solverplus.spots.Street;

import java.util.ArrayList;
import java.util.List;

public class DecisionSelectListener implements View.OnClickListener {
    private final GtoRunoutAdapter adapter;
    /**
     * Adapter index of this decision row; it and everything after it are rebuilt on click.
     */
    private final int position;
    private final GtoRunoutDecisionPointItem gtoRunoutDecisionPointItem;
    private final DecisionPoint item;
    private final ActionOutcome availableDecision;
    /**
     * Index of the chosen action, stored as the tapped index on the re-added row.
     */
    private final int index;

    public DecisionSelectListener(GtoRunoutAdapter adapter,
                                   int position,
                                   GtoRunoutDecisionPointItem gtoRunoutDecisionPointItem,
                                   DecisionPoint decisionPoint,
                                   ActionOutcome availableDecision,
                                   int index) {
        this.adapter = adapter;
        this.position = position;
        this.gtoRunoutDecisionPointItem = gtoRunoutDecisionPointItem;
        this.item = decisionPoint;
        this.availableDecision = availableDecision;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Hide the card keyboard when a decision is selected
        GtoRunoutAdapter.getOnHideCardKeyboardWithScrollListener(adapter).onDone();

        // Clear card selections for items at and after this position
        List<Object> itemsToRemove = GtoRunoutAdapter.getGtoRunoutItems(adapter).subList(
                position, GtoRunoutAdapter.getGtoRunoutItems(adapter).size());
        // Must run before the list is replaced, while itemsToRemove still views the dropped rows;
        // with five rows and position 2, rows 2 to 4 are unselected.
        GtoRunoutAdapter.unselectCards(adapter, itemsToRemove);

        // Remove this decision point and all subsequent items
        GtoRunoutAdapter.setGtoRunoutItems(adapter, new ArrayList<>(GtoRunoutAdapter.getGtoRunoutItems(adapter).subList(0, position)));
        // The rewind comes before the add below, so the new CompletedDecision is appended after
        // it.
        gtoRunoutDecisionPointItem.getGtoLookupCriteria().discardDecisionsFrom(item.getNodeId());

        // Record the new completed decision
        gtoRunoutDecisionPointItem.getGtoLookupCriteria().getCompletedDecisions().add(
                new CompletedDecision(item, availableDecision, item.getBestDecision()));

        // Add the selected next item(s)
        adapter.addItem(new GtoRunoutDecisionPointItem(item, gtoRunoutDecisionPointItem.getGtoLookupCriteria(), index));

        if (availableDecision.isHandFinished()) {
            adapter.addItem(new CriteriaWrapper(gtoRunoutDecisionPointItem.getGtoLookupCriteria()));
        } else if (availableDecision.getNext() == null) {
            // Check the street type to see if it's turn or river
            // and add appropriate item
            Street streetType = item.getStreet().getNext();
            // Entering the turn clears both later cards, while entering the river keeps the turn
            // and clears only the river; any other next street adds no row.
            if (streetType == Street.TURN) {
                gtoRunoutDecisionPointItem.getGtoLookupCriteria().setTurnCard(null);
                gtoRunoutDecisionPointItem.getGtoLookupCriteria().setRiverCard(null);
                adapter.addItem(new LookupState(gtoRunoutDecisionPointItem.getGtoLookupCriteria(), availableDecision.getNodeId()));
                GtoRunoutAdapter.getOnShowCardKeyboardWithScrollListener(adapter).onDone();
            } else if (streetType == Street.RIVER) {
                gtoRunoutDecisionPointItem.getGtoLookupCriteria().setRiverCard(null);
                adapter.addItem(new DecisionNodeState(gtoRunoutDecisionPointItem.getGtoLookupCriteria(), availableDecision.getNodeId()));
                GtoRunoutAdapter.getOnShowCardKeyboardWithScrollListener(adapter).onDone();
            }
        } else {
            // The two-argument constructor leaves this new row untapped, with index -1.
            adapter.addItem(new GtoRunoutDecisionPointItem(availableDecision.getNext(),
                    gtoRunoutDecisionPointItem.getGtoLookupCriteria()));
        }

        adapter.notifyDataSetChanged();

        // Fired after the refresh so the result row is already in the list.
        if (availableDecision.isHandFinished()) {
            GtoRunoutAdapter.getOnHandFinishedListener(adapter).onDone();
        }
    }
}
