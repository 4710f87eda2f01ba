/*
 * Keeps the pot and hero stack text views of one recycler row, which the caller finds and passes
 * in; the getters return the same references for binding.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PotViewHolder extends RecyclerView.ViewHolder {

    private final TextView potView;
    private final TextView heroStackView;

    public PotViewHolder(View itemView, TextView potView, TextView heroStackView) {
        super(itemView);
        this.potView = potView;
        this.heroStackView = heroStackView;
    }

    public TextView getHeroStackView() {
        return heroStackView;
    }

    public TextView getPotView() {
        return potView;
    }
}
