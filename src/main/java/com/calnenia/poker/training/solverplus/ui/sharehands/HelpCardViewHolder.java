/*
 * Wraps one help card row view for a RecyclerView and keeps the SharedHandsAdapter passed to its
 * constructor.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HelpCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set once in the constructor and package-private, so code in this package can reach the
     * adapter.
     */
    final SharedHandsAdapter adapter;

    public HelpCardViewHolder(SharedHandsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
