/*
 * View holder for the result summary row. It keeps views that the caller has already found: one
 * label view and one count view for each of the four classification buckets (perfect, ok, mistake
 * and blunder), a seat position view, the hero's EV loss value, three action views (save, next
 * hand and share) and a card container. It exposes them only through getters and sets no text and
 * attaches no listeners itself.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * The save, next-hand and share controls and the card container are typed as plain View, so
     * binding code can attach click listeners and visibility to them but no TextView or button
     * settings.
     */
    private final View save_button;
    private final View next_hand_button;
    /**
     * TextView for the hero's EV loss figure shown in the summary.
     */
    private final TextView gto_runout_summary_card_hero_ev_loss_value;
    /**
     * The views come in pairs, one label and one count per bucket, and each label must go with the
     * count of the same bucket.
     */
    private final TextView classification_type_perfect;
    private final TextView left_player_count_perfect;
    private final TextView classification_type_ok;
    private final TextView left_player_count_ok;
    private final TextView classification_type_mistake;
    private final TextView left_player_count_mistake;
    private final TextView classification_type_blunder;
    private final TextView left_player_count_blunder;
    /**
     * TextView for the seat position, kept apart from the four bucket pairs.
     */
    private final TextView left_seat_position;
    private final View share_button;
    private final View card_view_container;

    /**
     * The parameter order differs from the field order: the four bucket pairs come first, then
     * seat position, EV loss, next hand, share, save and container. Neighbouring parameters share
     * the TextView or View type, so a swapped argument compiles without error and only shows up on
     * screen.
     */
    public ResultViewHolder(View itemView,
                            TextView classification_type_perfect,
                            TextView left_player_count_perfect,
                            TextView classification_type_ok,
                            TextView left_player_count_ok,
                            TextView classification_type_mistake,
                            TextView left_player_count_mistake,
                            TextView classification_type_blunder,
                            TextView left_player_count_blunder,
                            TextView left_seat_position,
                            TextView gto_runout_summary_card_hero_ev_loss_value,
                            View next_hand_button,
                            View share_button,
                            View save_button,
                            View card_view_container) {
        super(itemView);
        this.save_button = save_button;
        this.next_hand_button = next_hand_button;
        this.gto_runout_summary_card_hero_ev_loss_value = gto_runout_summary_card_hero_ev_loss_value;
        this.classification_type_perfect = classification_type_perfect;
        this.left_player_count_perfect = left_player_count_perfect;
        this.classification_type_ok = classification_type_ok;
        this.left_player_count_ok = left_player_count_ok;
        this.classification_type_mistake = classification_type_mistake;
        this.left_player_count_mistake = left_player_count_mistake;
        this.classification_type_blunder = classification_type_blunder;
        this.left_player_count_blunder = left_player_count_blunder;
        this.left_seat_position = left_seat_position;
        this.share_button = share_button;
        this.card_view_container = card_view_container;
    }

    /**
     * The container of the summary card view.
     */
    public View getCard_view_container() {
        return card_view_container;
    }

    /**
     * Each label getter goes with the count getter of the same bucket further down.
     */
    public TextView getClassification_type_blunder() {
        return classification_type_blunder;
    }

    public TextView getClassification_type_mistake() {
        return classification_type_mistake;
    }

    public TextView getClassification_type_ok() {
        return classification_type_ok;
    }

    public TextView getClassification_type_perfect() {
        return classification_type_perfect;
    }

    public TextView getGto_runout_summary_card_hero_ev_loss_value() {
        return gto_runout_summary_card_hero_ev_loss_value;
    }

    public TextView getLeft_player_count_blunder() {
        return left_player_count_blunder;
    }

    public TextView getLeft_player_count_mistake() {
        return left_player_count_mistake;
    }

    public TextView getLeft_player_count_ok() {
        return left_player_count_ok;
    }

    public TextView getLeft_player_count_perfect() {
        return left_player_count_perfect;
    }

    public TextView getLeft_seat_position() {
        return left_seat_position;
    }

    /**
     * Returned as a plain View, so only View methods are available on it.
     */
    public View getNext_hand_button() {
        return next_hand_button;
    }

    public View getSave_button() {
        return save_button;
    }

    public View getShare_button() {
        return share_button;
    }

}
