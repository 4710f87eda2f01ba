/*
 * RecyclerView view holder that only wraps an item view and keeps a reference to its adapter; it
 * exposes no child views of its own.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContainerViewHolder extends RecyclerView.ViewHolder {

    final GtoRunoutAdapter gtoRunoutAdapter;

    public ContainerViewHolder(GtoRunoutAdapter gtoRunoutAdapter, View itemView) {
        super(itemView);
        this.gtoRunoutAdapter = gtoRunoutAdapter;
    }

}
