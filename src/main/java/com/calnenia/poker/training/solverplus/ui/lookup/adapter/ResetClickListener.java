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
        gtoRunoutAdapter.getRangeVsRangeButton().setEnabled(true);
        viewHolder.getCard_view().setAlpha(1f);
        viewHolder.getCard_view_2().setAlpha(1f);
        gtoRunoutAdapter.unselectItemCards(new ArrayList<>(gtoRunoutAdapter.getGtoRunoutItems()));
        gtoRunoutAdapter.getGtoRunoutItems().clear();
        gtoLookupCriteria.resetHand();
        gtoRunoutAdapter.getGtoRunoutItems().add(new LookupCriteriaState(gtoLookupCriteria));
        gtoRunoutAdapter.notifyDataSetChanged();
    }

}
