/*
 * Holds the inflated help card shown after the last saved hand. It binds no data, because
 * onBindViewHolder returns early for this type.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HelpCardViewHolder extends RecyclerView.ViewHolder {

    final SavedHandsAdapter adapter;

    public HelpCardViewHolder(final SavedHandsAdapter adapter,
                              final View base) {
        super(base);
        this.adapter = adapter;
    }

}
