/*
 * Click handler that switches the lookup to range versus range. It fades the hole-card view, marks
 * the criteria row done, sets the session flag and clears both hero cards. It then hides the card
 * keyboard, appends a LookupItemState row and refreshes the list.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

import com.calnenia.poker.training.solverplus.lookup.HandSession;

public class RangeVsRangeClickListener implements View.OnClickListener {

    final GtoRunoutAdapter gtoRunoutAdapter;
    final LookupCriteriaState item;
    final HandSession gtoLookupCriteria;

    public RangeVsRangeClickListener(GtoRunoutAdapter gtoRunoutAdapter, LookupCriteriaState item, HandSession gtoLookupCriteria) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.item = item;
        this.gtoLookupCriteria = gtoLookupCriteria;
    }

    @Override
    public final void onClick(View v) {
        GtoRunoutAdapter.getHoleCardCardView(gtoRunoutAdapter).setAlpha(0.10f);
        item.setDonePressed(true);
        gtoLookupCriteria.setRangeVsRange(true);
        // Both hero cards are cleared so that the session holds no specific hand alongside the
        // range flag.
        gtoLookupCriteria.setHeroCard1(null);
        gtoLookupCriteria.setHeroCard2(null);
        GtoRunoutAdapter.getCardKeyboardView(gtoRunoutAdapter).slideOut();
        GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter).add(new LookupItemState(item.getGtoLookupCriteria()));
        gtoRunoutAdapter.notifyDataSetChanged();
    }

}
