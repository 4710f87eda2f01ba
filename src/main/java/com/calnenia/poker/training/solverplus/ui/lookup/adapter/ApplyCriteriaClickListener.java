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

    public ApplyCriteriaClickListener(GtoRunoutAdapter gtoRunoutAdapter, HandSession trainingHand, LookupItemState lookupItemState, List list) {
        this.adapter = gtoRunoutAdapter;
        this.gtoLookupCriteria = trainingHand;
        this.item = lookupItemState;
        this.allCardContainers = list;
    }

    @Override
    public final void onClick(View view) {
        GtoRunoutAdapter gtoRunoutAdapter = this.adapter;
        List arrayList = new ArrayList(GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter));
        GtoRunoutAdapter.unselectCards(gtoRunoutAdapter, arrayList);
        this.gtoLookupCriteria.resetBoard();
        GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter).clear();
        LookupCriteriaState lookupCriteriaState = new LookupCriteriaState(this.gtoLookupCriteria);
        lookupCriteriaState.setDonePressed(true);
        GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter).add(lookupCriteriaState);
        GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter).add(this.item);
        GtoRunoutAdapter.getCardKeyboardView(gtoRunoutAdapter).removeCard(this.gtoLookupCriteria.getHeroCard1());
        GtoRunoutAdapter.getCardKeyboardView(gtoRunoutAdapter).removeCard(this.gtoLookupCriteria.getHeroCard2());
        if (this.gtoLookupCriteria.isRangeVsRange()) {
            GtoRunoutAdapter.getHoleCardCardView2(gtoRunoutAdapter).setAlpha(1.0f);
            GtoRunoutAdapter.getHoleCardCardView(gtoRunoutAdapter).setAlpha(0.1f);
        } else {
            GtoRunoutAdapter.getHoleCardCardView(gtoRunoutAdapter).setAlpha(1.0f);
            GtoRunoutAdapter.getHoleCardCardView2(gtoRunoutAdapter).setAlpha(0.1f);
        }
        GtoRunoutAdapter.getRangeVsRangeButton(gtoRunoutAdapter).setEnabled(false);
        GtoRunoutAdapter.getResetButton(gtoRunoutAdapter).setEnabled(true);
        Card[] cardArr = {this.gtoLookupCriteria.getHeroCard1(), this.gtoLookupCriteria.getHeroCard2()};
        RandomCardDealer dealer = new RandomCardDealer(cardArr);
        Card dealer2 = dealer.getNextRandom();
        Card dealer3 = dealer.getNextRandom();
        Card dealer4 = dealer.getNextRandom();
        GtoRunoutAdapter.getCardKeyboardView(gtoRunoutAdapter).removeCard(dealer2);
        GtoRunoutAdapter.getCardKeyboardView(gtoRunoutAdapter).removeCard(dealer3);
        GtoRunoutAdapter.getCardKeyboardView(gtoRunoutAdapter).removeCard(dealer4);
        this.gtoLookupCriteria.setFlopCard1(dealer2);
        this.gtoLookupCriteria.setFlopCard2(dealer3);
        this.gtoLookupCriteria.setFlopCard3(dealer4);
        this.gtoLookupCriteria.setTurnCard(null);
        this.gtoLookupCriteria.setRiverCard(null);
        this.item.setDonePressed(true);
        GtoRunoutAdapter.clearCards(gtoRunoutAdapter, this.allCardContainers);
        this.adapter.notifyDataSetChanged();
        GtoRunoutAdapter.notifyLoadResult(this.adapter, this.item.getNodeId());
    }
}
