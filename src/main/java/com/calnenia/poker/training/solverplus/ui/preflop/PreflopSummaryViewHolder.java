/*
 * Holds the sub-views of one preflop summary item, already resolved by the caller, and hands them
 * out through getters. Nothing here looks up, inflates or changes views. Only the close button is
 * final, but no setters exist, so every reference stays as passed to the constructor.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class PreflopSummaryViewHolder extends RecyclerView.ViewHolder {
    private final View close_button;
    private View container_to_end_of_hand;
    private View container_to_postflop;
    private LinearLayout proceeding_seats_row_1;
    private LinearLayout proceeding_seats_row_2;
    private LinearLayout summary_row_seat_action_rows;
    private LinearLayout winner_row_1;

    /**
     * Parameter order differs from the field order. Several parameters share the types View and
     * LinearLayout, so swapping two of them still compiles but binds the wrong view. Callers must
     * pass: root, close button, seat action rows, postflop container, seat rows 1 and 2,
     * end-of-hand container, winner row.
     */
    public PreflopSummaryViewHolder(View view, View close_button, LinearLayout summary_row_seat_action_rows, View container_to_postflop, LinearLayout proceeding_seats_row_1, LinearLayout proceeding_seats_row_2, View container_to_end_of_hand, LinearLayout winner_row_1) {
        // The root goes to RecyclerView.ViewHolder, which exposes it as itemView.
        super(view);
        this.close_button = close_button;
        this.proceeding_seats_row_1 = proceeding_seats_row_1;
        this.proceeding_seats_row_2 = proceeding_seats_row_2;
        this.container_to_postflop = container_to_postflop;
        this.summary_row_seat_action_rows = summary_row_seat_action_rows;
        this.container_to_end_of_hand = container_to_end_of_hand;
        this.winner_row_1 = winner_row_1;
    }

    /**
     * The getters return the stored references; none of them checks for null.
     */
    public View getClose_button() {
        return this.close_button;
    }

    public View getContainer_to_end_of_hand() {
        return this.container_to_end_of_hand;
    }

    public View getContainer_to_postflop() {
        return this.container_to_postflop;
    }

    public LinearLayout getProceeding_seats_row_1() {
        return this.proceeding_seats_row_1;
    }

    public LinearLayout getProceeding_seats_row_2() {
        return this.proceeding_seats_row_2;
    }

    public LinearLayout getSummary_row_seat_action_rows() {
        return this.summary_row_seat_action_rows;
    }

    public LinearLayout getWinner_row_1() {
        return this.winner_row_1;
    }
}
