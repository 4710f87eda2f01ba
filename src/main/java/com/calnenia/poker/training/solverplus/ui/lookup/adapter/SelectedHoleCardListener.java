/*
 * Receives suit picks from the card keyboard and sets the suit on the first selected slot in a
 * shared list. It then tells the adapter which slot changed, in the same way as the rank listener.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import java.util.List;

import com.calnenia.poker.training.solverplus.spots.Suit;
import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.ui.views.SuitSelectedListener;

public class SelectedHoleCardListener implements SuitSelectedListener {

    final GtoRunoutAdapter gtoRunoutAdapter;
    final List allCardContainers;

    public SelectedHoleCardListener(GtoRunoutAdapter gtoRunoutAdapter, List allHoleCardContainers) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.allCardContainers = allHoleCardContainers;
    }

    @Override
    public final void onSuitSelected(Suit s) {
        for(Object o : allCardContainers){
            SelectedCardSlot subject = (SelectedCardSlot) o;
            // The loop stops at the first selected slot and, with none selected, the suit is
            // ignored; any element that is not a SelectedCardSlot fails the cast.
            if(subject.isSelected()) {
                subject.setSuit(s);
                GtoRunoutAdapter.onCardSlotUpdated(gtoRunoutAdapter, allCardContainers, subject);
                return;
            }
        }
    }

}
