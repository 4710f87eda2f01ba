/*
 * Click handler that restarts hand entry. It re-enables the range-versus-range button, restores
 * both card views to full opacity and unselects cards across a copy of the current rows. It then
 * clears the rows, resets the hand session and leaves one fresh LookupCriteriaState row before
 * refreshing the list.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

import java.util.ArrayList;

import com.calnenia.poker.training.solverplus.lookup.HandSession;

public class ResetClickListener implements View.OnClickListener {

    final GtoRunoutAdapter gtoRunoutAdapter;
    final HeroCardsViewHolder viewHolder;
    final HandSession gtoLookupCriteria;

    public ResetClickListener(GtoRunoutAdapter gtoRunoutAdapter, HeroCardsViewHolder viewHolder, HandSession gtoLookupCriteria) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.viewHolder = viewHolder;
        this.gtoLookupCriteria = gtoLookupCriteria;
    }

    @Override
    public final void onClick(View v) {
        GtoRunoutAdapter.getRangeVsRangeButton(gtoRunoutAdapter).setEnabled(true);
        viewHolder.getCard_view().setAlpha(1f);
        viewHolder.getCard_view_2().setAlpha(1f);
        // A copy is passed because the live list is cleared on the next line, while unselectCards
        // still reads the old rows.
        GtoRunoutAdapter.unselectCards(gtoRunoutAdapter, new ArrayList<>(GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter)));
        GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter).clear();
        gtoLookupCriteria.resetHand();
        // After this step the list holds exactly one row, the new criteria row built on the reset
        // session.
        GtoRunoutAdapter.getGtoRunoutItems(gtoRunoutAdapter).add(new LookupCriteriaState(gtoLookupCriteria));
        gtoRunoutAdapter.notifyDataSetChanged();
    }

}
