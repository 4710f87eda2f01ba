/*
 * View holder for the turn row. It keeps the turn card slot container and the ImageView that draws
 * its card, both passed in by the caller and exposed only through the getters.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class TurnCardViewHolder extends RecyclerView.ViewHolder {

    private final View turn_card_1_container;
    private final ImageView turn_card_1;

    public TurnCardViewHolder(View itemView, View turn_card_1_container, ImageView turn_card_1) {
        super(itemView);
        this.turn_card_1_container = turn_card_1_container;
        this.turn_card_1 = turn_card_1;
    }

    public ImageView getTurn_card_1() {
        return turn_card_1;
    }

    public View getTurn_card_1_container() {
        return turn_card_1_container;
    }

}
