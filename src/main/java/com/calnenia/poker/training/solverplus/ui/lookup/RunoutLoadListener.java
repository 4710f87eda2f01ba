/*
 * Handles the result of loading the runout screen. A null result closes the activity. Otherwise
 * the result list becomes the keyboard's excluded hole cards, the header shows stack, seat and
 * pot, and a new GtoRunoutAdapter wired to the listeners is put on the recycler view. The list is
 * then filled in one of three ways: rebuilt from the completed decisions of an original request,
 * handed to applyDirectOpenResult, or started with a fresh criteria row. The pending direct-open
 * result and original request are cleared after any of these three paths.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.ActionOutcome;
import com.calnenia.poker.training.solverplus.lookup.CompletedDecision;
import com.calnenia.poker.training.solverplus.lookup.DecisionPoint;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.CriteriaWrapper;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.DecisionNodeState;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutAdapter;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutDecisionPointItem;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.LookupCriteriaState;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.LookupItemState;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.LookupState;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.PotAndStacksizeModel;

import java.util.ArrayList;
import java.util.List;

public class RunoutLoadListener implements tasks.ResultCallback {
    final GtoRunoutActivity activity;

    public RunoutLoadListener(GtoRunoutActivity gtoRunoutActivity) {
        this.activity = gtoRunoutActivity;
    }

    /**
     * Returns true for a null result and for the original-request and fresh paths, and false only
     * when a direct-open result was applied.
     */
    @Override
    public final boolean onResult(Object next) {
        final GtoRunoutActivity runoutActivity = this.activity;
        int stackSizeInHundredths;
        boolean result = true;
        // The result must be a List: any other type throws ClassCastException here, while null
        // passes the cast and is handled next.
        List keys = (List) next;
        if (keys == null) {
            // This exit returns before the clearing steps at the end, so the pending original
            // request and direct-open result are left as they are.
            runoutActivity.finish();
            return true;
        }
        else {
            GtoRunoutActivity.getCardKeyboardView(runoutActivity).setExcludedHoleCards(keys);

            TextView startingStackSizeText = runoutActivity.findViewById(R.id.show_hand_stacksize);
            // The one local is reused: first it holds the postflop stack, shown with getFullLabel,
            // and later the pot, shown with formatBigBlinds(false).
            stackSizeInHundredths = GtoRunoutActivity.getThisPreflopAction(runoutActivity).getPostflopStacksizeInHundredths();
            startingStackSizeText.setText((new StackSize(stackSizeInHundredths)).getFullLabel());
            final TextView originalSeatText = runoutActivity.findViewById(R.id.hero_seat_position);
            originalSeatText.setText(GtoRunoutActivity.getThisAvailableSpot(runoutActivity).getHero().getLabel());

            TextView potSizeText = runoutActivity.findViewById(R.id.show_hand_pot);
            stackSizeInHundredths = GtoRunoutActivity.getThisPreflopAction(runoutActivity).getPotInHundredths();
            potSizeText.setText((new StackSize(stackSizeInHundredths)).formatBigBlinds(false));

            // A LinearLayoutManager with its default vertical orientation lays the runout rows out
            // as a single scrolling column.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(runoutActivity);
            final RecyclerView listingsContainer = GtoRunoutActivity.getGtoRunoutListingsContainer(runoutActivity);
            listingsContainer.setLayoutManager(layoutManager);

            // Every listener gets this listener object, and a new adapter is built on each
            // non-null result and stored on the activity before the container uses it.
            GtoRunoutAdapter runoutAdapter = new GtoRunoutAdapter(runoutActivity,
                    GtoRunoutActivity.getCardRenderer(runoutActivity),
                    GtoRunoutActivity.getCardKeyboardView(runoutActivity),
                    new SpotSearchListener(this),
                    new ClearRunoutListener(this),
                    new RestartRunoutListener(this),
                    new ClearBoardListener(this),
                    new HeroCardsRenderer(this),
                    new PauseListener(this),
                    new CardSelectListener(this),
                    new SecondCardSelectListener(this),
                    new HoleCardSourceListener(this),
                    new HeroCardSelectionListener(this),
                    new KeyboardDoneListener(this),
                    new ScrollToPenultimateRunnable(this),
                    new ShareHandListener(this),
                    new SaveHandListener(this));
            GtoRunoutActivity.setGtoRunoutAdapter(runoutActivity, runoutAdapter);

            listingsContainer.setAdapter(GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity));
            if (GtoRunoutActivity.getOriginalRequest() != null) {
                // Rebuild the runout items from the completed decisions of the lookup criteria
                GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new LookupCriteriaState(true, GtoRunoutActivity.getGtoLookupCriteria(runoutActivity)));
                GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new LookupItemState(true, GtoRunoutActivity.getGtoLookupCriteria(runoutActivity)));
                // previousStreet starts null, so the first decision always opens a section.
                // nextDecisionId is still null for that first decision and later holds the node
                // chosen at the previous decision.
                Street previousStreet = null;
                String nextDecisionId = null;
                for (CompletedDecision completedDecision : GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getCompletedDecisions()) {
                    DecisionPoint decision = completedDecision.getDecisionPoint();
                    Street street = completedDecision.getDecisionPoint().getStreet();
                    // A new street opens a section: turn adds a LookupState and river a
                    // DecisionNodeState, each carrying the node chosen just before, and every new
                    // street then adds a pot-and-stack row. Example: decisions on flop, flop, turn
                    // give pot row, item, item, LookupState with the second flop choice, pot row,
                    // item.
                    if (street != previousStreet) {
                        StackSize potStack = new StackSize(decision.getPotInHundredths());
                        StackSize heroStack = new StackSize(decision.getHeroStacksizeInHundredths());
                        if (street == Street.TURN) {
                            GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new LookupState(true, GtoRunoutActivity.getGtoLookupCriteria(runoutActivity), nextDecisionId));
                        }
                        if (street == Street.RIVER) {
                            GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new DecisionNodeState(true, GtoRunoutActivity.getGtoLookupCriteria(runoutActivity), nextDecisionId));
                        }
                        GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new PotAndStacksizeModel(potStack, heroStack));
                        previousStreet = street;
                    }
                    // Keeps only the displayed options, in the order getAvailableDecisions returns
                    // them; no sorting is done.
                    ArrayList<ActionOutcome> sortedDecisions = new ArrayList<>();
                    for (ActionOutcome opt : decision.getAvailableDecisions()) {
                        if (opt.isDisplayed()) {
                            sortedDecisions.add(opt);
                        }
                    }
                    // Position of the chosen decision among the first four displayed ones, 0 if not found
                    int decisionIndex = 0;
                    // Scans every displayed option, comparing ids without regard to case. Example:
                    // displayed ids b, c, x with chosen "C" gives index 1. A chosen option that is
                    // not displayed leaves 0, the same index as the first option.
                    for (int i = 0; i < sortedDecisions.size(); i++) {
                        if (sortedDecisions.get(i).getNodeId().equalsIgnoreCase(completedDecision.getChosenDecision().getNodeId())) {
                            decisionIndex = i;
                            break;
                        }
                    }
                    GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new GtoRunoutDecisionPointItem(decision, GtoRunoutActivity.getGtoLookupCriteria(runoutActivity), decisionIndex));
                    // Recorded after the item is added so that the next street's section item gets
                    // the choice made at the last decision before it.
                    nextDecisionId = completedDecision.getChosenDecision().getNodeId();
                }
                // The criteria wrapper always closes the rebuilt list, and a single
                // notifyDataSetChanged covers every item added on this path.
                GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new CriteriaWrapper(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity)));
                GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).notifyDataSetChanged();

                // Removes the hero and flop cards from the keyboard, and the turn and river cards
                // only when they are non-null and complete.
                GtoRunoutActivity.getCardKeyboardView(runoutActivity).removeCard(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getHeroCard1());
                GtoRunoutActivity.getCardKeyboardView(runoutActivity).removeCard(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getHeroCard2());
                GtoRunoutActivity.getCardKeyboardView(runoutActivity).removeCard(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getFlopCard1());
                GtoRunoutActivity.getCardKeyboardView(runoutActivity).removeCard(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getFlopCard2());
                GtoRunoutActivity.getCardKeyboardView(runoutActivity).removeCard(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getFlopCard3());
                if (GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getTurnCard() != null) {
                    if (GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getTurnCard().isComplete()) {
                        GtoRunoutActivity.getCardKeyboardView(runoutActivity).removeCard(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getTurnCard());
                    }
                }
                if (GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getRiverCard() != null) {
                    if (GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getRiverCard().isComplete()) {
                        GtoRunoutActivity.getCardKeyboardView(runoutActivity).removeCard(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity).getRiverCard());
                    }
                }
                GtoRunoutActivity.getCardKeyboardView(runoutActivity).slideOut();
                result = true;

            } else if (GtoRunoutActivity.getDirectOpenResult() != null) {
                // This path adds no items here; everything is left to applyDirectOpenResult, and
                // only this path makes onResult return false.
                GtoRunoutActivity.applyDirectOpenResult(runoutActivity, GtoRunoutActivity.getDirectOpenResult());
                result = false;

            } else {
                // A fresh start adds one LookupCriteriaState built with the single-argument
                // constructor, then scrolls to it.
                GtoRunoutActivity.getGtoRunoutAdapter(runoutActivity).addItem(new LookupCriteriaState(GtoRunoutActivity.getGtoLookupCriteria(runoutActivity)));
                GtoRunoutActivity.scrollToLastItem(runoutActivity);
            }
            // Runs after each of the three list-filling paths, but not after the null-result exit.
            GtoRunoutActivity.clearDirectOpenResult();
            GtoRunoutActivity.clearOriginalRequest();

            return result;
        }

    }

}
