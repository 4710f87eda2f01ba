/*
 * RecyclerView holder for the flop row: three card image views, each with its container, plus a
 * random button, all stored as given and returned by getters.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class FlopCardsViewHolder extends RecyclerView.ViewHolder {


    /**
     * Fields are declared with card 3 first, but each is assigned by name, so the declaration
     * order has no effect.
     */
    private final View flop_card_3_container;
    private final ImageView flop_card_3;
    private final View flop_card_1_container;
    private final ImageView flop_card_1;
    private final View flop_card_2_container;
    private final ImageView flop_card_2;
    private final View random_button;

    /**
     * Callers pass container then image for cards 1, 2 and 3 in turn, then the random button.
     */
    public FlopCardsViewHolder(View rowView,
                               View flop_card_1_container,
                               ImageView flop_card_1,
                               View flop_card_2_container,
                               ImageView flop_card_2,
                               View flop_card_3_container,
                               ImageView flop_card_3,
                               View random_button) {
        super(rowView);
        this.flop_card_3_container = flop_card_3_container;
        this.flop_card_3 = flop_card_3;
        this.flop_card_1_container = flop_card_1_container;
        this.flop_card_1 = flop_card_1;
        this.flop_card_2_container = flop_card_2_container;
        this.flop_card_2 = flop_card_2;
        this.random_button = random_button;
    }

    /**
     * Each card exposes both its image and its container, so a caller can reach either one
     * separately.
     */
    public ImageView getFlop_card_1() {
        return flop_card_1;
    }

    public View getFlop_card_1_container() {
        return flop_card_1_container;
    }

    public ImageView getFlop_card_2() {
        return flop_card_2;
    }

    public View getFlop_card_2_container() {
        return flop_card_2_container;
    }

    public ImageView getFlop_card_3() {
        return flop_card_3;
    }

    public View getFlop_card_3_container() {
        return flop_card_3_container;
    }

    public View getRandom_button() {
        return random_button;
    }
}
