/*
 * Holds the views of one decision-point row for a RecyclerView: a player label, four decision
 * slots, a progress indicator and a range-split button layer. Each slot, numbered 1 to 4, is a
 * container with a card, action, EV and frequency texts, and a result-type banner. The holder only
 * stores the references passed to its constructor and returns them through getters. Binding,
 * visibility and click handling are left to whatever code receives the holder.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class DecisionPointViewHolder extends RecyclerView.ViewHolder {

    /**
     * Layer behind the range-split button; it is declared first but is the last constructor
     * argument.
     */
    private final View range_split_button_layer;
    /**
     * Progress indicator, passed second to last.
     */
    private final View inProgressIndicator;
    /**
     * The same view given to the RecyclerView.ViewHolder base as its item view; unlike the other
     * fields it is not final.
     */
    private View rowView;
    private final TextView playerLabel;
    /**
     * Slot 1 views: container, card, action, EV, frequency and result-type banner, each stored as
     * passed.
     */
    private final View decisionContainer1;
    private final CardView card1;
    private final TextView action1;
    private final TextView ev1;
    private final TextView frequency1;
    private final View resultTypeBanner1;

    /**
     * Slot 2 views, laid out like slot 1.
     */
    private final View decisionContainer2;
    private final CardView card2;
    private final TextView action2;
    private final TextView ev2;
    private final TextView frequency2;
    private final View resultTypeBanner2;

    /**
     * Slot 3 views, laid out like slot 1.
     */
    private final View decisionContainer3;
    private final CardView card3;
    private final TextView action3;
    private final TextView ev3;
    private final TextView frequency3;
    private final View resultTypeBanner3;

    /**
     * Slot 4 views, laid out like slot 1.
     */
    private final View decisionContainer4;
    private final CardView card4;
    private final TextView action4;
    private final TextView ev4;
    private final TextView frequency4;
    private final View resultTypeBanner4;

    /**
     * Arguments come grouped by slot in the order container, card, action, EV, frequency, banner,
     * followed by the progress indicator and the range-split layer. Swapping two arguments of the
     * same type still compiles but wires the wrong view.
     */
    public DecisionPointViewHolder(View rowView, TextView playerLabel,
                                   View decisionContainer1, CardView card1,
                                   TextView action1, TextView ev1, TextView frequency1, View resultTypeBanner1,
                                   View decisionContainer2, CardView card2,
                                   TextView action2, TextView ev2, TextView frequency2, View resultTypeBanner2,
                                   View decisionContainer3, CardView card3,
                                   TextView action3, TextView ev3, TextView frequency3, View resultTypeBanner3,
                                   View decisionContainer4, CardView card4,
                                   TextView action4, TextView ev4, TextView frequency4,
                                   View resultTypeBanner4, View inProgressIndicator, View range_split_button_layer) {
        // Java requires the base constructor to run first; it stores the row view as the holder's
        // item view.
        super(rowView);
        this.range_split_button_layer = range_split_button_layer;
        this.inProgressIndicator = inProgressIndicator;
        this.rowView = rowView;
        this.playerLabel = playerLabel;
        this.decisionContainer1 = decisionContainer1;
        this.card1 = card1;
        this.action1 = action1;
        this.ev1 = ev1;
        this.frequency1 = frequency1;
        this.resultTypeBanner1 = resultTypeBanner1;
        this.decisionContainer2 = decisionContainer2;
        this.card2 = card2;
        this.action2 = action2;
        this.ev2 = ev2;
        this.frequency2 = frequency2;
        this.resultTypeBanner2 = resultTypeBanner2;
        this.decisionContainer3 = decisionContainer3;
        this.card3 = card3;
        this.action3 = action3;
        this.ev3 = ev3;
        this.frequency3 = frequency3;
        this.resultTypeBanner3 = resultTypeBanner3;
        this.decisionContainer4 = decisionContainer4;
        this.card4 = card4;
        this.action4 = action4;
        this.ev4 = ev4;
        this.frequency4 = frequency4;
        this.resultTypeBanner4 = resultTypeBanner4;


    }

    public View getRange_split_button_layer() {
        return range_split_button_layer;
    }

    public View getInProgressIndicator() {
        return inProgressIndicator;
    }

    /**
     * Banner getters, one per slot, return the views exactly as passed to the constructor.
     */
    public View getResultTypeBanner1() {
        return resultTypeBanner1;
    }

    public View getResultTypeBanner2() {
        return resultTypeBanner2;
    }

    public View getResultTypeBanner3() {
        return resultTypeBanner3;
    }

    public View getResultTypeBanner4() {
        return resultTypeBanner4;
    }

    /**
     * Container getters for slots 1 to 4.
     */
    public View getDecisionContainer1() {
        return decisionContainer1;
    }

    public View getDecisionContainer2() {
        return decisionContainer2;
    }

    public View getDecisionContainer3() {
        return decisionContainer3;
    }

    public View getDecisionContainer4() {
        return decisionContainer4;
    }

    public View getRowView() {
        return rowView;
    }

    public TextView getPlayerLabel() {
        return playerLabel;
    }

    /**
     * Card getters return the CardView of slots 1 to 4.
     */
    public CardView getCard1() {
        return card1;
    }

    public CardView getCard2() {
        return card2;
    }

    public CardView getCard3() {
        return card3;
    }

    public CardView getCard4() {
        return card4;
    }

    /**
     * Text getters for slot 1; slots 2 to 4 follow the same pattern of action, EV and frequency.
     */
    public TextView getAction1() {
        return action1;
    }

    public TextView getEv1() {
        return ev1;
    }

    public TextView getFrequency1() {
        return frequency1;
    }

    public TextView getAction2() {
        return action2;
    }

    public TextView getEv2() {
        return ev2;
    }

    public TextView getFrequency2() {
        return frequency2;
    }

    public TextView getAction3() {
        return action3;
    }

    public TextView getEv3() {
        return ev3;
    }

    public TextView getFrequency3() {
        return frequency3;
    }

    public TextView getAction4() {
        return action4;
    }

    public TextView getEv4() {
        return ev4;
    }

    public TextView getFrequency4() {
        return frequency4;
    }
}
