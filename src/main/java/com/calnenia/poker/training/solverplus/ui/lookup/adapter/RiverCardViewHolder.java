/*
 * View holder for the river row. It keeps the river card slot container and the ImageView that
 * draws its card, both passed in by the caller and exposed only through the getters.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class RiverCardViewHolder extends RecyclerView.ViewHolder {

    private final View river_card_1_container;
    private final ImageView river_card_1;

    public RiverCardViewHolder(View itemView, View river_card_1_container, ImageView river_card_1) {
        super(itemView);
        this.river_card_1_container = river_card_1_container;
        this.river_card_1 = river_card_1;
    }

    public ImageView getRiver_card_1() {
        return river_card_1;
    }

    public View getRiver_card_1_container() {
        return river_card_1_container;
    }

}
