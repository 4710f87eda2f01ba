/*
 * Holds the views of one multiway preflop summary row so a RecyclerView adapter can fill them in.
 * The caller finds each child view and passes it to the constructor, which stores it, and the
 * getters return those same references so updates go straight to the inflated layout. Only the
 * close button is final, but this class never reassigns any of the other references.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class PreflopMultiwaySummaryViewHolder extends RecyclerView.ViewHolder {

    private final View close_button;
    private LinearLayout proceeding_seats_row_1;
    private LinearLayout proceeding_seats_row_2;
    private View container_to_postflop;
    private LinearLayout summary_row_seat_action_rows;
    private View container_to_end_of_hand;
    private LinearLayout winner_row_1;

    /**
     * The parameter order differs from the field and getter order. The seat-action rows come
     * third, and the two proceeding-seat rows come after the postflop container, so callers must
     * match the positions carefully.
     */
    public PreflopMultiwaySummaryViewHolder(View view, View closeButton, LinearLayout summaryRowSeatActionRows, View containerToPostFlop, LinearLayout proceedingSeatRows1, LinearLayout proceedingSeatRows2, View containerToEndOfHand, LinearLayout winnersRow1) {
        super(view);
        this.close_button = closeButton;
        this.proceeding_seats_row_1 = proceedingSeatRows1;
        this.proceeding_seats_row_2 = proceedingSeatRows2;
        this.container_to_postflop = containerToPostFlop;
        this.summary_row_seat_action_rows = summaryRowSeatActionRows;
        this.container_to_end_of_hand = containerToEndOfHand;
        this.winner_row_1 = winnersRow1;
    }

    public View getContainer_to_end_of_hand() {
        return container_to_end_of_hand;
    }

    public LinearLayout getWinner_row_1() {
        return winner_row_1;
    }

    public LinearLayout getProceeding_seats_row_1() {
        return proceeding_seats_row_1;
    }

    public LinearLayout getProceeding_seats_row_2() {
        return proceeding_seats_row_2;
    }

    public View getContainer_to_postflop() {
        return container_to_postflop;
    }

    public LinearLayout getSummary_row_seat_action_rows() {
        return summary_row_seat_action_rows;
    }

    public View getClose_button() {
        return close_button;
    }

}
