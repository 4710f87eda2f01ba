/*
 * Drives a RecyclerView that shows a preflop hand as a chain of decision-point cards, followed by
 * a summary card once the hand ends, plus a trailing padding row. gtoRunoutItems holds the data
 * rows in display order. allChosenDecisions holds the action picked at each card, with entry i
 * belonging to item i. Tapping an action cuts both lists back to that card, re-adds a fresh copy
 * of the card marked with the tapped slot, and records the choice. It then appends either a
 * summary card or the next decision point. The summary binder derives the seats that only folded,
 * the seats going to the flop and the lone winner from allChosenDecisions, and each
 * addGtoRunoutItem rebinds every row.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.preflop.PreflopAvailableDecision;
import com.calnenia.poker.training.solverplus.preflop.PreflopAvailableSpot;
import com.calnenia.poker.training.solverplus.preflop.PreflopCompletion;
import com.calnenia.poker.training.solverplus.preflop.PreflopDecisionPoint;
import com.calnenia.poker.training.solverplus.preflop.PreflopPlayerActionType;
import com.calnenia.poker.training.solverplus.preflop.PreflopSeatPosition;
import com.calnenia.poker.training.solverplus.ui.preflop.rangesplit.PreflopMultiwayRangeSplitActivity;
import com.calnenia.poker.training.solverplus.ui.preflop.rangesplit.PreflopMultiwayRangeSplitDisplayItem;
import com.calnenia.poker.training.solverplus.util.AppLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PreflopMultiwayRunoutAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids only need to differ from one another; an item of any other class gets -1 from
     * getItemViewType, and onCreateViewHolder has no case for it.
     */
    private static final int BOTTOM_PADDING_ROW = 99;
    /**
     * Alpha given to the other option slots on a card once one slot has been tapped.
     */
    private static final float DIM_ALPHA = 0.15f;
    private PreflopMultiwayRunoutActivity activity;
    /**
     * Holds decision-point items and summary items; its size is also the adapter position of the
     * padding row.
     */
    private List<Object> gtoRunoutItems = new ArrayList<>();
    private PreflopAvailableSpot result;
    /**
     * Index-aligned with gtoRunoutItems, which lets the click handler cut both lists at the same
     * position; the field is replaced with new lists rather than trimmed in place.
     */
    private LinkedList<ChosenPreflopAvailableDecision> allChosenDecisions;
    private static final int SUMMARY_CARD_ROW = 10;
    private static final int DECISION_POINT_CARD_ROW = 1;

    /**
     * Nothing is added here, so the list starts empty and the first decision point must come
     * through addGtoRunoutItem.
     */
    public PreflopMultiwayRunoutAdapter(PreflopMultiwayRunoutActivity activity, PreflopAvailableSpot result) {
        this.activity = activity;
        this.result = result;
        allChosenDecisions = new LinkedList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // This check must come before gtoRunoutItems.get, because the padding row's position is
        // one past the end of the list and get would throw there.
        if (position == indexOfBottomPaddingRow()) {
            return BOTTOM_PADDING_ROW;
        }

        Object item = gtoRunoutItems.get(position);
        if (item instanceof PreflopMultiwayRunoutAdapterDecisionPointItem) {
            return DECISION_POINT_CARD_ROW;
        } else if (item instanceof PreflopMultiwaySummaryCardItem) {
            return SUMMARY_CARD_ROW;
        }

        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case DECISION_POINT_CARD_ROW:
                return createDecisionPointCardRowViewHolder(parent);
            case SUMMARY_CARD_ROW:
                return createSummaryCardRowViewHolder(parent);
            case BOTTOM_PADDING_ROW:
                return createBottomPaddingRowViewHolder(parent);
        }

        return null;
    }

    private RecyclerView.ViewHolder createBottomPaddingRowViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves the padding
        // row, which has nothing to bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_bottom_padding_row, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Looks up the summary card's containers once per holder, so binding only has to refill them.
     */
    private RecyclerView.ViewHolder createSummaryCardRowViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preflop_multiway_summary_row, parent, false);

        View closeButton = view.findViewById(R.id.close_button);
        LinearLayout summary_row_seat_action_rows = view.findViewById(R.id.summary_row_seat_action_rows);
        View container_to_postflop = view.findViewById(R.id.container_to_postflop);
        LinearLayout proceeding_seats_row_1 = view.findViewById(R.id.proceeding_seats_row_1);
        LinearLayout proceeding_seats_row_2 = view.findViewById(R.id.proceeding_seats_row_2);

        View container_to_end_of_hand = view.findViewById(R.id.container_to_end_of_hand);
        LinearLayout winner_row_1 = view.findViewById(R.id.winner_row_1);

        return new PreflopMultiwaySummaryViewHolder(view, closeButton, summary_row_seat_action_rows, container_to_postflop, proceeding_seats_row_1, proceeding_seats_row_2, container_to_end_of_hand, winner_row_1);
    }

    /**
     * All eight option slots share one child layout, so each slot's views are found by the same
     * ids, searched inside that slot's own container.
     */
    private RecyclerView.ViewHolder createDecisionPointCardRowViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preflop_multiway_decision_point_row, parent, false);

        View availableDecisionRow1 = view.findViewById(R.id.available_decision_1);
        View availableDecisionRow2 = view.findViewById(R.id.available_decision_2);
        View availableDecisionRow3 = view.findViewById(R.id.available_decision_3);
        View availableDecisionRow4 = view.findViewById(R.id.available_decision_4);

        View availableDecisionRow5 = view.findViewById(R.id.available_decision_5);
        View availableDecisionRow6 = view.findViewById(R.id.available_decision_6);
        View availableDecisionRow7 = view.findViewById(R.id.available_decision_7);
        View availableDecisionRow8 = view.findViewById(R.id.available_decision_8);

        // For each slot, in order, the holder gets the container, card, action text, EV text,
        // frequency text and assessment bar, then the card-level views: indicator, range split
        // layer, seat name, seat oval, actions area and second option row.
        return new PreflopMultiwayDecisionPointViewHolder(view, availableDecisionRow1, (CardView) availableDecisionRow1.findViewById(R.id.option_card_view), (TextView) availableDecisionRow1.findViewById(R.id.action), (TextView) availableDecisionRow1.findViewById(R.id.ev), (TextView) availableDecisionRow1.findViewById(R.id.frequency), availableDecisionRow1.findViewById(R.id.available_decision_assessment_bar), availableDecisionRow2, (CardView) availableDecisionRow2.findViewById(R.id.option_card_view), (TextView) availableDecisionRow2.findViewById(R.id.action), (TextView) availableDecisionRow2.findViewById(R.id.ev), (TextView) availableDecisionRow2.findViewById(R.id.frequency), availableDecisionRow2.findViewById(R.id.available_decision_assessment_bar), availableDecisionRow3, (CardView) availableDecisionRow3.findViewById(R.id.option_card_view), (TextView) availableDecisionRow3.findViewById(R.id.action), (TextView) availableDecisionRow3.findViewById(R.id.ev), (TextView) availableDecisionRow3.findViewById(R.id.frequency), availableDecisionRow3.findViewById(R.id.available_decision_assessment_bar), availableDecisionRow4, (CardView) availableDecisionRow4.findViewById(R.id.option_card_view), (TextView) availableDecisionRow4.findViewById(R.id.action), (TextView) availableDecisionRow4.findViewById(R.id.ev), (TextView) availableDecisionRow4.findViewById(R.id.frequency), availableDecisionRow4.findViewById(R.id.available_decision_assessment_bar), availableDecisionRow5, (CardView) availableDecisionRow5.findViewById(R.id.option_card_view), (TextView) availableDecisionRow5.findViewById(R.id.action), (TextView) availableDecisionRow5.findViewById(R.id.ev), (TextView) availableDecisionRow5.findViewById(R.id.frequency), availableDecisionRow5.findViewById(R.id.available_decision_assessment_bar), availableDecisionRow6, (CardView) availableDecisionRow6.findViewById(R.id.option_card_view), (TextView) availableDecisionRow6.findViewById(R.id.action), (TextView) availableDecisionRow6.findViewById(R.id.ev), (TextView) availableDecisionRow6.findViewById(R.id.frequency), availableDecisionRow6.findViewById(R.id.available_decision_assessment_bar), availableDecisionRow7, (CardView) availableDecisionRow7.findViewById(R.id.option_card_view), (TextView) availableDecisionRow7.findViewById(R.id.action), (TextView) availableDecisionRow7.findViewById(R.id.ev), (TextView) availableDecisionRow7.findViewById(R.id.frequency), availableDecisionRow7.findViewById(R.id.available_decision_assessment_bar), availableDecisionRow8, (CardView) availableDecisionRow8.findViewById(R.id.option_card_view), (TextView) availableDecisionRow8.findViewById(R.id.action), (TextView) availableDecisionRow8.findViewById(R.id.ev), (TextView) availableDecisionRow8.findViewById(R.id.frequency), availableDecisionRow8.findViewById(R.id.available_decision_assessment_bar), view.findViewById(R.id.in_progress_indicator), view.findViewById(R.id.range_split_button_layer), (TextView) view.findViewById(R.id.seat_name), (LinearLayout) view.findViewById(R.id.seat_position_background_oval), view.findViewById(R.id.gto_runout_card_available_decisions_actions), view.findViewById(R.id.available_decision_row_2));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == indexOfBottomPaddingRow()) {
            return;
        }
        Object item = gtoRunoutItems.get(position);
        // Dispatches on the holder's view type; it matches the item's class because both come from
        // getItemViewType for the same position.
        switch (holder.getItemViewType()) {
            case DECISION_POINT_CARD_ROW:
                onBindViewHolder((PreflopMultiwayDecisionPointViewHolder) holder, (PreflopMultiwayRunoutAdapterDecisionPointItem) item, position);
                break;
            case SUMMARY_CARD_ROW:
                onBindViewHolder((PreflopMultiwaySummaryViewHolder) holder, (PreflopMultiwaySummaryCardItem) item);
                break;
        }
    }

    /**
     * Holders are recycled, so every container is emptied before rows are added; otherwise rows
     * from an earlier bind would pile up.
     */
    private void onBindViewHolder(@NonNull PreflopMultiwaySummaryViewHolder holder, PreflopMultiwaySummaryCardItem preflopMultiwaySummaryCardItem) {
        holder.getClose_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        LinearLayout summary_row_seat_action_rows = holder.getSummary_row_seat_action_rows();
        summary_row_seat_action_rows.removeAllViews();

        // Seats whose only chosen actions were folds get no row in the action list; every other
        // seat gets one row per chosen decision, in order.
        Set<PreflopSeatPosition> immediateFoldedSeatPositions = getImmediateFoldedSeatPositions();
        for (ChosenPreflopAvailableDecision chosenDecision : allChosenDecisions) {
            PreflopSeatPosition seatPosition = chosenDecision.getSeatPosition();
            if (immediateFoldedSeatPositions.contains(seatPosition)) {
                continue;
            }
            View seatPositionRow = activity.getLayoutInflater().inflate(R.layout.preflop_multiway_summary_row_seat_position, null);
            PreflopAvailableDecision preflopAvailableDecision = chosenDecision.getPreflopAvailableDecision();
            TextView summary_row_seat_position_action = seatPositionRow.findViewById(R.id.summary_row_seat_position_action);

            // When the action carries an amount, the bet's full label is appended, and the whole
            // text is shown uppercased.
            String action = preflopAvailableDecision.getAction().getFullLabel();
            if (preflopAvailableDecision.getAction().isShowAmount()) {
                action += " " + preflopAvailableDecision.getAsBet().getFullLabel();
            }

            summary_row_seat_position_action.setText(action.toUpperCase());

            ImageView dot_icon = seatPositionRow.findViewById(R.id.dot_icon);
            dot_icon.setImageResource(seatPosition.getDotResourceId());

            TextView summary_row_seat_position_name = seatPositionRow.findViewById(R.id.summary_row_seat_position_name);
            summary_row_seat_position_name.setText(seatPosition.getLabel());

            summary_row_seat_action_rows.addView(seatPositionRow);
        }

        LinearLayout proceeding_seats_row_1 = holder.getProceeding_seats_row_1();
        LinearLayout proceeding_seats_row_2 = holder.getProceeding_seats_row_2();
        proceeding_seats_row_1.removeAllViews();
        proceeding_seats_row_2.removeAllViews();
        // The second row stays hidden unless a sixth remaining seat is placed in it below.
        proceeding_seats_row_2.setVisibility(View.GONE);

        holder.getWinner_row_1().removeAllViews();
        List<PreflopSeatPosition> remainingSeatPositions = getOrderedRemainingSeatPositions();

        // More than one seat left means the hand goes to the flop, exactly one seat is shown as
        // the winner, and with none both containers are hidden.
        if (remainingSeatPositions.size() > 1) {
            holder.getContainer_to_postflop().setVisibility(View.VISIBLE);
            holder.getContainer_to_end_of_hand().setVisibility(View.GONE);

            for (int i = 0; i < remainingSeatPositions.size(); i++) {
                LinearLayout targetRow = proceeding_seats_row_1;

                // seats beyond the fifth go onto the second row
                if (i >= 5) {
                    targetRow = proceeding_seats_row_2;
                    proceeding_seats_row_2.setVisibility(View.VISIBLE);
                }
                // With seven remaining seats, indices 0 to 4 land in row 1 and indices 5 and 6 in
                // row 2.
                PreflopSeatPosition checkSeatPosition = remainingSeatPositions.get(i);
                View postflopSeatPositionRow = activity.getLayoutInflater().inflate(R.layout.preflop_multiway_summary_row_postflop_seat_position, null);

                postflopSeatPositionRow.findViewById(R.id.seat_position_background_oval).setBackgroundTintList(activity.getResources().getColorStateList(checkSeatPosition.getHexColorResourceId()));
                TextView seat_name = (TextView) postflopSeatPositionRow.findViewById(R.id.seat_name);
                seat_name.setText(checkSeatPosition.getLabel());
                targetRow.addView(postflopSeatPositionRow);
            }
        } else if (remainingSeatPositions.size() == 1) {
            PreflopSeatPosition checkSeatPosition = remainingSeatPositions.get(0);
            holder.getContainer_to_postflop().setVisibility(View.GONE);
            holder.getContainer_to_end_of_hand().setVisibility(View.VISIBLE);

            View postflopSeatPositionRow = activity.getLayoutInflater().inflate(R.layout.preflop_multiway_summary_row_postflop_seat_position, null);

            postflopSeatPositionRow.findViewById(R.id.seat_position_background_oval).setBackgroundTintList(activity.getResources().getColorStateList(checkSeatPosition.getHexColorResourceId()));
            TextView seat_name = (TextView) postflopSeatPositionRow.findViewById(R.id.seat_name);
            seat_name.setText(checkSeatPosition.getLabel());

            holder.getWinner_row_1().addView(postflopSeatPositionRow);
        } else {
            holder.getContainer_to_postflop().setVisibility(View.GONE);
            holder.getContainer_to_end_of_hand().setVisibility(View.GONE);
        }

        // A summary card is only appended after a choice has been recorded, so the list is not
        // empty here; only the END_OF_STREET reason does anything, logging the solver id.
        ChosenPreflopAvailableDecision lastDecision = allChosenDecisions.getLast();
        PreflopCompletion completed = lastDecision.getPreflopAvailableDecision().getCompleted();
        if (completed != null) {
            switch (completed.getReason()) {
                case END_OF_STREET:
                    AppLog.info("SolverID is: " + completed.getSolverId());
            }

        }
    }

    /**
     * Returns the seats that have acted, in order of first appearance, minus any seat with a fold.
     * For example, choices A raise, B fold, C call, A call give [A, B, C] after the first pass and
     * [A, C] after the second.
     */
    private List<PreflopSeatPosition> getOrderedRemainingSeatPositions() {
        List<PreflopSeatPosition> remainingSeatPositions = new ArrayList<>(); // synonymous with activePlayers
        for (ChosenPreflopAvailableDecision preflopAvailableDecision : allChosenDecisions) {
            if (!remainingSeatPositions.contains(preflopAvailableDecision.getSeatPosition())) {
                remainingSeatPositions.add(preflopAvailableDecision.getSeatPosition());
            }
        }

        for (ChosenPreflopAvailableDecision preflopAvailableDecision : allChosenDecisions) {
            if (PreflopPlayerActionType.FOLD == preflopAvailableDecision.getPreflopAvailableDecision().getAction()) {
                // Removes the seat by value; the first pass keeps each seat only once, so one
                // removal clears it.
                remainingSeatPositions.remove(preflopAvailableDecision.getSeatPosition());
            }
        }

        return remainingSeatPositions;
    }

    /**
     * Returns the seats whose every chosen action was a fold. If A calls and later folds while B
     * only folds, A is in both sets and removeAll drops it, leaving {B}.
     */
    private Set<PreflopSeatPosition> getImmediateFoldedSeatPositions() {
        Set<PreflopSeatPosition> folded = new HashSet<>();
        Set<PreflopSeatPosition> nonFolders = new HashSet<>();
        for (ChosenPreflopAvailableDecision preflopAvailableDecision : allChosenDecisions) {
            PreflopPlayerActionType action = preflopAvailableDecision.getPreflopAvailableDecision().getAction();
            if (PreflopPlayerActionType.FOLD != action) {
                nonFolders.add(preflopAvailableDecision.getSeatPosition());
            }
            if (PreflopPlayerActionType.FOLD == action) {
                folded.add(preflopAvailableDecision.getSeatPosition());
            }
        }

        folded.removeAll(nonFolders);
        return new HashSet<>(folded);
    }

    /**
     * Position parity picks between the two row backgrounds, so neighbouring cards alternate.
     */
    private void onBindViewHolder(@NonNull PreflopMultiwayDecisionPointViewHolder holder, PreflopMultiwayRunoutAdapterDecisionPointItem gtoRunoutDecisionPointItem, int position) {
        PreflopDecisionPoint item = gtoRunoutDecisionPointItem.getGtoRunoutDecisionPointItem();
        List<PreflopAvailableDecision> actionList = item.getAction_list();
        if (position % 2 == 0) {
            holder.getRowView().setBackgroundResource(R.drawable.gto_runout_card_row_oop);
        } else {
            holder.getRowView().setBackgroundResource(R.drawable.gto_runout_card_row_ip);
        }

        View inProgressIndicator = holder.getInProgressIndicator();
        // A recycled holder may still carry the blink from an earlier bind, so it is cleared
        // first; only the newest data item, the card still waiting for a choice, blinks.
        inProgressIndicator.clearAnimation();
        if (isLastDataItem(position)) {
            inProgressIndicator.setVisibility(View.VISIBLE);
            inProgressIndicator.setBackgroundTintList(activity.getResources().getColorStateList(R.color.secondarySlightlyDarker));
            inProgressIndicator.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gto_runout_card_indicator_blinker));

        } else {
            inProgressIndicator.setVisibility(View.GONE);
        }

        // The second row of options is hidden unless a slot at index 4 or higher holds a decision.
        holder.getAvailable_decision_row_2().setVisibility(View.GONE);
        // Eight fixed slots map to the first eight entries of action_list; slots past its size get
        // null, and entries past the eighth are not shown.
        for (int i = 0; i < 8; i++) {
            PreflopAvailableDecision preflopAvailableDecision = null;
            if (actionList.size() > i) {
                preflopAvailableDecision = actionList.get(i);
            }

            View decisionContainer;
            CardView card;
            TextView action;
            TextView frequency;

            if (i == 0) {
                decisionContainer = holder.getDecisionContainer1();
                card = holder.getCard1();
                action = holder.getAction1();
                frequency = holder.getFrequency1();
                holder.getResultTypeBanner1();
            } else if (i == 1) {
                decisionContainer = holder.getDecisionContainer2();
                card = holder.getCard2();
                action = holder.getAction2();
                frequency = holder.getFrequency2();
                holder.getResultTypeBanner2();
            } else if (i == 2) {
                decisionContainer = holder.getDecisionContainer3();
                card = holder.getCard3();
                action = holder.getAction3();
                frequency = holder.getFrequency3();
                holder.getResultTypeBanner3();
            } else if (i == 3) {
                decisionContainer = holder.getDecisionContainer4();
                card = holder.getCard4();
                action = holder.getAction4();
                frequency = holder.getFrequency4();
                holder.getResultTypeBanner4();
            } else if (i == 4) {
                decisionContainer = holder.getDecisionContainer5();
                card = holder.getCard5();
                action = holder.getAction5();
                frequency = holder.getFrequency5();
                holder.getResultTypeBanner5();
            } else if (i == 5) {
                decisionContainer = holder.getDecisionContainer6();
                card = holder.getCard6();
                action = holder.getAction6();
                frequency = holder.getFrequency6();
                holder.getResultTypeBanner6();
            } else if (i == 6) {
                decisionContainer = holder.getDecisionContainer7();
                card = holder.getCard7();
                action = holder.getAction7();
                frequency = holder.getFrequency7();
                holder.getResultTypeBanner7();
            } else {
                decisionContainer = holder.getDecisionContainer8();
                card = holder.getCard8();
                action = holder.getAction8();
                frequency = holder.getFrequency8();
                holder.getResultTypeBanner8();
            }

            // Once this item has a tapped slot, only that slot stays at full alpha and the rest
            // drop to DIM_ALPHA; an untapped item shows every slot at full alpha.
            if (gtoRunoutDecisionPointItem.isTapped()) {
                if (gtoRunoutDecisionPointItem.getTappedItemIndex() == i) {
                    decisionContainer.setAlpha(1.0f);
                } else {
                    decisionContainer.setAlpha(DIM_ALPHA);
                }
            } else {
                decisionContainer.setAlpha(1.0f);
            }


            if (preflopAvailableDecision == null) {
                // Alpha 0 hides an empty slot while it keeps its space, so the filled slots stay
                // in fixed places; clearing the listener makes it inert.
                card.setAlpha(0);
                card.setOnClickListener(null);
            } else {
                card.setAlpha(1);
                if (i >= 4) {
                    holder.getAvailable_decision_row_2().setVisibility(View.VISIBLE);
                }

                // Effectively final copies so the anonymous listener can capture the decision and
                // slot index.
                PreflopAvailableDecision finalDecision = preflopAvailableDecision;
                int finalIndex = i;
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time stays correct because every change
                        // calls notifyDataSetChanged. With items [D0, D1, D2, S] and choices [c0,
                        // c1, c2], tapping on D1 leaves [D0] and [c0]; a fresh D1' and the new
                        // choice follow, giving [D0, D1'] and [c0, c1'], and then D2' or a summary
                        // is appended.
                        gtoRunoutItems.subList(position, gtoRunoutItems.size()).clear();

                        allChosenDecisions = new LinkedList<>(allChosenDecisions.subList(0, position));

                        // A fresh wrapper around the same decision point starts with no tapped
                        // slot, and the old wrapper is left as it was.
                        PreflopMultiwayRunoutAdapterDecisionPointItem newDecisionPointItem = new PreflopMultiwayRunoutAdapterDecisionPointItem(item);
                        addGtoRunoutItem(newDecisionPointItem);

                        // Must run after the new item is appended, because it reads the
                        // decision-point item at each kept index, including the one at index
                        // position.
                        removeAllItemsFromCache(gtoRunoutItems, allChosenDecisions);

                        // Added after the rebuild, so the new choice lands at index position,
                        // aligned with newDecisionPointItem.
                        allChosenDecisions.add(new ChosenPreflopAvailableDecision(item.getSeat(), finalDecision));
                        // Makes this card dim its other slots on the next rebind.
                        newDecisionPointItem.setTappedItemIndex(finalIndex);

                        // A finished hand ends the chain with a summary card; otherwise the
                        // decision point reached by this action is appended when there is one.
                        if (finalDecision.isHandFinished()) {
                            addGtoRunoutItem(new PreflopMultiwaySummaryCardItem());
                        } else {
                            if (finalDecision.getDecision_point() != null) {
                                PreflopMultiwayRunoutAdapterDecisionPointItem nextRunoutItem = new PreflopMultiwayRunoutAdapterDecisionPointItem(finalDecision.getDecision_point());
                                addGtoRunoutItem(nextRunoutItem);
                            }
                        }
                    }
                });

                // Every filled slot sets the same listener, which opens the range split for the
                // whole card's action list rather than for this slot.
                holder.getRange_split_button_layer().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openRangeSplit(gtoRunoutDecisionPointItem);
                    }
                });

                // Actions with an amount show the abbreviated label followed by the bet in big
                // blinds.
                if (preflopAvailableDecision.getAction().isShowAmount()) {
                    action.setText(preflopAvailableDecision.getAction().getAbbreviatedLabel() + " " + preflopAvailableDecision.getAsBet().formatBigBlinds(false));
                } else {
                    action.setText(preflopAvailableDecision.getAction().getAbbreviatedLabel());
                }
                frequency.setText(preflopAvailableDecision.getAsFrequency().getLabel());
                frequency.setVisibility(View.VISIBLE);

                // The seat label and oval colour come from the decision point, so each slot writes
                // the same values.
                TextView seatName = holder.getSeatName();
                seatName.setText(item.getSeat().getLabel());

                holder.getSeat_position_background_oval().setBackgroundTintList(activity.getResources().getColorStateList(item.getSeat().getHexColorResourceId()));
            }
        }
    }

    /**
     * Builds the display items from the card's full action list and starts the range split screen
     * with them.
     */
    private void openRangeSplit(PreflopMultiwayRunoutAdapterDecisionPointItem gtoRunoutDecisionPointItem) {
        List<PreflopMultiwayRangeSplitDisplayItem> rangeSplit = PreflopMultiwayRangeSplitDisplayItem.createForPlayer(gtoRunoutDecisionPointItem.getGtoRunoutDecisionPointItem().getAction_list());
        PreflopMultiwayRangeSplitActivity.showRangeSplits(activity, rangeSplit);
    }

    /**
     * The parameters shadow the fields; the caller passes the current field list, which stays
     * readable here after the field is replaced. Each kept choice is re-paired with the seat of
     * the decision point item at the same index. The loop stops at the size of the choice list,
     * and every item read before that stop, including the one at the stop index, is cast to a
     * decision point item.
     */
    private void removeAllItemsFromCache(List<Object> gtoRunoutItems, LinkedList<ChosenPreflopAvailableDecision> allChosenDecisions) {

        this.allChosenDecisions = new LinkedList<>();

        for (int i = 0; i < gtoRunoutItems.size(); i++) {
            PreflopMultiwayRunoutAdapterDecisionPointItem item = (PreflopMultiwayRunoutAdapterDecisionPointItem) gtoRunoutItems.get(i);
            if (i >= allChosenDecisions.size()) {
                break;
            }
            ChosenPreflopAvailableDecision chosenPreflopAvailableDecision = allChosenDecisions.get(i);
            PreflopSeatPosition seatPosition = item.getGtoRunoutDecisionPointItem().getSeat();

            this.allChosenDecisions.add(new ChosenPreflopAvailableDecision(seatPosition, chosenPreflopAvailableDecision.getPreflopAvailableDecision()));
        }
    }

    /**
     * The padding row is not counted, so this is the last real data row.
     */
    private boolean isLastDataItem(int position) {
        return gtoRunoutItems.size() - 1 == position;
    }

    @Override
    public int getItemCount() {
        // extra row for bottom padding
        return gtoRunoutItems.size() + 1;
    }

    /**
     * Appends and rebinds every row; the full rebind is what keeps the positions captured by the
     * click listeners current.
     */
    public void addGtoRunoutItem(Object item) {
        this.gtoRunoutItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * The padding row always sits right after the last data item.
     */
    private int indexOfBottomPaddingRow() {
        return gtoRunoutItems.size();
    }

    /**
     * Rebinds every row without changing the data.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
