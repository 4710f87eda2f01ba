/*
 * Holds one runout card view together with the GtoRunoutAdapter that created it, so code bound to
 * the card can reach its adapter.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RunoutCardHolder extends RecyclerView.ViewHolder {

    final GtoRunoutAdapter adapter;

    public RunoutCardHolder(GtoRunoutAdapter adapter, View ii) {
        super(ii);
        this.adapter = adapter;
    }

}
