/*
 * Holds the views of one recycler row that shows two hero card slots, each a container view plus
 * an image, along with a reset button, a range-versus-range button, two more card views and a
 * range thumbnail image. The holder only keeps references and never looks views up or binds data.
 * Whoever builds it must find each child view first and pass it in, and whoever binds the row
 * reads the views back through the getters.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public class HoleCardViewHolder extends RecyclerView.ViewHolder {

    private final View hero_card_1_container;
    private final ImageView hero_card_1;

    private final View hero_card_2_container;
    private final ImageView hero_card_2;

    private final AppCompatButton reset_button;
    private final AppCompatButton use_range_vs_range;
    private final View card_view;
    private final View card_view_2;
    private final ImageView gto_runout_hero_card_range_thumbnail;

    /**
     * The arguments are positional and most share the type View or ImageView, so swapping two of
     * them still compiles. The range-versus-range button comes right after itemView, ahead of the
     * card slots, which differs from the field order.
     */
    public HoleCardViewHolder(View itemView, AppCompatButton use_range_vs_range, View hero_card_1_container, ImageView hero_card_1, View hero_card_2_container, ImageView hero_card_2, AppCompatButton reset_button, View card_view, View card_view_2, ImageView gto_runout_hero_card_range_thumbnail) {
        super(itemView);
        this.hero_card_1_container = hero_card_1_container;
        this.hero_card_1 = hero_card_1;
        this.hero_card_2_container = hero_card_2_container;
        this.hero_card_2 = hero_card_2;
        this.reset_button = reset_button;
        this.use_range_vs_range = use_range_vs_range;
        this.card_view = card_view;
        this.card_view_2 = card_view_2;
        this.gto_runout_hero_card_range_thumbnail = gto_runout_hero_card_range_thumbnail;
    }

    public ImageView getGto_runout_hero_card_range_thumbnail() {
        return gto_runout_hero_card_range_thumbnail;
    }

    public View getCard_view() {
        return card_view;
    }

    public View getCard_view_2() {
        return card_view_2;
    }

    public AppCompatButton getUse_range_vs_range() {
        return use_range_vs_range;
    }

    public AppCompatButton getReset_button() {
        return reset_button;
    }

    public View getHero_card_1_container() {
        return hero_card_1_container;
    }

    public ImageView getHero_card_1() {
        return hero_card_1;
    }

    public View getHero_card_2_container() {
        return hero_card_2_container;
    }

    public ImageView getHero_card_2() {
        return hero_card_2;
    }
}
