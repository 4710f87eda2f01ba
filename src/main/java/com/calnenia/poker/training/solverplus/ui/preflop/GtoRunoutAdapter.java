/*
 * Drives a scrolling list of preflop decision cards and a final summary card for a multiway hand.
 * The list holds DecisionPointItem and SummaryItem objects plus one extra padding position past
 * the end. c maps a position to a row type, g inflates the matching layout and holder, and f fills
 * it. Tapping an option hands control to DecisionItemClickListener, which truncates this adapter's
 * items and decisions at that card, records the choice and appends the next card or a SummaryItem.
 * allChosenDecisions stays index-aligned with the cards, and the summary card reads it to list
 * each seat's actions and the seats still in the hand.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.e0_2;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.preflop.rangesplit.PreflopMultiwayRangeSplitActivity;
import com.calnenia.poker.training.solverplus.ui.preflop.rangesplit.RangeDisplayItem;
import com.calnenia.poker.training.solverplus.util.AppLog;

import preflop.ActionType;
import preflop.PreflopAvailableDecision;
import preflop.PreflopCompletion;
import preflop.PreflopDecisionPoint;
import preflop.PreflopMultiwayResult;
import preflop.SeatPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class GtoRunoutAdapter extends e0_2 {
    /**
     * Row type codes returned by c and matched in g and f. The padding code is used only for the
     * extra position at index gtoRunoutItems.size().
     */
    private static final int DECISION_POINT_CARD_ROW = 1;
    private static final int SUMMARY_CARD_ROW = 10;
    private static final int BOTTOM_PADDING_ROW = 99;
    /**
     * Opacity of the unchosen options on a card once one option has been tapped; the tapped option
     * stays at 1.
     */
    private static final float DIM_ALPHA = 0.15f;
    private PreflopMultiwayResult result;
    /**
     * Rows in display order: DecisionPointItem cards, possibly ending in one SummaryItem.
     */
    private List<Object> gtoRunoutItems = new ArrayList<>();
    /**
     * Entry n is the decision taken on the card at item position n. The summary card reads it in
     * order and uses its last entry for the hand's completion.
     */
    private LinkedList<PreflopSeatDecision> allChosenDecisions;
    private PreflopMultiwayRunoutActivity activity;

    /**
     * Both lists start empty, so until an item is added, only the padding position exists.
     */
    public GtoRunoutAdapter(PreflopMultiwayRunoutActivity activity, PreflopMultiwayResult extPreflopMultiwayResult) {
        this.activity = activity;
        this.result = extPreflopMultiwayResult;
        this.allChosenDecisions = new LinkedList<>();
    }

    PreflopMultiwayRunoutActivity getActivity() {
        return activity;
    }

    List<Object> getGtoRunoutItems() {
        return gtoRunoutItems;
    }

    /**
     * Stores the given list itself rather than a copy. DecisionItemClickListener passes a subList
     * view of the previous list, so later addItem calls append through that view into the backing
     * list.
     */
    void setGtoRunoutItems(List<Object> gtoRunoutItems) {
        this.gtoRunoutItems = gtoRunoutItems;
    }

    LinkedList<PreflopSeatDecision> getAllChosenDecisions() {
        return allChosenDecisions;
    }

    void setAllChosenDecisions(LinkedList<PreflopSeatDecision> allChosenDecisions) {
        this.allChosenDecisions = allChosenDecisions;
    }

    /**
     * Builds one RangeDisplayItem per available action of the card, sorts them by
     * RangeDisplayItem's own ordering, then numbers them 0..n-1 before launching the range-split
     * screen.
     */
    void openRangeSplit(DecisionPointItem decisionPointItem) {
        List<PreflopAvailableDecision> action_list = decisionPointItem.getGtoRunoutDecisionPointItem().getAction_list();
        List<RangeDisplayItem> rangeDisplayItems = new ArrayList<>();
        for (PreflopAvailableDecision a : action_list) {
            RangeDisplayItem rangeDisplayItem = new RangeDisplayItem(a.getAction(), a.getAsBet(), a.getActionRangesByHand(), a.getFrequency());
            rangeDisplayItems.add(rangeDisplayItem);
        }
        // Indices are assigned after sorting. For example, if sorting moved the third action to
        // the front, it would get index 0, not 2.
        Collections.sort(rangeDisplayItems);
        for (int i = 0; i < rangeDisplayItems.size(); i++) {
            RangeDisplayItem rangeDisplayItem = rangeDisplayItems.get(i);
            rangeDisplayItem.setItemIndex(i);
        }


        PreflopMultiwayRangeSplitActivity.launch(activity, rangeDisplayItems);
    }

    /**
     * Returns the row type for a position by checking the item's class. With 3 items, positions
     * 0–2 map by class and position 3 returns BOTTOM_PADDING_ROW; an object of neither item class
     * yields -1.
     */
    @Override
    public final int c(int position) {

        if (position == gtoRunoutItems.size()) {
            return BOTTOM_PADDING_ROW;
        }

        Object itemAsObj = gtoRunoutItems.get(position);

        if (itemAsObj instanceof DecisionPointItem) {
            return DECISION_POINT_CARD_ROW;
        } else if (itemAsObj instanceof SummaryItem) {
            return SUMMARY_CARD_ROW;
        } else {
            return -1;
        }
    }

    /**
     * Inflates the layout for a row type and wraps it in its holder. The decision row gathers
     * eight identical option slots, each with a container, card, action text, ev text, frequency
     * text and assessment bar, plus the card-wide views.
     */
    @Override
    public final c1_2 g(ViewGroup parent, int viewType) {

        c1_2 holder = null;
        switch (viewType) {
            case DECISION_POINT_CARD_ROW:
                View decisionRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.preflop_multiway_decision_point_row, parent, false);
                // Each slot is found once, and its children are then looked up inside that slot,
                // because every slot uses the same child ids.
                View available_decision_1 = decisionRowView.findViewById(R.id.available_decision_1);
                View available_decision_2 = decisionRowView.findViewById(R.id.available_decision_2);
                View available_decision_3 = decisionRowView.findViewById(R.id.available_decision_3);
                View available_decision_4 = decisionRowView.findViewById(R.id.available_decision_4);
                View available_decision_5 = decisionRowView.findViewById(R.id.available_decision_5);
                View available_decision_6 = decisionRowView.findViewById(R.id.available_decision_6);
                View available_decision_7 = decisionRowView.findViewById(R.id.available_decision_7);
                View available_decision_8 = decisionRowView.findViewById(R.id.available_decision_8);

                // Arguments go slot by slot in order 1 to 8 and then the card-wide views; f reads
                // them back through the numbered getters.
                holder = new PreflopDecisionRowHolder(
                        decisionRowView,
                        available_decision_1,
                        available_decision_1.findViewById(R.id.option_card_view),
                        available_decision_1.findViewById(R.id.action),
                        available_decision_1.findViewById(R.id.ev),
                        available_decision_1.findViewById(R.id.frequency),
                        available_decision_1.findViewById(R.id.available_decision_assessment_bar),
                        available_decision_2,
                        available_decision_2.findViewById(R.id.option_card_view),
                        available_decision_2.findViewById(R.id.action),
                        available_decision_2.findViewById(R.id.ev),
                        available_decision_2.findViewById(R.id.frequency),
                        available_decision_2.findViewById(R.id.available_decision_assessment_bar),
                        available_decision_3,
                        available_decision_3.findViewById(R.id.option_card_view),
                        available_decision_3.findViewById(R.id.action),
                        available_decision_3.findViewById(R.id.ev),
                        available_decision_3.findViewById(R.id.frequency),
                        available_decision_3.findViewById(R.id.available_decision_assessment_bar),
                        available_decision_4,
                        available_decision_4.findViewById(R.id.option_card_view),
                        available_decision_4.findViewById(R.id.action),
                        available_decision_4.findViewById(R.id.ev),
                        available_decision_4.findViewById(R.id.frequency),
                        available_decision_4.findViewById(R.id.available_decision_assessment_bar),
                        available_decision_5,
                        available_decision_5.findViewById(R.id.option_card_view),
                        available_decision_5.findViewById(R.id.action),
                        available_decision_5.findViewById(R.id.ev),
                        available_decision_5.findViewById(R.id.frequency),
                        available_decision_5.findViewById(R.id.available_decision_assessment_bar),
                        available_decision_6,
                        available_decision_6.findViewById(R.id.option_card_view),
                        available_decision_6.findViewById(R.id.action),
                        available_decision_6.findViewById(R.id.ev),
                        available_decision_6.findViewById(R.id.frequency),
                        available_decision_6.findViewById(R.id.available_decision_assessment_bar),
                        available_decision_7,
                        available_decision_7.findViewById(R.id.option_card_view),
                        available_decision_7.findViewById(R.id.action),
                        available_decision_7.findViewById(R.id.ev),
                        available_decision_7.findViewById(R.id.frequency),
                        available_decision_7.findViewById(R.id.available_decision_assessment_bar),
                        available_decision_8,
                        available_decision_8.findViewById(R.id.option_card_view),
                        available_decision_8.findViewById(R.id.action),
                        available_decision_8.findViewById(R.id.ev),
                        available_decision_8.findViewById(R.id.frequency),
                        available_decision_8.findViewById(R.id.available_decision_assessment_bar),
                        decisionRowView.findViewById(R.id.in_progress_indicator),
                        decisionRowView.findViewById(R.id.range_split_button_layer),
                        decisionRowView.findViewById(R.id.seat_name),
                        decisionRowView.findViewById(R.id.seat_position_background_oval),
                        decisionRowView.findViewById(R.id.gto_runout_card_available_decisions_actions),
                        decisionRowView.findViewById(R.id.available_decision_row_2)
                );
                break;
            case BOTTOM_PADDING_ROW:
                View paddingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_bottom_padding_row, parent, false);
                holder = new RunoutCardHolder(this, paddingView);
                break;
            case SUMMARY_CARD_ROW:
                View summaryCardRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.preflop_multiway_summary_row, parent, false);
                holder = new PreflopSummaryViewHolder(
                        summaryCardRowView,
                        summaryCardRowView.findViewById(R.id.close_button),
                        summaryCardRowView.findViewById(R.id.summary_row_seat_action_rows),
                        summaryCardRowView.findViewById(R.id.container_to_postflop),
                        summaryCardRowView.findViewById(R.id.proceeding_seats_row_1),
                        summaryCardRowView.findViewById(R.id.proceeding_seats_row_2),
                        summaryCardRowView.findViewById(R.id.container_to_end_of_hand),
                        summaryCardRowView.findViewById(R.id.winner_row_1)
                );
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * Fills a holder for position i; the padding position needs no data. Decision cards show up to
     * eight options, and the summary card is rebuilt from allChosenDecisions each time it is
     * bound.
     */
    @Override
    public final void f(c1_2 holder, int i) {

        if (i == gtoRunoutItems.size()) {
            // for bottom padding row
            return;
        }

        Object itemAsObj = gtoRunoutItems.get(i);

        // Uses the same type codes that c returns and casts the item to the matching class.
        switch (holder.getItemViewType()) {
            case DECISION_POINT_CARD_ROW:

                PreflopDecisionRowHolder shiftHolder = (PreflopDecisionRowHolder) holder;
                DecisionPointItem gtoRunoutItem = (DecisionPointItem) itemAsObj;
                PreflopDecisionPoint gtoRunoutDecisionPointItem = gtoRunoutItem.getGtoRunoutDecisionPointItem();
                List<PreflopAvailableDecision> action_list = gtoRunoutDecisionPointItem.getAction_list();

                // Backgrounds alternate by position: even positions (0, 2, …) get the oop drawable
                // and odd ones the ip drawable.
                if (i % 2 == 0) {
                    shiftHolder.getRowView().setBackgroundResource(R.drawable.gto_runout_card_row_oop);
                } else {
                    shiftHolder.getRowView().setBackgroundResource(R.drawable.gto_runout_card_row_ip);
                }

                View inProgressIndicator = shiftHolder.getInProgressIndicator();
                // Cleared on every bind, so a holder once bound to the last card stops blinking
                // when bound to an earlier one.
                inProgressIndicator.clearAnimation();
                // Only the last item blinks; for example, with 3 items only position 2 does. When
                // the last item is a SummaryItem, no decision card blinks.
                if (gtoRunoutItems.size() - 1 == i) {
                    inProgressIndicator.setVisibility(View.VISIBLE);
                    inProgressIndicator.setBackgroundTintList(activity.getResources().getColorStateList(R.color.secondarySlightlyDarker));
                    inProgressIndicator.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gto_runout_card_indicator_blinker));
                } else {
                    inProgressIndicator.setVisibility(View.GONE);
                }


                // Hidden first and shown again in the loop only when an action fills slot index 4
                // or higher; 3 actions leave it hidden, 6 actions show it.
                shiftHolder.getAvailable_decision_row_2().setVisibility(View.GONE);
                // Exactly eight slots are processed. Actions beyond the eighth are not shown, and
                // slots past the end of action_list get a null action.
                for (int j = 0; j < 8; j++) {
                    PreflopAvailableDecision action = null;
                    if (action_list.size() > j) {
                        action = action_list.get(j);
                    }

                    View decisionContainer = null;
                    View actionCard = null;
                    TextView actionText = null;
                    TextView frequency = null;
                    View resultTypeBanner = null;
                    if (j == 0) {
                        decisionContainer = shiftHolder.getDecisionContainer1();
                        actionCard = shiftHolder.getCard1();
                        actionText = shiftHolder.getAction1();
                        frequency = shiftHolder.getFrequency1();
                        resultTypeBanner = shiftHolder.getResultTypeBanner1();
                    } else if (j == 1) {
                        decisionContainer = shiftHolder.getDecisionContainer2();
                        actionCard = shiftHolder.getCard2();
                        actionText = shiftHolder.getAction2();
                        frequency = shiftHolder.getFrequency2();
                        resultTypeBanner = shiftHolder.getResultTypeBanner2();
                    } else if (j == 2) {
                        decisionContainer = shiftHolder.getDecisionContainer3();
                        actionCard = shiftHolder.getCard3();
                        actionText = shiftHolder.getAction3();
                        frequency = shiftHolder.getFrequency3();
                        resultTypeBanner = shiftHolder.getResultTypeBanner3();
                    } else if (j == 3) {
                        decisionContainer = shiftHolder.getDecisionContainer4();
                        actionCard = shiftHolder.getCard4();
                        actionText = shiftHolder.getAction4();
                        frequency = shiftHolder.getFrequency4();
                        resultTypeBanner = shiftHolder.getResultTypeBanner4();
                    } else if (j == 4) {
                        decisionContainer = shiftHolder.getDecisionContainer5();
                        actionCard = shiftHolder.getCard5();
                        actionText = shiftHolder.getAction5();
                        frequency = shiftHolder.getFrequency5();
                        resultTypeBanner = shiftHolder.getResultTypeBanner5();
                    } else if (j == 5) {
                        decisionContainer = shiftHolder.getDecisionContainer6();
                        actionCard = shiftHolder.getCard6();
                        actionText = shiftHolder.getAction6();
                        frequency = shiftHolder.getFrequency6();
                        resultTypeBanner = shiftHolder.getResultTypeBanner6();
                    } else if (j == 6) {
                        decisionContainer = shiftHolder.getDecisionContainer7();
                        actionCard = shiftHolder.getCard7();
                        actionText = shiftHolder.getAction7();
                        frequency = shiftHolder.getFrequency7();
                        resultTypeBanner = shiftHolder.getResultTypeBanner7();
                    } else {
                        decisionContainer = shiftHolder.getDecisionContainer8();
                        actionCard = shiftHolder.getCard8();
                        actionText = shiftHolder.getAction8();
                        frequency = shiftHolder.getFrequency8();
                        resultTypeBanner = shiftHolder.getResultTypeBanner8();
                    }

                    // Once a card is tapped, only the tapped slot keeps full opacity and the rest
                    // dim to DIM_ALPHA; untapped cards show every slot fully. This runs before the
                    // null check, so empty slots follow the same rule.
                    if (gtoRunoutItem.isTapped()) {
                        if (gtoRunoutItem.getTappedItemIndex() == j) {
                            decisionContainer.setAlpha(1f);
                        } else {
                            decisionContainer.setAlpha(DIM_ALPHA);
                        }
                    } else {
                        decisionContainer.setAlpha(1f);
                    }

                    // Empty slots stay in the layout but are fully transparent and lose any
                    // listener left from an earlier bind, so tapping them does nothing.
                    if (action == null) {
                        actionCard.setAlpha(0f);
                        actionCard.setOnClickListener(null);
                        continue;
                    }
                    actionCard.setAlpha(1f);

                    // Indices 4–7 are slots 5–8, which need the second row visible.
                    if (j >= 4) {
                        shiftHolder.getAvailable_decision_row_2().setVisibility(View.VISIBLE);
                    }

                    // The same action serves as the recorded choice and as the decision whose
                    // outcome (finished hand or next decision point) the listener appends. i and j
                    // tell it which card to cut back to and which slot to mark tapped.
                    PreflopAvailableDecision chosenDecision = action;
                    actionCard.setOnClickListener(new DecisionItemClickListener(
                            this,
                            i, //position
                            gtoRunoutDecisionPointItem,
                            chosenDecision,
                            j, //index
                            action));

                    // Set on each non-empty slot, always with this card, so the button opens the
                    // split for the card's whole action list.
                    shiftHolder.getRange_split_button_layer().setOnClickListener(new RangeSplitClickListener(GtoRunoutAdapter.this, gtoRunoutItem));

                    // When the action type asks for an amount, the abbreviated label is followed
                    // by a space and the bet text; otherwise only the label is shown.
                    if (action.getAction().isShowAmount()) {
                        actionText.setText(action.getAction().getAbbreviatedLabel() + " " + action.getAsBet().a(false));
                    } else {
                        actionText.setText(action.getAction().getAbbreviatedLabel());
                    }

                    // Made visible on every non-empty slot.
                    frequency.setText(action.getAsFrequency().getLabel());
                    frequency.setVisibility(View.VISIBLE);

                    // Seat name and colour depend only on the card, so each pass writes the same
                    // values; they are set only when at least one slot has an action.
                    shiftHolder.getSeatName().setText(gtoRunoutDecisionPointItem.getSeat().getLabel());
                    shiftHolder.getSeat_position_background_oval().setBackgroundTintList(activity.getResources().getColorStateList(gtoRunoutDecisionPointItem.getSeat().getHexColorResourceId()));

                }
                break;
            case SUMMARY_CARD_ROW:

                PreflopSummaryViewHolder preflopSummaryViewHolder = (PreflopSummaryViewHolder) holder;
                SummaryItem summaryItem = (SummaryItem) itemAsObj;

                View close_button = preflopSummaryViewHolder.getClose_button();
                // A new listener is attached on each bind; it finishes the activity through the
                // adapter.
                close_button.setOnClickListener(new CloseButtonListener(this));

                ViewGroup summary_row_seat_action_rows = preflopSummaryViewHolder.getSummary_row_seat_action_rows();
                // Old rows are removed first because the holder may have been bound before, and
                // addView would otherwise stack duplicates.
                summary_row_seat_action_rows.removeAllViews();

                // A seat ends up folded here only if all its decisions are folds. Seat P folding
                // alone puts P in the folded set; seat Q raising then folding puts Q in both sets,
                // so the removeAll below keeps Q visible.
                Set<SeatPosition> preflopFoldedSeats = new HashSet<>();
                Set<SeatPosition> preflopActiveSeats = new HashSet<>();
                for (PreflopSeatDecision p : allChosenDecisions) {
                    ActionType action = p.getPreflopAvailableDecision().getAction();
                    if (ActionType.FOLD != action) {
                        preflopActiveSeats.add(p.getSeatPosition());
                    }

                    if (ActionType.FOLD == action) {
                        preflopFoldedSeats.add(p.getSeatPosition());
                    }
                }

                // seats that also made a non-fold action are not treated as folded
                preflopFoldedSeats.removeAll(preflopActiveSeats);
                Set<SeatPosition> includesEdgeCaseFoldedSeats = new HashSet<>(preflopFoldedSeats);

                // Adds one row per decision in order, skipping only seats whose every decision was
                // a fold. A seat that raised and later folded shows both rows, the fold included.
                for (PreflopSeatDecision p : allChosenDecisions) {

                    SeatPosition seatPosition = p.getSeatPosition();
                    if (includesEdgeCaseFoldedSeats.contains(seatPosition)) {
                        continue;
                    }

                    // Inflated without a parent and then added to the container at the end of the
                    // iteration.
                    View view = activity.getLayoutInflater().inflate(R.layout.preflop_multiway_summary_row_seat_position, null);

                    PreflopAvailableDecision preflopAvailableDecision = p.getPreflopAvailableDecision();

                    TextView action = view.findViewById(R.id.summary_row_seat_position_action);
                    String actionText = preflopAvailableDecision.getAction().getFullLabel();
                    // Summary rows use the full action label plus the bet's full label,
                    // upper-cased as a whole.
                    if (preflopAvailableDecision.getAction().isShowAmount()) {
                        actionText = actionText + " " + preflopAvailableDecision.getAsBet().getFullLabel();
                    }
                    action.setText(actionText.toUpperCase());

                    ImageView dot_icon = view.findViewById(R.id.dot_icon);
                    dot_icon.setImageResource(seatPosition.getDotResourceId());

                    TextView seatName = view.findViewById(R.id.summary_row_seat_position_name);
                    seatName.setText(seatPosition.getLabel());
                    summary_row_seat_action_rows.addView(view);
                }

                // Both seat rows and the winner row are emptied, and row 2 is hidden, before
                // refilling, so a rebound summary keeps no seats from an earlier bind.
                ViewGroup proceeding_seats_row_1 = preflopSummaryViewHolder.getProceeding_seats_row_1();
                LinearLayout proceeding_seats_row_2 = preflopSummaryViewHolder.getProceeding_seats_row_2();
                proceeding_seats_row_1.removeAllViews();
                proceeding_seats_row_2.removeAllViews();
                proceeding_seats_row_2.setVisibility(View.GONE);

                preflopSummaryViewHolder.getWinner_row_1().removeAllViews();

                // Seats in order of first decision without duplicates, minus every seat that
                // folded at any point. P raise, Q fold, R call, P call gives [P, Q, R], then [P,
                // R].
                List<SeatPosition> proceedingSeats = new ArrayList<>();
                for (PreflopSeatDecision p : allChosenDecisions) {
                    if (!proceedingSeats.contains(p.getSeatPosition())) {
                        proceedingSeats.add(p.getSeatPosition());
                    }
                }
                for (PreflopSeatDecision p : allChosenDecisions) {
                    if (ActionType.FOLD == p.getPreflopAvailableDecision().getAction()) {
                        // remove(Object) drops the single entry for that seat; a second fold by
                        // the same seat finds nothing left to remove.
                        proceedingSeats.remove(p.getSeatPosition());
                    }
                }
                // Two or more remaining seats fill the postflop container; exactly one is shown as
                // the winner in the end-of-hand container; none hides both containers.
                if (proceedingSeats.size() > 1) {
                    preflopSummaryViewHolder.getContainer_to_postflop().setVisibility(View.VISIBLE);
                    preflopSummaryViewHolder.getContainer_to_end_of_hand().setVisibility(View.GONE);

                    for (int k = 0; k < proceedingSeats.size(); ++k) {
                        // The first five seats fill row 1. From the sixth on, row 2 is shown and
                        // the local variable points at it, so 7 seats put 5 in row 1 and 2 in row
                        // 2.
                        if (k >= 5) {
                            proceeding_seats_row_2.setVisibility(View.VISIBLE);
                            proceeding_seats_row_1 = proceeding_seats_row_2;
                        }

                        SeatPosition seatPosition = proceedingSeats.get(k);

                        View view = activity.getLayoutInflater().inflate(R.layout.preflop_multiway_summary_row_postflop_seat_position, null);

                        View seat_position_background_oval = view.findViewById(R.id.seat_position_background_oval);
                        seat_position_background_oval.setBackgroundTintList(activity.getResources().getColorStateList(seatPosition.getHexColorResourceId()));

                        TextView seatName = view.findViewById(R.id.seat_name);
                        seatName.setText(seatPosition.getLabel());
                        proceeding_seats_row_1.addView(view);
                    }
                } else if (proceedingSeats.size() == 1) {
                    // The one remaining seat is drawn with the same seat layout and goes into the
                    // winner row instead.
                    SeatPosition seatPosition = proceedingSeats.get(0);

                    preflopSummaryViewHolder.getContainer_to_postflop().setVisibility(View.GONE);
                    preflopSummaryViewHolder.getContainer_to_end_of_hand().setVisibility(View.VISIBLE);

                    View view = activity.getLayoutInflater().inflate(R.layout.preflop_multiway_summary_row_postflop_seat_position, null);

                    View seat_position_background_oval = view.findViewById(R.id.seat_position_background_oval);
                    seat_position_background_oval.setBackgroundTintList(activity.getResources().getColorStateList(seatPosition.getHexColorResourceId()));

                    TextView seatName = view.findViewById(R.id.seat_name);
                    seatName.setText(seatPosition.getLabel());
                    preflopSummaryViewHolder.getWinner_row_1().addView(view);
                } else {
                    preflopSummaryViewHolder.getContainer_to_postflop().setVisibility(View.GONE);
                    preflopSummaryViewHolder.getContainer_to_end_of_hand().setVisibility(View.GONE);
                }

                // Reads the completion of the final decision. getLast throws on an empty list; on
                // the tap path, DecisionItemClickListener adds the decision before appending the
                // SummaryItem. A null completion skips the switch.
                PreflopCompletion preflopCompletion = allChosenDecisions.getLast().getPreflopAvailableDecision().getCompleted();
                if (preflopCompletion != null) {

                    switch (preflopCompletion.getReason()) {
                        // Only END_OF_STREET has an effect, logging the solver id; other reasons
                        // leave the switch without action.
                        case END_OF_HAND:
                            // hand over, no further action required
                            break;
                        case END_OF_STREET:

                            String solverId = preflopCompletion.getSolverId();

                            AppLog.info("SolverID is: " + solverId);

                            break;
                    }
                }


                //TODO clean up duplicate code

                break;
            default:
                break;
        }
    }

    /**
     * Reports one more than the item count, so the padding row sits after the last item and exists
     * even when the list is empty.
     */
    @Override
    public int getItemCount() {
        int i = gtoRunoutItems.size();
        return i + 1; //+1 to include last row for bottom padding
    }

    /**
     * Items are only appended here; removal happens when DecisionItemClickListener replaces the
     * list with a shorter one through setGtoRunoutItems.
     */
    public final void addItem(Object o) {
        this.gtoRunoutItems.add(o);
        e();
    }

    /**
     * Pairs card n with decision n: each decision keeps its PreflopAvailableDecision but takes the
     * seat of the card at the same position, and the result replaces the field. The parameter
     * shadows the field and is only read. Each item up to index allChosenDecisions.size() is cast
     * to DecisionPointItem before the length check, so those positions must hold cards; the
     * listener passes position+1 cards with position decisions.
     */
    void rebuildChosenDecisions(List<Object> runoutItems, LinkedList<PreflopSeatDecision> allChosenDecisions) {
        LinkedList<PreflopSeatDecision> newChosen = new LinkedList<PreflopSeatDecision>();

        for (int i = 0; i < runoutItems.size(); i++) {
            DecisionPointItem oldItem = (DecisionPointItem) runoutItems.get(i);
            if (i >= allChosenDecisions.size()) {
                break;
            }
            PreflopSeatDecision oldItemChosen = allChosenDecisions.get(i);

            SeatPosition currentSeat = oldItem.getGtoRunoutDecisionPointItem().getSeat();

            PreflopSeatDecision newItemChosen = new PreflopSeatDecision(currentSeat, oldItemChosen.getPreflopAvailableDecision());
            newChosen.add(newItemChosen);
        }

        this.allChosenDecisions = newChosen;
    }

}
