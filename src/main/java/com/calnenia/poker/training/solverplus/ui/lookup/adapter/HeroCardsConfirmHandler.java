/*
 * Callback run when the hero's two hole cards are confirmed. It fades the second card view, marks
 * the criteria item done, stores both slot cards in the hand session and passes them to the
 * hole-card listener. It then clears the slots and appends a LookupItemState built from the item's
 * criteria, and the list refresh makes the new row appear.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import java.util.List;

import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.util.Callback;

public class HeroCardsConfirmHandler implements Callback {

    final GtoRunoutAdapter gtoRunoutAdapter;
    final LookupCriteriaState item;
    final HandSession gtoLookupCriteria;
    final SelectedCardSlot hero1CardContainer;
    final SelectedCardSlot hero2CardContainer;
    final List allCardContainers;

    public HeroCardsConfirmHandler(GtoRunoutAdapter gtoRunoutAdapter, LookupCriteriaState item, HandSession gtoLookupCriteria, SelectedCardSlot hero1CardContainer, SelectedCardSlot hero2CardContainer, List allCardContainers) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.item = item;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.hero1CardContainer = hero1CardContainer;
        this.hero2CardContainer = hero2CardContainer;
        this.allCardContainers = allCardContainers;
    }

    @Override
    public final void onDone() {
        // An alpha of 0.10 leaves the view at ten percent opacity, faded but still visible.
        GtoRunoutAdapter.getHoleCardCardView2(gtoRunoutAdapter).setAlpha(0.10f);
        item.setDonePressed(true);
        gtoLookupCriteria.setHeroCard1(hero1CardContainer.getCard());
        gtoLookupCriteria.setHeroCard2(hero2CardContainer.getCard());
        (GtoRunoutAdapter.getHeroHoleCardUpdatedListener(gtoRunoutAdapter)).onHoleCardsUpdated(hero1CardContainer.getCard(), hero2CardContainer.getCard());
        GtoRunoutAdapter.clearCards(gtoRunoutAdapter, allCardContainers);
        // The new row is appended, not swapped in, so the confirmed hero row stays in the list;
        // each confirmation adds one more row.
        GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter).add(new LookupItemState(item.getGtoLookupCriteria()));
        gtoRunoutAdapter.notifyDataSetChanged();
    }

}
