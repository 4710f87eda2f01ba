/*
 * Holds the already-looked-up views of one RecyclerView row that shows a preflop decision point
 * with eight numbered decision slots, plus a few views for the whole row. The constructor receives
 * every view from its caller, hands the row root to RecyclerView.ViewHolder and stores the rest.
 * Nothing here inflates, finds, binds or changes a view, so the binding code reads these getters
 * and sets text, visibility and styling itself. Slot views share a number suffix, so index i in
 * the container, card, action, frequency and banner fields all belong to the same decision slot.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class PreflopMultiwayDecisionPointViewHolder extends RecyclerView.ViewHolder {
    /**
     * Per-slot container views, numbered 1 to 8 in the same order as the constructor's slot
     * parameter groups; a binder can hide a container to leave a slot empty when fewer decisions
     * exist.
     */
    private final View decisionContainer1;
    private final View decisionContainer2;
    private final View decisionContainer3;
    private final View decisionContainer4;
    private final View decisionContainer5;
    private final View decisionContainer6;
    private final View decisionContainer7;
    private final View decisionContainer8;

    /**
     * Row-level views taken from the last two constructor parameters; this class attaches no
     * behaviour to them and only returns them through their getters.
     */
    private final View gto_runout_card_available_decisions_actions;
    private final View available_decision_row_2;

    /**
     * Card view for each slot, sharing its number with the matching container, action, frequency
     * and banner.
     */
    private final CardView card1;
    private final CardView card2;
    private final CardView card3;
    private final CardView card4;
    private final CardView card5;
    private final CardView card6;
    private final CardView card7;
    private final CardView card8;

    /**
     * Per-slot TextViews stored from the constructor in the same slot order as the other per-slot
     * views.
     */
    private final TextView ev1;
    private final TextView ev2;
    private final TextView ev3;
    private final TextView ev4;
    private final TextView ev5;
    private final TextView ev6;
    private final TextView ev7;
    private final TextView ev8;


    /**
     * Root view of the row, the same object passed to super, so it is also what RecyclerView
     * treats as this holder's item view.
     */
    private View rowView;
    /**
     * Seat-related views for the whole row rather than for one slot; they are exposed unchanged
     * through their getters.
     */
    private final LinearLayout seat_position_background_oval;
    private final View range_split_button_layer;
    private final TextView seatName;
    private final View inProgressIndicator;


    /**
     * Action label for each slot; TextView like the ev and frequency views, so only parameter
     * position keeps them apart.
     */
    private final TextView action1;
    private final TextView action2;
    private final TextView action3;
    private final TextView action4;
    private final TextView action5;
    private final TextView action6;
    private final TextView action7;
    private final TextView action8;


    /**
     * Frequency text for each slot, paired by number with the action label above it.
     */
    private final TextView frequency1;
    private final TextView frequency2;
    private final TextView frequency3;
    private final TextView frequency4;
    private final TextView frequency5;
    private final TextView frequency6;
    private final TextView frequency7;
    private final TextView frequency8;

    /**
     * Result-type banner for each slot, typed as plain View so the binder decides how to show or
     * style it.
     */
    private final View resultTypeBanner1;
    private final View resultTypeBanner2;
    private final View resultTypeBanner3;
    private final View resultTypeBanner4;
    private final View resultTypeBanner5;
    private final View resultTypeBanner6;
    private final View resultTypeBanner7;
    private final View resultTypeBanner8;

    /**
     * Returns the row-level view stored from the second-to-last constructor parameter.
     */
    public View getGto_runout_card_available_decisions_actions() {
        return gto_runout_card_available_decisions_actions;
    }

    /**
     * Returns the row-level view stored from the last constructor parameter.
     */
    public View getAvailable_decision_row_2() {
        return available_decision_row_2;
    }

    /**
     * Getters for slots 5 to 8 sit before the constructor, while slots 1 to 4 follow it; both sets
     * return the stored references directly.
     */
    public CardView getCard5() {
        return card5;
    }

    public TextView getAction5() {
        return action5;
    }

    public TextView getFrequency5() {
        return frequency5;
    }

    /**
     * Banner getters return the exact view passed in, so changes made through them show up in the
     * row.
     */
    public View getResultTypeBanner5() {
        return resultTypeBanner5;
    }

    public CardView getCard6() {
        return card6;
    }

    public TextView getAction6() {
        return action6;
    }

    public TextView getFrequency6() {
        return frequency6;
    }

    public View getResultTypeBanner6() {
        return resultTypeBanner6;
    }

    public CardView getCard7() {
        return card7;
    }

    public TextView getAction7() {
        return action7;
    }

    public TextView getFrequency7() {
        return frequency7;
    }

    public View getResultTypeBanner7() {
        return resultTypeBanner7;
    }

    public CardView getCard8() {
        return card8;
    }

    public TextView getAction8() {
        return action8;
    }

    public TextView getFrequency8() {
        return frequency8;
    }

    public View getResultTypeBanner8() {
        return resultTypeBanner8;
    }

    /**
     * Container getters for slots 5 to 8; a binder showing four or fewer decisions would work
     * through these to hide the unused slots.
     */
    public View getDecisionContainer5() {
        return decisionContainer5;
    }

    public View getDecisionContainer6() {
        return decisionContainer6;
    }

    public View getDecisionContainer7() {
        return decisionContainer7;
    }

    public View getDecisionContainer8() {
        return decisionContainer8;
    }

    /**
     * Returned as LinearLayout rather than View, so callers can use layout-specific calls on it
     * without a cast.
     */
    public LinearLayout getSeat_position_background_oval() {
        return seat_position_background_oval;
    }

    public TextView getSeatName() {
        return seatName;
    }

    public View getRange_split_button_layer() {
        return range_split_button_layer;
    }

    /**
     * Returns the view passed as the in-progress indicator; any showing or hiding is left to the
     * caller.
     */
    public View getInProgressIndicator() {
        return inProgressIndicator;
    }

    /**
     * Parameters come in eight groups of six per slot (container, card, action, ev, frequency,
     * banner), then the in-progress indicator, range split layer, seat name, seat oval and the two
     * row-level views. Many neighbouring parameters share a type, so a swapped pair still
     * compiles: passing ev1 where action1 belongs makes getAction1 return the EV text view, and
     * the binder then writes into the wrong field.
     */
    public PreflopMultiwayDecisionPointViewHolder(final View rowView,
                                                  View decisionContainer1,
                                                  CardView card1,
                                                  TextView action1,
                                                  TextView ev1,
                                                  TextView frequency1,
                                                  View resultTypeBanner1,
                                                  View decisionContainer2,
                                                  CardView card2,
                                                  TextView action2,
                                                  TextView ev2,
                                                  TextView frequency2,
                                                  View resultTypeBanner2,
                                                  View decisionContainer3,
                                                  CardView card3,
                                                  TextView action3,
                                                  TextView ev3,
                                                  TextView frequency3,
                                                  View resultTypeBanner3,
                                                  View decisionContainer4,
                                                  CardView card4,
                                                  TextView action4,
                                                  TextView ev4,
                                                  TextView frequency4,
                                                  View resultTypeBanner4,
                                                  View decisionContainer5,
                                                  CardView card5,
                                                  TextView action5,
                                                  TextView ev5,
                                                  TextView frequency5,
                                                  View resultTypeBanner5,
                                                  View decisionContainer6,
                                                  CardView card6,
                                                  TextView action6,
                                                  TextView ev6,
                                                  TextView frequency6,
                                                  View resultTypeBanner6,
                                                  View decisionContainer7,
                                                  CardView card7,
                                                  TextView action7,
                                                  TextView ev7,
                                                  TextView frequency7,
                                                  View resultTypeBanner7,
                                                  View decisionContainer8,
                                                  CardView card8,
                                                  TextView action8,
                                                  TextView ev8,
                                                  TextView frequency8,
                                                  View resultTypeBanner8,
                                                  View inProgressIndicator,
                                                  View range_split_button_layer,
                                                  TextView seatName,
                                                  LinearLayout seat_position_background_oval,
                                                  View gto_runout_card_available_decisions_actions,
                                                  View available_decision_row_2
    ) {
        // Java requires the super call first, and it registers rowView as the item view
        // RecyclerView measures, positions and recycles for this holder.
        super(rowView);

        // Each assignment copies one parameter into the field of the same name, so the field order
        // follows the parameter order exactly.
        this.rowView = rowView;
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
        this.decisionContainer5 = decisionContainer5;
        this.card5 = card5;
        this.action5 = action5;
        this.ev5 = ev5;
        this.frequency5 = frequency5;
        this.resultTypeBanner5 = resultTypeBanner5;
        this.decisionContainer6 = decisionContainer6;
        this.card6 = card6;
        this.action6 = action6;
        this.ev6 = ev6;
        this.frequency6 = frequency6;
        this.resultTypeBanner6 = resultTypeBanner6;
        this.decisionContainer7 = decisionContainer7;
        this.card7 = card7;
        this.action7 = action7;
        this.ev7 = ev7;
        this.frequency7 = frequency7;
        this.resultTypeBanner7 = resultTypeBanner7;
        this.decisionContainer8 = decisionContainer8;
        this.card8 = card8;
        this.action8 = action8;
        this.ev8 = ev8;
        this.frequency8 = frequency8;
        this.resultTypeBanner8 = resultTypeBanner8;
        // Row-level views are assigned after all eight slot groups, matching where they appear in
        // the parameter list.
        this.inProgressIndicator = inProgressIndicator;
        this.range_split_button_layer = range_split_button_layer;
        this.seatName = seatName;
        this.seat_position_background_oval = seat_position_background_oval;
        this.gto_runout_card_available_decisions_actions = gto_runout_card_available_decisions_actions;
        this.available_decision_row_2 = available_decision_row_2;
    }

    /**
     * Banner getters for slots 1 to 4, matching the slot 5 to 8 banner getters above.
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
     * Container getters for slots 1 to 4; together with those for slots 5 to 8 they cover all
     * eight containers.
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

    /**
     * Returns the same root view given to super, so it matches the holder's item view.
     */
    public View getRowView() {
        return rowView;
    }

    /**
     * Card getters for slots 1 to 4, with slots 5 to 8 exposed by the getters near the top of the
     * class.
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
     * Action and frequency getters for slots 1 to 4 are grouped in pairs by slot number.
     */
    public TextView getAction1() {
        return action1;
    }


    public TextView getFrequency1() {
        return frequency1;
    }


    public TextView getAction2() {
        return action2;
    }


    public TextView getFrequency2() {
        return frequency2;
    }


    public TextView getAction3() {
        return action3;
    }


    public TextView getFrequency3() {
        return frequency3;
    }


    public TextView getAction4() {
        return action4;
    }


    /**
     * Frequency view for slot 4, the last getter of the slot 1 to 4 group; the binder fills its
     * text together with the action label for the same slot.
     */
    public TextView getFrequency4() {
        return frequency4;
    }
}
