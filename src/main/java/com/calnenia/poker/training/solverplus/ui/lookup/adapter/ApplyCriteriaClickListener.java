/*
 * Click handler that restarts a lookup from the current criteria with a random flop. It clears the
 * adapter's rows and board and rebuilds the list as a done criteria row followed by the clicked
 * item. It removes the hero cards and the three dealt flop cards from the card keyboard and dims
 * one hole card view based on range mode. Then it refreshes the list and starts loading the item's
 * node.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.spots.Card;

import java.util.ArrayList;
import java.util.List;

public class ApplyCriteriaClickListener implements View.OnClickListener {
    final GtoRunoutAdapter adapter;
    final HandSession gtoLookupCriteria;
    final LookupItemState item;
    final List allCardContainers;

    public ApplyCriteriaClickListener(GtoRunoutAdapter gtoRunoutAdapter, HandSession handSession, LookupItemState lookupItemState, List allCardContainers) {
        this.adapter = gtoRunoutAdapter;
        this.gtoLookupCriteria = handSession;
        this.item = lookupItemState;
        this.allCardContainers = allCardContainers;
    }

    @Override
    public final void onClick(View view) {
        // The rows are copied before unselecting; the live list is cleared three steps later.
        List arrayList = new ArrayList(GtoRunoutAdapter.getGtoRunoutItems(adapter));
        GtoRunoutAdapter.unselectCards(adapter, arrayList);
        this.gtoLookupCriteria.resetBoard();
        GtoRunoutAdapter.getGtoRunoutItems(adapter).clear();
        LookupCriteriaState lookupCriteriaState = new LookupCriteriaState(this.gtoLookupCriteria);
        lookupCriteriaState.setDonePressed(true);
        GtoRunoutAdapter.getGtoRunoutItems(adapter).add(lookupCriteriaState);
        GtoRunoutAdapter.getGtoRunoutItems(adapter).add(this.item);
        GtoRunoutAdapter.getCardKeyboardView(adapter).removeCard(this.gtoLookupCriteria.getHeroCard1());
        GtoRunoutAdapter.getCardKeyboardView(adapter).removeCard(this.gtoLookupCriteria.getHeroCard2());
        // In range versus range mode the second hole card view is shown and the first is dimmed to
        // 0.1 alpha; otherwise it is the reverse.
        if (this.gtoLookupCriteria.isRangeVsRange()) {
            GtoRunoutAdapter.getHoleCardCardView2(adapter).setAlpha(1.0f);
            GtoRunoutAdapter.getHoleCardCardView(adapter).setAlpha(0.1f);
        } else {
            GtoRunoutAdapter.getHoleCardCardView(adapter).setAlpha(1.0f);
            GtoRunoutAdapter.getHoleCardCardView2(adapter).setAlpha(0.1f);
        }
        // Range mode can no longer be toggled from here, and reset is enabled.
        GtoRunoutAdapter.getRangeVsRangeButton(adapter).setEnabled(false);
        GtoRunoutAdapter.getResetButton(adapter).setEnabled(true);
        Card[] heroCards = {this.gtoLookupCriteria.getHeroCard1(), this.gtoLookupCriteria.getHeroCard2()};
        // The dealer is built from hero's two cards before the three flop cards are drawn from it.
        RandomCardDealer dealer = new RandomCardDealer(heroCards);
        Card flopCard1 = dealer.getNextRandom();
        Card flopCard2 = dealer.getNextRandom();
        Card flopCard3 = dealer.getNextRandom();
        GtoRunoutAdapter.getCardKeyboardView(adapter).removeCard(flopCard1);
        GtoRunoutAdapter.getCardKeyboardView(adapter).removeCard(flopCard2);
        GtoRunoutAdapter.getCardKeyboardView(adapter).removeCard(flopCard3);
        this.gtoLookupCriteria.setFlopCard1(flopCard1);
        this.gtoLookupCriteria.setFlopCard2(flopCard2);
        this.gtoLookupCriteria.setFlopCard3(flopCard3);
        // Turn and river are cleared, so the board holds only the new flop.
        this.gtoLookupCriteria.setTurnCard(null);
        this.gtoLookupCriteria.setRiverCard(null);
        this.item.setDonePressed(true);
        GtoRunoutAdapter.clearCards(adapter, this.allCardContainers);
        this.adapter.notifyDataSetChanged();
        // The load for the item's node starts last, after the criteria hold the new flop and the
        // list has been refreshed.
        GtoRunoutAdapter.notifyLoadResult(this.adapter, this.item.getNodeId());
    }
}
