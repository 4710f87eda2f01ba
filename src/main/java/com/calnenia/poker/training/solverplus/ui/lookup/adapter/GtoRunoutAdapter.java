/*
 * Builds the RecyclerView rows for a step-by-step hand replay: hero hole cards, flop, turn and
 * river card entry, pot and stack figures, solver decision points and a final summary. The backing
 * list holds mixed state objects, and the runtime class of each one picks its row type.
 * getItemCount adds one padding row past the end of the list. Each board-entry row that is not yet
 * confirmed rewires the shared CardKeyboardView listeners to its own card slots, so the row bound
 * last drives the keyboard. Decision rows work out their street from where they sit relative to
 * the turn and river rows, and selectProgrammaticDecision resolves decision points in order,
 * appending the row that follows each one.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.ActionEvaluation;
import com.calnenia.poker.training.solverplus.lookup.ActionOutcome;
import com.calnenia.poker.training.solverplus.lookup.CompletedDecision;
import com.calnenia.poker.training.solverplus.lookup.DecisionPoint;
import com.calnenia.poker.training.solverplus.lookup.HandRangeParser;
import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.lookup.DecisionSummary;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.RangeChart;
import com.calnenia.poker.training.solverplus.spots.RangeLegend;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.ui.lookup.CardSelectedForKeyboardKeysListener;
import com.calnenia.poker.training.solverplus.ui.lookup.CardUnselectedListener;
import com.calnenia.poker.training.solverplus.ui.lookup.HeroHoleCardUpdatedListener;
import com.calnenia.poker.training.solverplus.ui.lookup.OnLoadResultInitiatedListener;
import com.calnenia.poker.training.solverplus.ui.lookup.RunoutEventListener;
import com.calnenia.poker.training.solverplus.ui.lookup.RunoutStateListener;
import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.ActionHandRangeDisplayActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.ActionHistoryEntry;
import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.RangeDisplayItem;
import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.StreetActionHistory;
import com.calnenia.poker.training.solverplus.ui.views.keyboard.CardKeyboardView;
import com.calnenia.poker.training.solverplus.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import render.CardImageLoader;
import render.RangeThumbnailRenderer;

/**
 * The helper listener and view-holder classes are constructed with this adapter, and the static
 * accessors below take the adapter as an explicit argument and return its private fields so those
 * classes can read and change its state.
 */
public class GtoRunoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. Only their distinctness matters; the numbers carry no ordering, which is
     * why DECISION_ROW falls between the flop and turn codes.
     */
    private static final int HOLE_CARD_ROW = 2;
    private static final int FLOP_CARD_ROW = 3;
    private static final int TURN_CARD_ROW = 5;
    private static final int RIVER_CARD_ROW = 6;
    private static final int DECISION_ROW = 4;
    private static final int POT_CARD_ROW = 7;
    private static final int SUMMARY_CARD_ROW = 10;
    private static final int BOTTOM_PADDING_ROW = 20;

    /**
     * Alpha given to the three decision containers that were not picked once a decision point has
     * been tapped, so the chosen one stands out at full opacity.
     */
    private static final float DIM_ALPHA = 0.15f;

    /**
     * Alpha for whichever hero card view is inactive after the hole cards are confirmed: card_view
     * in range-vs-range mode, card_view_2 otherwise.
     */
    private static final float DISABLED_HERO_CARD_ALPHA = 0.1f;
    private final Activity activity;

    /**
     * Handed to every SelectedCardSlot created in createCardSlot so the slot can draw its card
     * image.
     */
    private CardImageLoader cardRenderer;

    /**
     * Backing list of row state objects in display order. addItem appends to it and
     * setGtoRunoutItems swaps the reference, and neither one notifies the RecyclerView, so whoever
     * changes the list must trigger the refresh.
     */
    private List<Object> gtoRunoutItems;

    /**
     * Told through onCardSlotUpdated whether every slot of the active row now holds a complete
     * card (true) or at least one is still missing (false).
     */
    private final RunoutEventListener onDoneCardKeyboardListener;
    private final Callback onShowCardKeyboardListener;
    private final Callback onShowCardKeyboardWithScrollListener;
    private final Callback onHideCardKeyboardWithScrollListener;
    /**
     * Fired at the end of every keyboard rebinding and again whenever a slot's card becomes
     * complete, so the keyboard keys are reset for the next entry.
     */
    private final Callback onResetCardKeyboardKeysListener;
    private final Callback onHandFinishedListener;
    /**
     * Passed into each SelectedCardSlot and also called by unselectCards for each card of rows
     * being dropped.
     */
    private final CardUnselectedListener cardUnselectedListener;
    /**
     * Receives the hole-card source at the start of each bindCardKeyboard: a real source for the
     * hero row and null for flop, turn and river rows.
     */
    private final RunoutStateListener onCardKeyboardEntryTypeChangeListener;
    /**
     * Same listener type as cardUnselectedListener, but onCardSlotUpdated calls it with the card
     * that has just become complete, not with one being released.
     */
    private final CardUnselectedListener cardCompleteListener;
    private final CardSelectedForKeyboardKeysListener onSetCardSelectedForKeyboardKeysListener;
    /**
     * Share and save callbacks are not final and are only read back through the static getters by
     * the summary row's click listeners.
     */
    private Callback onShareHandListener;
    private Callback onSaveHandListener;
    /**
     * Captured from the hero row each time it is bound so other classes can reach the current
     * buttons through the static getters. Both stay null until a hero row has been bound once.
     */
    private AppCompatButton resetButton;
    private AppCompatButton rangeVsRangeButton;

    /**
     * The two hero card views whose alpha marks which mode is active once hole cards are
     * confirmed. They are taken from the hero row on bind, like the buttons above.
     */
    private View holeCardCardView;
    private View holeCardCardView2;
    private HeroHoleCardUpdatedListener heroHoleCardUpdatedListener;
    private OnLoadResultInitiatedListener onLoadResultInitiatedListener;

    /**
     * A single keyboard shared by all rows. Each bind of an unconfirmed board row replaces its
     * done, digit, suit and delete listeners.
     */
    private CardKeyboardView cardKeyboardView;

    /**
     * Number of decision points already resolved by selectProgrammaticDecision. That method acts
     * on the decision row whose ordinal among decision rows equals this value and then increments
     * it. Nothing in this class resets it.
     */
    private int programaticClickIndex = 0;

    /**
     * Stores every collaborator. The list starts empty, so getItemCount reports 1 (just the
     * padding row) until items are added.
     */
    public GtoRunoutAdapter(final Activity activity, final CardImageLoader cardRenderer, CardKeyboardView cardKeyboardView, OnLoadResultInitiatedListener onLoadResultInitiatedListener, Callback onShowCardKeyboardListener, Callback onShowCardKeyboardWithScrollListener, Callback onHideCardKeyboardWithScrollListener, HeroHoleCardUpdatedListener heroHoleCardUpdatedListener, Callback onResetCardKeyboardKeysListener, CardUnselectedListener cardUnselectedListener, CardUnselectedListener cardCompleteListener, RunoutStateListener onCardKeyboardEntryTypeChangeListener, CardSelectedForKeyboardKeysListener onSetCardSelectedForKeyboardKeysListener, RunoutEventListener onDoneCardKeyboardListener, Callback onHandFinishedListener, Callback onShareHandListener, Callback onSaveHandListener) {
        this.onSaveHandListener = onSaveHandListener;
        this.onHandFinishedListener = onHandFinishedListener;
        this.onDoneCardKeyboardListener = onDoneCardKeyboardListener;
        this.onCardKeyboardEntryTypeChangeListener = onCardKeyboardEntryTypeChangeListener;
        this.cardCompleteListener = cardCompleteListener;
        this.onShowCardKeyboardWithScrollListener = onShowCardKeyboardWithScrollListener;
        this.activity = activity;
        this.cardRenderer = cardRenderer;
        this.cardKeyboardView = cardKeyboardView;
        this.onLoadResultInitiatedListener = onLoadResultInitiatedListener;
        this.onShowCardKeyboardListener = onShowCardKeyboardListener;
        this.onHideCardKeyboardWithScrollListener = onHideCardKeyboardWithScrollListener;
        this.heroHoleCardUpdatedListener = heroHoleCardUpdatedListener;
        this.onResetCardKeyboardKeysListener = onResetCardKeyboardKeysListener;
        this.cardUnselectedListener = cardUnselectedListener;
        this.onSetCardSelectedForKeyboardKeysListener = onSetCardSelectedForKeyboardKeysListener;
        this.onShareHandListener = onShareHandListener;
        this.gtoRunoutItems = new ArrayList<>();
    }

    /**
     * Returns the adapter's fields as they are, with no copying; getGtoRunoutItems in particular
     * hands out the live backing list.
     */
    public static Activity getActivity(GtoRunoutAdapter adapter) {
        return adapter.activity;
    }

    public static CardKeyboardView getCardKeyboardView(GtoRunoutAdapter adapter) {
        return adapter.cardKeyboardView;
    }

    public static List<Object> getGtoRunoutItems(GtoRunoutAdapter adapter) {
        return adapter.gtoRunoutItems;
    }

    public static HeroHoleCardUpdatedListener getHeroHoleCardUpdatedListener(GtoRunoutAdapter adapter) {
        return adapter.heroHoleCardUpdatedListener;
    }

    public static View getHoleCardCardView(GtoRunoutAdapter adapter) {
        return adapter.holeCardCardView;
    }

    public static View getHoleCardCardView2(GtoRunoutAdapter adapter) {
        return adapter.holeCardCardView2;
    }

    public static RunoutStateListener getOnCardKeyboardEntryTypeChangeListener(GtoRunoutAdapter adapter) {
        return adapter.onCardKeyboardEntryTypeChangeListener;
    }

    public static Callback getOnHandFinishedListener(GtoRunoutAdapter adapter) {
        return adapter.onHandFinishedListener;
    }

    public static Callback getOnHideCardKeyboardWithScrollListener(GtoRunoutAdapter adapter) {
        return adapter.onHideCardKeyboardWithScrollListener;
    }

    public static Callback getOnSaveHandListener(GtoRunoutAdapter adapter) {
        return adapter.onSaveHandListener;
    }

    public static CardSelectedForKeyboardKeysListener getOnSetCardSelectedForKeyboardKeysListener(GtoRunoutAdapter adapter) {
        return adapter.onSetCardSelectedForKeyboardKeysListener;
    }

    public static Callback getOnShareHandListener(GtoRunoutAdapter adapter) {
        return adapter.onShareHandListener;
    }

    public static Callback getOnShowCardKeyboardListener(GtoRunoutAdapter adapter) {
        return adapter.onShowCardKeyboardListener;
    }

    public static Callback getOnShowCardKeyboardWithScrollListener(GtoRunoutAdapter adapter) {
        return adapter.onShowCardKeyboardWithScrollListener;
    }

    /**
     * Null until a hero row has been bound, because the field is only assigned in the
     * HOLE_CARD_ROW branch of onBindViewHolder.
     */
    public static AppCompatButton getRangeVsRangeButton(GtoRunoutAdapter adapter) {
        return adapter.rangeVsRangeButton;
    }

    public static AppCompatButton getResetButton(GtoRunoutAdapter adapter) {
        return adapter.resetButton;
    }

    /**
     * Appends without notifying the RecyclerView. An object whose class getItemViewType does not
     * recognise gets view type -1, for which onCreateViewHolder returns null.
     */
    public void addItem(Object gtoRunoutItem) {
        gtoRunoutItems.add(gtoRunoutItem);
    }

    /**
     * Replaces the list reference outright, so a list obtained earlier from getGtoRunoutItems no
     * longer reflects the adapter after this call.
     */
    public static void setGtoRunoutItems(GtoRunoutAdapter adapter, List<Object> gtoRunoutItems) {
        adapter.gtoRunoutItems = gtoRunoutItems;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the extra padding row counted by getItemCount.
        // With three items, positions 0 to 2 map to items and position 3 is padding.
        if (position == gtoRunoutItems.size()) {
            return BOTTOM_PADDING_ROW;
        }
        // The first matching instanceof wins, so if any of these classes extends another, the
        // check listed earlier decides the row. DecisionNodeState maps to the river row and
        // LookupState to the turn row.
        Object item = gtoRunoutItems.get(position);
        if (item instanceof LookupCriteriaState) {
            return HOLE_CARD_ROW;
        } else if (item instanceof LookupItemState) {
            return FLOP_CARD_ROW;
        } else if (item instanceof DecisionNodeState) {
            return RIVER_CARD_ROW;
        } else if (item instanceof LookupState) {
            return TURN_CARD_ROW;
        } else if (item instanceof GtoRunoutDecisionPointItem) {
            return DECISION_ROW;
        } else if (item instanceof PotAndStacksizeModel) {
            return POT_CARD_ROW;
        } else if (item instanceof CriteriaWrapper) {
            return SUMMARY_CARD_ROW;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The padding position has no backing item and nothing to bind, so it is skipped before
        // the list is indexed.
        if (position == gtoRunoutItems.size()) {

        } else {
            Object item = gtoRunoutItems.get(position);
            // Branches on the holder's view type rather than calling getItemViewType again. The
            // casts below rely on onCreateViewHolder having built the matching holder class for
            // that type.
            switch (holder.getItemViewType()) {
                case BOTTOM_PADDING_ROW:
                    break;
                // Pot row: shows the full labels of the pot and the hero's stack size from the
                // model.
                case POT_CARD_ROW:
                    PotStackViewHolder potRow = ((PotStackViewHolder) holder);
                    PotAndStacksizeModel potAndStacksize = ((PotAndStacksizeModel) item);
                    potRow.getPotView().setText(potAndStacksize.getPot().getFullLabel());
                    potRow.getHeroStackView().setText(potAndStacksize.getHeroStacksize().getFullLabel());
                    break;
                // River row holds one slot. The slot list is created first and passed into
                // createCardSlot, whose click listener keeps a reference to it and sees the slot
                // once it is added on the next line.
                case RIVER_CARD_ROW:
                    RiverCardViewHolder riverCardViewHolder = ((RiverCardViewHolder) holder);
                    DecisionNodeState decisionNodeState = (DecisionNodeState) item;
                    HandSession gtoLookupCriteria1 = decisionNodeState.getGtoLookupCriteria();
                    ArrayList<SelectedCardSlot> gtoLookupCriteria1Slots = new ArrayList<>();
                    SelectedCardSlot riverSlot = createCardSlot(gtoLookupCriteria1.getRiverCard(), gtoLookupCriteria1Slots, riverCardViewHolder.getRiver_card_1_container(), riverCardViewHolder.getRiver_card_1(), null);
                    gtoLookupCriteria1Slots.add(riverSlot);
                    // Until done is pressed, this row takes over the keyboard and bindCardKeyboard
                    // selects its only slot. Once confirmed, the slot is only cleared of selection
                    // and the keyboard is left as it is.
                    if (!decisionNodeState.isDonePressed()) {
                        cardKeyboardView.setDoneButtonPressedListener(new RiverCardSelectedCallback(this, gtoLookupCriteria1, riverSlot, decisionNodeState, gtoLookupCriteria1Slots));
                        bindCardKeyboard(gtoLookupCriteria1Slots, null);
                    } else {
                        riverSlot.clearSelection();
                    }
                    break;
                // Turn row: same single-slot setup and keyboard binding as the river row, using
                // the session's turn card.
                case TURN_CARD_ROW:
                    TurnCardViewHolder turnCardViewHolder = ((TurnCardViewHolder) holder);
                    LookupState lookupState1 = (LookupState) item;
                    HandSession gtoLookupCriteria = lookupState1.getGtoLookupCriteria();
                    ArrayList<SelectedCardSlot> gtoLookupCriteria2Slots = new ArrayList<>();
                    SelectedCardSlot turnSlot = createCardSlot(gtoLookupCriteria.getTurnCard(), gtoLookupCriteria2Slots, turnCardViewHolder.getTurn_card_1_container(), turnCardViewHolder.getTurn_card_1(), null);
                    gtoLookupCriteria2Slots.add(turnSlot);

                    if (!lookupState1.isDonePressed()) {
                        cardKeyboardView.setDoneButtonPressedListener(new TurnCardSelectedCallback(this, gtoLookupCriteria, turnSlot, lookupState1, gtoLookupCriteria2Slots));
                        bindCardKeyboard(gtoLookupCriteria2Slots, null);
                    }
                    else {
                        turnSlot.clearSelection();
                    }
                    break;
                case HOLE_CARD_ROW:
                    HeroCardsViewHolder holeCardItem = ((HeroCardsViewHolder) holder);
                    LookupCriteriaState lookupCriteriaState = (LookupCriteriaState) item;
                    // Builds the hero's hand set as the union of the hands of every hero range
                    // chart whose legend is the same object (compared by reference) as the hero
                    // legend of the preflop action.
                    SpotDefinition availableSpot = lookupCriteriaState.getGtoLookupCriteria().getAvailableSpot();
                    RangeLegend heroLegend = lookupCriteriaState.getGtoLookupCriteria().getPreflopAction().getHeroLegend();
                    HashSet heroHands = new HashSet<>();
                    for (RangeChart rangeChart : availableSpot.getVillainSpotSelection().getHeroRanges()) {
                        if (rangeChart.getLegend() == heroLegend) {
                            heroHands.addAll(rangeChart.getRangeHands());
                        }
                    }

                    // The thumbnail width comes from a dimension resource in pixels, and a new
                    // renderer and bitmap are produced on every bind of this row.
                    int thumbnailWidth = activity.getResources().getDimensionPixelSize(R.dimen.gto_runout_hero_card_range_thumbnail_width);

                    RangeThumbnailRenderer renderer = new RangeThumbnailRenderer(activity, thumbnailWidth);
                    Bitmap bitmap = renderer.renderChart(heroHands);

                    holeCardItem.getGto_runout_hero_card_range_thumbnail().setImageBitmap(bitmap);
                    HandSession gtoLookupCriteria3 = lookupCriteriaState.getGtoLookupCriteria();
                    ArrayList<SelectedCardSlot> gtoLookupCriteria3Slots = new ArrayList<>();
                    // Records the currently bound hero row's buttons and card views in fields so
                    // the static getters and reset logic act on the visible row.
                    resetButton = holeCardItem.getReset_button();
                    rangeVsRangeButton = holeCardItem.getUse_range_vs_range();
                    holeCardCardView = holeCardItem.getCard_view();
                    holeCardCardView2 = holeCardItem.getCard_view_2();

                    // One source object shared by both hole-card slots and by the keyboard
                    // binding, holding the same slot list those slots are added to.
                    OtherHoleCardSource heroHoleCardSource = new OtherHoleCardSource(this, gtoLookupCriteria3Slots);
                    SelectedCardSlot holeCardSlot1 = createCardSlot(gtoLookupCriteria3.getHeroCard1(), gtoLookupCriteria3Slots, holeCardItem.getHero_card_1_container(), holeCardItem.getHero_card_1(), heroHoleCardSource);
                    SelectedCardSlot holeCardSlot2 = createCardSlot(gtoLookupCriteria3.getHeroCard2(), gtoLookupCriteria3Slots, holeCardItem.getHero_card_2_container(), holeCardItem.getHero_card_2(), heroHoleCardSource);
                    gtoLookupCriteria3Slots.add(holeCardSlot1);
                    gtoLookupCriteria3Slots.add(holeCardSlot2);

                    // After confirmation, reset is enabled and range-vs-range stays visible but
                    // disabled. Exactly one card view is dimmed, depending on whether the session
                    // is in range-vs-range mode.
                    if (lookupCriteriaState.isDonePressed()) {
                        resetButton.setEnabled(true);
                        rangeVsRangeButton.setVisibility(View.VISIBLE);
                        rangeVsRangeButton.setEnabled(false);

                        if (gtoLookupCriteria3.isRangeVsRange()) {
                            holeCardCardView.setAlpha(DISABLED_HERO_CARD_ALPHA);
                            holeCardCardView2.setAlpha(1.0f);
                        } else {
                            holeCardCardView.setAlpha(1.0f);
                            holeCardCardView2.setAlpha(DISABLED_HERO_CARD_ALPHA);
                        }
                    } else {
                        // Before confirmation, reset is disabled and the range-vs-range button is
                        // shown. Its enabled state is not touched here, so it keeps whatever a
                        // recycled view last had.
                        resetButton.setEnabled(false);
                        rangeVsRangeButton.setVisibility(View.VISIBLE);
                    }
                    // Attached in both states, with the state object and session so the listener
                    // can switch modes.
                    rangeVsRangeButton.setOnClickListener(new RangeVsRangeClickListener(this, lookupCriteriaState, gtoLookupCriteria3));

                    // Unconfirmed hero rows bind the keyboard with the hero source and select the
                    // first hole card. Confirmed rows instead get the reset listener, which is
                    // only attached in this state, and both slots lose their selection.
                    if (!lookupCriteriaState.isDonePressed()) {
                        cardKeyboardView.setDoneButtonPressedListener(new HeroCardsConfirmHandler(this, lookupCriteriaState, gtoLookupCriteria3, holeCardSlot1, holeCardSlot2, gtoLookupCriteria3Slots));
                        bindCardKeyboard(gtoLookupCriteria3Slots, heroHoleCardSource);
                    } else {
                        resetButton.setOnClickListener(new ResetClickListener(this, holeCardItem, gtoLookupCriteria3));
                        holeCardSlot1.clearSelection();
                        holeCardSlot2.clearSelection();
                    }
                    break;
                // Flop row: three slots in board order. The random button gets its listener and is
                // enabled whether or not the flop is confirmed.
                case FLOP_CARD_ROW:
                    FlopCardsViewHolder flopRow = ((FlopCardsViewHolder) holder);
                    LookupItemState flopState = (LookupItemState) item;
                    HandSession gtoLookupCriteria5 = flopState.getGtoLookupCriteria();
                    ArrayList<SelectedCardSlot> gtoLookupCriteria5Slots = new ArrayList<>();
                    SelectedCardSlot flopCard1Slot = createCardSlot(gtoLookupCriteria5.getFlopCard1(), gtoLookupCriteria5Slots, flopRow.getFlop_card_1_container(), flopRow.getFlop_card_1(), null);
                    SelectedCardSlot flopCard2Slot = createCardSlot(gtoLookupCriteria5.getFlopCard2(), gtoLookupCriteria5Slots, flopRow.getFlop_card_2_container(), flopRow.getFlop_card_2(), null);
                    SelectedCardSlot flopCard3Slot = createCardSlot(gtoLookupCriteria5.getFlopCard3(), gtoLookupCriteria5Slots, flopRow.getFlop_card_3_container(), flopRow.getFlop_card_3(), null);
                    gtoLookupCriteria5Slots.add(flopCard1Slot);
                    gtoLookupCriteria5Slots.add(flopCard2Slot);
                    gtoLookupCriteria5Slots.add(flopCard3Slot);

                    flopRow.getRandom_button().setOnClickListener(new ApplyCriteriaClickListener(this, gtoLookupCriteria5, flopState, gtoLookupCriteria5Slots));

                    // Unconfirmed flops take over the keyboard, with the first flop slot selected
                    // by bindCardKeyboard. Confirmed flops only clear the selection on all three
                    // slots.
                    if (!flopState.isDonePressed()) {
                        flopRow.getRandom_button().setEnabled(true);
                        cardKeyboardView.setDoneButtonPressedListener(new FlopConfirmHandler(this, gtoLookupCriteria5, flopCard1Slot, flopCard2Slot, flopCard3Slot, flopState, gtoLookupCriteria5Slots));
                        bindCardKeyboard(gtoLookupCriteria5Slots, null);
                    } else {
                        flopRow.getRandom_button().setEnabled(true);
                        flopCard1Slot.clearSelection();
                        flopCard2Slot.clearSelection();
                        flopCard3Slot.clearSelection();
                    }

                    break;
                // Decision row: shows up to four displayed outcomes of one decision point, the
                // acting player, position styling and an in-progress marker.
                case DECISION_ROW:
                    DecisionRowViewHolder decisionRowViewHolder = ((DecisionRowViewHolder) holder);
                    final GtoRunoutDecisionPointItem decisionPointItem = ((GtoRunoutDecisionPointItem) item);
                    final DecisionPoint decisionPoint = decisionPointItem.getDecisionPoint();

                    final Street street;

                    // The street is derived from position. A decision after the first river row is
                    // on the river; otherwise one after the first turn row is on the turn;
                    // anything else is on the flop. For example, in hero, flop, pot, decision(3),
                    // turn(4), pot, decision(6), position 6 gives TURN and position 3 gives FLOP.
                    int indexOfRiver = -1;
                    for (int i = 0; i < gtoRunoutItems.size(); i++) {
                        if (gtoRunoutItems.get(i) instanceof DecisionNodeState) {
                            indexOfRiver = i;
                            break;
                        }
                    }

                    // A river row exists, so decisions below it are on the river, and those above
                    // it fall through to the turn-row comparison.
                    if (indexOfRiver != -1) {
                        int riverCard = -1;
                        for (int i = 0; i < gtoRunoutItems.size(); i++) {
                            if (gtoRunoutItems.get(i) instanceof DecisionNodeState) {
                                riverCard = i;
                                break;
                            }
                        }
                        if (position > riverCard) {
                            street = Street.RIVER;
                        } else {
                            int turnCard = -1;
                            for (int i = 0; i < gtoRunoutItems.size(); i++) {
                                if (gtoRunoutItems.get(i) instanceof LookupState) {
                                    turnCard = i;
                                    break;
                                }
                            }
                            if (turnCard != -1) {
                                int turnIndex = -1;
                                for (int i = 0; i < gtoRunoutItems.size(); i++) {
                                    if (gtoRunoutItems.get(i) instanceof LookupState) {
                                        turnIndex = i;
                                        break;
                                    }
                                }
                                if (position > turnIndex) {
                                    street = Street.TURN;
                                } else {
                                    street = Street.FLOP;
                                }
                            } else {
                                street = Street.FLOP;
                            }
                        }
                    } else {
                        // No river row yet, so only the first turn row decides between TURN and
                        // FLOP. With no turn row at all, every decision counts as a flop decision.
                        int turnIndex = -1;
                        for (int i = 0; i < gtoRunoutItems.size(); i++) {
                            if (gtoRunoutItems.get(i) instanceof LookupState) {
                                turnIndex = i;
                                break;
                            }
                        }
                        if (turnIndex != -1) {
                            int turnCard = -1;
                            for (int i = 0; i < gtoRunoutItems.size(); i++) {
                                if (gtoRunoutItems.get(i) instanceof LookupState) {
                                    turnCard = i;
                                    break;
                                }
                            }
                            if (position > turnCard) {
                                street = Street.TURN;
                            } else {
                                street = Street.FLOP;
                            }
                        } else {
                            street = Street.FLOP;
                        }
                    }


                    // The range-split layer opens the range breakdown for this decision point with
                    // the street derived above.
                    decisionRowViewHolder.getRange_split_button_layer().setOnClickListener(new DecisionClickListener(this, decisionPoint, decisionPointItem, street));

                    String playerLabel = decisionPoint.getPlayer().getShortLabel();

                    decisionRowViewHolder.getPlayerLabel().setText(playerLabel);

                    // Only OOP and IP set a background. For any other position type the row keeps
                    // the background it already has, which on a recycled holder comes from its
                    // earlier bind.
                    switch(decisionPoint.getPositionType()) {
                        case OOP:
                            decisionRowViewHolder.getRowView().setBackgroundResource(R.drawable.gto_runout_card_row_oop);
                            break;
                        case IP:
                            decisionRowViewHolder.getRowView().setBackgroundResource(R.drawable.gto_runout_card_row_ip);
                            break;
                    }

                    View inProgressIndicator = decisionRowViewHolder.getInProgressIndicator();

                    // Reset indicator
                    inProgressIndicator.clearAnimation();

                    // The marker blinks only when this decision is the last real item, meaning it
                    // is the one waiting for an answer. clearAnimation runs first so a recycled
                    // holder that used to be last stops blinking.
                    if (gtoRunoutItems.size() - 1 == position) {
                        inProgressIndicator.setVisibility(View.VISIBLE);
                        inProgressIndicator.setBackgroundTintList(activity.getResources().getColorStateList(R.color.secondarySlightlyDarker));
                        Animation blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.gto_runout_card_indicator_blinker);
                        inProgressIndicator.startAnimation(blinkAnimation);
                    }
                    else{
                        inProgressIndicator.setVisibility(View.GONE);
                    }

                    // Only displayed outcomes fill the slots. The index in this filtered list is
                    // the tapped index stored on the item, and openRangeSplits and
                    // selectProgrammaticDecision rebuild the same filtered list to resolve it.
                    ArrayList<ActionOutcome> displayedAvailableDecisions = new ArrayList<>();
                    for (ActionOutcome availableDecision : decisionPoint.getAvailableDecisions()) {
                        if (availableDecision.isDisplayed()) {
                            displayedAvailableDecisions.add(availableDecision);
                        }
                    }

                    // Always four fixed slots. Outcomes beyond the fourth displayed one get no
                    // slot, and slots with no outcome are hidden. For example, two displayed
                    // outcomes fill slots 0 and 1 and hide slots 2 and 3.
                    for (int i = 0; i < 4; i++) {
                        ActionOutcome actionOutcome = displayedAvailableDecisions.size() > i ? displayedAvailableDecisions.get(i) : null;

                        View decisionContainer;
                        View cardView;
                        TextView actionView;
                        TextView evView;
                        TextView frequencyView;
                        View resultTypeBanner;

                        if (i == 0) {
                            decisionContainer = decisionRowViewHolder.getDecisionContainer1();
                            cardView = decisionRowViewHolder.getCard1();
                            actionView = decisionRowViewHolder.getAction1();
                            evView = decisionRowViewHolder.getEv1();
                            frequencyView = decisionRowViewHolder.getFrequency1();
                            resultTypeBanner = decisionRowViewHolder.getResultTypeBanner1();
                        } else if (i == 1) {
                            decisionContainer = decisionRowViewHolder.getDecisionContainer2();
                            cardView = decisionRowViewHolder.getCard2();
                            actionView = decisionRowViewHolder.getAction2();
                            evView = decisionRowViewHolder.getEv2();
                            frequencyView = decisionRowViewHolder.getFrequency2();
                            resultTypeBanner = decisionRowViewHolder.getResultTypeBanner2();
                        } else if (i == 2) {
                            decisionContainer = decisionRowViewHolder.getDecisionContainer3();
                            cardView = decisionRowViewHolder.getCard3();
                            actionView = decisionRowViewHolder.getAction3();
                            evView = decisionRowViewHolder.getEv3();
                            frequencyView = decisionRowViewHolder.getFrequency3();
                            resultTypeBanner = decisionRowViewHolder.getResultTypeBanner3();
                        } else {
                            decisionContainer = decisionRowViewHolder.getDecisionContainer4();
                            cardView = decisionRowViewHolder.getCard4();
                            actionView = decisionRowViewHolder.getAction4();
                            evView = decisionRowViewHolder.getEv4();
                            frequencyView = decisionRowViewHolder.getFrequency4();
                            resultTypeBanner = decisionRowViewHolder.getResultTypeBanner4();
                        }

                        // Before any tap all containers are fully opaque. After a tap, only the
                        // container at the tapped index stays opaque and the other three are
                        // dimmed, including empty ones.
                        if (!decisionPointItem.isTapped()) {
                            decisionContainer.setAlpha(1f);
                        } else {
                            if (decisionPointItem.getTappedItemIndex() == i) {
                                // Hard Select
                                decisionContainer.setAlpha(1f);
                            } else {
                                decisionContainer.setAlpha(DIM_ALPHA);
                            }
                        }

                        // Alpha 0 hides the card but keeps its layout space. Clearing both
                        // listeners stops an invisible card from reacting to taps left over from a
                        // recycled bind.
                        if (actionOutcome == null) {
                            // Hide
                            cardView.setAlpha(0f);
                            cardView.setOnClickListener(null);
                            cardView.setOnLongClickListener(null);
                        } else {
                            cardView.setAlpha(1f);
                            cardView.setOnLongClickListener(new DecisionLongClickListener(this, decisionPoint, decisionPointItem, street));
                            final ActionOutcome finalActionOutcome = actionOutcome;
                            // The slot index i and the adapter position are passed so a tap can
                            // record which displayed outcome was chosen and which row it belongs
                            // to.
                            cardView.setOnClickListener(new DecisionSelectListener(this, position, decisionPointItem, decisionPoint, finalActionOutcome, i));

                            // Action types flagged to show an amount get the bet in big blinds
                            // after their abbreviation; other types show the abbreviation alone.
                            if (actionOutcome.getActionType().isShowAmount()) {
                                actionView.setText(actionOutcome.getActionType().getAbbreviatedLabel() + " " + actionOutcome.getAsBet().formatBigBlinds(false));
                            } else {
                                actionView.setText(actionOutcome.getActionType().getAbbreviatedLabel());
                            }

                            // EV and frequency appear side by side only when the acting player
                            // shows EV and the session is not range-vs-range. Otherwise the EV
                            // text view shows the frequency and the separate frequency view and
                            // result banner are hidden.
                            if (decisionPoint.getPlayer().isShowEv() && !decisionPointItem.getGtoLookupCriteria().isRangeVsRange()) {
                                evView.setText(actionOutcome.getAsEv().getLabel());
                                frequencyView.setText(actionOutcome.getAsFrequency().getLabel());
                                frequencyView.setVisibility(View.VISIBLE);
                                resultTypeBanner.setVisibility(View.VISIBLE);
                            } else {
                                evView.setText(actionOutcome.getAsFrequency().getLabel());
                                frequencyView.setVisibility(View.GONE);
                                resultTypeBanner.setVisibility(View.GONE);
                            }
                            // The banner colour comes from the outcome's decision type and is set
                            // even when the banner is hidden, so it is right if a later bind shows
                            // it.
                            resultTypeBanner.setBackgroundColor(activity.getResources().getColor(actionOutcome.getDecisionType().getColorResourceId()));
                        }
                    }
                    break;
                // Summary row: the hero's EV loss, seat label and counts per classification, plus
                // the next-hand, share and save buttons.
                case SUMMARY_CARD_ROW:
                    ResultViewHolder resultViewHolder = ((ResultViewHolder) holder);
                    CriteriaWrapper criteriaWrapper = ((CriteriaWrapper) item);
                    DecisionSummary heroSummary = criteriaWrapper.lookupResult(PlayerRole.HERO);
                    criteriaWrapper.lookupResult(PlayerRole.VILLAIN);

                    resultViewHolder.getGto_runout_summary_card_hero_ev_loss_value().setText(heroSummary.getEvLoss().getNumberOnlyLabel());

                    SpotDefinition summarySpot = criteriaWrapper.getGtoLookupCriteria().getAvailableSpot();
                    // The hero's seat label is shown upper-cased inside parentheses.
                    resultViewHolder.getLeft_seat_position().setText("(" + summarySpot.getHero().getLabel().toUpperCase() + ")");

                    // The four classification lines each get fixed text and matching colours on
                    // both the label and the count. Perfect and OK use colour resources directly,
                    // while Mistake and Blunder take theirs from ActionEvaluation.
                    resultViewHolder.getClassification_type_perfect().setText("Perfect");
                    resultViewHolder.getClassification_type_perfect().setTextColor(activity.getResources().getColor(R.color.training_gto_ev_positive));
                    resultViewHolder.getLeft_player_count_perfect().setText(String.valueOf(heroSummary.getPerfectCount()));
                    resultViewHolder.getLeft_player_count_perfect().setTextColor(activity.getResources().getColor(R.color.training_gto_ev_positive));

                    resultViewHolder.getClassification_type_ok().setText("OK");
                    resultViewHolder.getClassification_type_ok().setTextColor(activity.getResources().getColor(R.color.training_gto_ev_ok));
                    resultViewHolder.getLeft_player_count_ok().setText(String.valueOf(heroSummary.getOkCount()));
                    resultViewHolder.getLeft_player_count_ok().setTextColor(activity.getResources().getColor(R.color.training_gto_ev_ok));

                    resultViewHolder.getClassification_type_mistake().setText("Mistake");
                    resultViewHolder.getClassification_type_mistake().setTextColor(activity.getResources().getColor(ActionEvaluation.MISTAKE.getColorResourceId()));
                    resultViewHolder.getLeft_player_count_mistake().setText(String.valueOf(heroSummary.getMistakeCount()));
                    resultViewHolder.getLeft_player_count_mistake().setTextColor(activity.getResources().getColor(ActionEvaluation.MISTAKE.getColorResourceId()));

                    resultViewHolder.getClassification_type_blunder().setText("Blunder");
                    resultViewHolder.getClassification_type_blunder().setTextColor(activity.getResources().getColor(ActionEvaluation.BLUNDER.getColorResourceId()));
                    resultViewHolder.getLeft_player_count_blunder().setText(String.valueOf(heroSummary.getBlunderCount()));
                    resultViewHolder.getLeft_player_count_blunder().setTextColor(activity.getResources().getColor(ActionEvaluation.BLUNDER.getColorResourceId()));


                    // The card container is hidden in range-vs-range mode and shown otherwise;
                    // both branches are needed because holders are recycled.
                    if (criteriaWrapper.getGtoLookupCriteria().isRangeVsRange()) {
                        resultViewHolder.getCard_view_container().setVisibility(View.GONE);
                    } else {
                        resultViewHolder.getCard_view_container().setVisibility(View.VISIBLE);
                    }

                    resultViewHolder.getNext_hand_button().setOnClickListener(new FinishClickListener(this));
                    resultViewHolder.getShare_button().setOnClickListener(new ActionClickListener(this));

                    // The save button is reset to enabled and fully opaque on every bind, so a
                    // recycled holder does not carry over an earlier state.
                    // SaveButtonDisableListener receives the holder so it can change it after a
                    // tap.
                    resultViewHolder.getSave_button().setEnabled(true);
                    resultViewHolder.getSave_button().setAlpha(1f);
                    resultViewHolder.getSave_button().setOnClickListener(new SaveButtonDisableListener(this, resultViewHolder));
                    break;
            }
        }
    }


    /**
     * Inflates the layout for each view type, looks up its child views once and hands them to the
     * matching holder so binding needs no further lookups.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case BOTTOM_PADDING_ROW:
                View vBP = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_bottom_padding_row, parent, false);
                return new ContainerViewHolder(this,vBP);
            case RIVER_CARD_ROW:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_river, parent, false);
                // The flop, turn and river layouts share the street_card ids, so each one is
                // resolved inside its own inflated row.
                View river_card_1_container = v.findViewById(R.id.street_card_1_container);
                ImageView river_card_1 = (ImageView) v.findViewById(R.id.street_card_1);
                ImageButton river_done_button = (ImageButton) v.findViewById(R.id.done_button);
                RiverCardViewHolder riverCardViewHolder = new RiverCardViewHolder(v, river_card_1_container, river_card_1);
                return riverCardViewHolder;
            case POT_CARD_ROW:
                View potStackRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_pot, parent, false);
                TextView potView = potStackRow.findViewById(R.id.pot_view);
                TextView heroStackView = potStackRow.findViewById(R.id.hero_stack_view);
                PotStackViewHolder potStackViewHolder = new PotStackViewHolder(potStackRow, potView, heroStackView);
                return potStackViewHolder;
            case TURN_CARD_ROW:
                View turnRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_turn, parent, false);
                View turn_card_1_container = turnRow.findViewById(R.id.street_card_1_container);
                ImageView turn_card_1 = (ImageView) turnRow.findViewById(R.id.street_card_1);
                ImageButton turn_done_button = (ImageButton) turnRow.findViewById(R.id.done_button);
                TurnCardViewHolder turnCardViewHolder = new TurnCardViewHolder(turnRow, turn_card_1_container, turn_card_1);
                return turnCardViewHolder;
            case DECISION_ROW:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_available_decisions, parent, false);

                // The four decision slots include the same sub-layout, so action, ev, frequency
                // and assessment bar are looked up inside each slot's container rather than on the
                // row.
                TextView availableDecisionRowPlayerLabel = v.findViewById(R.id.gto_runout_card_available_decision_player);
                View availableDecision1ContainerLayout = v.findViewById(R.id.available_decision_1);
                View availableDecision2ContainerLayout = v.findViewById(R.id.available_decision_2);
                View availableDecision3ContainerLayout = v.findViewById(R.id.available_decision_3);
                View availableDecision4ContainerLayout = v.findViewById(R.id.available_decision_4);

                CardView available_decision_1_container = (CardView) availableDecision1ContainerLayout.findViewById(R.id.option_card_view);
                TextView card1Action = (TextView) availableDecision1ContainerLayout.findViewById(R.id.action);
                TextView card1Ev = (TextView) availableDecision1ContainerLayout.findViewById(R.id.ev);
                TextView card1Frequency = (TextView) availableDecision1ContainerLayout.findViewById(R.id.frequency);
                View card1ResultType = availableDecision1ContainerLayout.findViewById(R.id.available_decision_assessment_bar);
                CardView available_decision_2_container = (CardView) availableDecision2ContainerLayout.findViewById(R.id.option_card_view);
                TextView card2Action = (TextView) availableDecision2ContainerLayout.findViewById(R.id.action);
                TextView card2Ev = (TextView) availableDecision2ContainerLayout.findViewById(R.id.ev);
                TextView card2Frequency = (TextView) availableDecision2ContainerLayout.findViewById(R.id.frequency);
                View card2ResultType = availableDecision2ContainerLayout.findViewById(R.id.available_decision_assessment_bar);
                CardView available_decision_3_container = (CardView) availableDecision3ContainerLayout.findViewById(R.id.option_card_view);
                TextView card3Action = (TextView) availableDecision3ContainerLayout.findViewById(R.id.action);
                TextView card3Ev = (TextView) availableDecision3ContainerLayout.findViewById(R.id.ev);
                TextView card3Frequency = (TextView) availableDecision3ContainerLayout.findViewById(R.id.frequency);
                View card3ResultType = availableDecision3ContainerLayout.findViewById(R.id.available_decision_assessment_bar);
                CardView available_decision_4_container = (CardView) availableDecision4ContainerLayout.findViewById(R.id.option_card_view);
                TextView card4Action = (TextView) availableDecision4ContainerLayout.findViewById(R.id.action);
                TextView card4Ev = (TextView) availableDecision4ContainerLayout.findViewById(R.id.ev);
                TextView card4Frequency = (TextView) availableDecision4ContainerLayout.findViewById(R.id.frequency);
                View card4ResultType = availableDecision4ContainerLayout.findViewById(R.id.available_decision_assessment_bar);


                // The in-progress marker and range-split layer belong to the row itself and are
                // passed after the four slot groups.
                View inProgressIndicator = v.findViewById(R.id.in_progress_indicator);
                View rangeSplitButton = v.findViewById(R.id.range_split_button_layer);

                DecisionRowViewHolder decisionRowViewHolder = new DecisionRowViewHolder(v, availableDecisionRowPlayerLabel,
                        availableDecision1ContainerLayout, available_decision_1_container, card1Action, card1Ev, card1Frequency, card1ResultType,
                        availableDecision2ContainerLayout, available_decision_2_container, card2Action, card2Ev, card2Frequency, card2ResultType,
                        availableDecision3ContainerLayout, available_decision_3_container, card3Action, card3Ev, card3Frequency, card3ResultType,
                        availableDecision4ContainerLayout, available_decision_4_container, card4Action, card4Ev, card4Frequency, card4ResultType,
                        inProgressIndicator, rangeSplitButton);
                return decisionRowViewHolder;
            case FLOP_CARD_ROW:
                View flopRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_flop, parent, false);
                View flop_card_1_container = flopRow.findViewById(R.id.street_card_1_container);
                ImageView flop_card_1 = (ImageView) flopRow.findViewById(R.id.street_card_1);
                View flop_card_2_container = flopRow.findViewById(R.id.street_card_2_container);
                ImageView flop_card_2 = (ImageView) flopRow.findViewById(R.id.street_card_2);
                View flop_card_3_container = flopRow.findViewById(R.id.street_card_3_container);
                ImageView flop_card_3 = (ImageView) flopRow.findViewById(R.id.street_card_3);
                ImageButton flop_done_button = (ImageButton) flopRow.findViewById(R.id.done_button);
                View flop_random_button = flopRow.findViewById(R.id.random_button);
                FlopCardsViewHolder flopCardsViewHolder = new FlopCardsViewHolder(flopRow, flop_card_1_container, flop_card_1, flop_card_2_container, flop_card_2, flop_card_3_container, flop_card_3, flop_random_button);
                return flopCardsViewHolder;
            case HOLE_CARD_ROW:
                // The hero row holds both hero card views, the reset and range-vs-range buttons
                // and the range thumbnail that onBindViewHolder renders into.
                View holeCardHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_hero, parent, false);
                AppCompatButton reset_button = (AppCompatButton) holeCardHolder.findViewById(R.id.reset_button);
                AppCompatButton use_range_vs_range = (AppCompatButton) holeCardHolder.findViewById(R.id.use_range_vs_range);
                View card_view = holeCardHolder.findViewById(R.id.card_view);
                View card_view_2 = holeCardHolder.findViewById(R.id.card_view_2);
                View hero_card_1_container = holeCardHolder.findViewById(R.id.hero_card_1_container);
                ImageView gto_runout_hero_card_range_thumbnail = holeCardHolder.findViewById(R.id.gto_runout_hero_card_range_thumbnail);
                ImageView hero_card_1 = (ImageView) holeCardHolder.findViewById(R.id.hero_card_1);
                View hero_card_2_container = holeCardHolder.findViewById(R.id.hero_card_2_container);
                ImageView hero_card_2 = (ImageView) holeCardHolder.findViewById(R.id.hero_card_2);
                ImageButton hole_done_button = (ImageButton) holeCardHolder.findViewById(R.id.done_button);
                HeroCardsViewHolder heroCardsViewHolder = new HeroCardsViewHolder(holeCardHolder, use_range_vs_range, hero_card_1_container, hero_card_1, hero_card_2_container, hero_card_2, reset_button, card_view, card_view_2, gto_runout_hero_card_range_thumbnail);
                return heroCardsViewHolder;
            case SUMMARY_CARD_ROW:
                View summaryRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.gto_runout_card_summary, parent, false);
                // Each classification line includes the same layout, so classification_type and
                // left_player_count are found inside each line's own view.
                View card_view_container = summaryRow.findViewById(R.id.card_view_container);
                // hero section
                View heroPerfectSummary = summaryRow.findViewById(R.id.gto_runout_card_summary_row_perfect);
                TextView heroPerfectSummary1Text = (TextView) heroPerfectSummary.findViewById(R.id.classification_type);
                TextView heroPerfectSummary2Text = (TextView) heroPerfectSummary.findViewById(R.id.left_player_count);

                View heroOkSummary = summaryRow.findViewById(R.id.gto_runout_card_summary_row_ok);
                TextView heroOkSummary1Text = (TextView) heroOkSummary.findViewById(R.id.classification_type);
                TextView heroOkSummary2Text = (TextView) heroOkSummary.findViewById(R.id.left_player_count);

                View heroMistakeSummary = summaryRow.findViewById(R.id.gto_runout_card_summary_row_mistake);
                TextView heroMistakeSummary1Text = (TextView) heroMistakeSummary.findViewById(R.id.classification_type);
                TextView heroMistakeSummary2Text = (TextView) heroMistakeSummary.findViewById(R.id.left_player_count);

                View heroBlunderSummary = summaryRow.findViewById(R.id.gto_runout_card_summary_row_blunder);
                TextView heroBlunderSummary1Text = (TextView) heroBlunderSummary.findViewById(R.id.classification_type);
                TextView heroBlunderSummary2Text = (TextView) heroBlunderSummary.findViewById(R.id.left_player_count);

                TextView left_seat_position = summaryRow.findViewById(R.id.left_seat_position);
                TextView gto_runout_summary_card_hero_ev_loss_value = summaryRow.findViewById(R.id.gto_runout_summary_card_hero_ev_loss_value);

                View next_hand_button = summaryRow.findViewById(R.id.next_hand_button);
                View share_button = summaryRow.findViewById(R.id.share_button);
                View save_button = summaryRow.findViewById(R.id.save_button);

                ResultViewHolder resultViewHolder = new ResultViewHolder(summaryRow, heroPerfectSummary1Text, heroPerfectSummary2Text, heroOkSummary1Text, heroOkSummary2Text, heroMistakeSummary1Text, heroMistakeSummary2Text, heroBlunderSummary1Text, heroBlunderSummary2Text,
                        left_seat_position, gto_runout_summary_card_hero_ev_loss_value, next_hand_button, share_button, save_button, card_view_container);
                return resultViewHolder;
        }
        // Reached for any view type not listed above, such as the -1 that getItemViewType returns
        // for unrecognised items.
        return null;
    }

    /**
     * Wraps one card in a slot and makes its container clickable. The listener keeps the row's
     * slot list, which is still being filled by the caller, so it sees every slot by the time a
     * click happens. The source is non-null only for hero slots.
     */
    private SelectedCardSlot createCardSlot(Card gtoRunoutCard, ArrayList<SelectedCardSlot> gtoRunoutCardSlots, View card_1_container, ImageView gtoRunoutCardImageView, OtherHoleCardSource otherHeroCardSource) {
        SelectedCardSlot slot1 = new SelectedCardSlot(gtoRunoutCard, cardRenderer, card_1_container, gtoRunoutCardImageView, cardUnselectedListener);
        card_1_container.setOnClickListener(new CardContainerClickListener(this, gtoRunoutCardSlots, slot1, otherHeroCardSource));
        return slot1;
    }

    /**
     * Expects a non-empty slot list, since get(0) throws otherwise. The hole-card source is
     * reported first, then the first slot is selected, then the keyboard listeners are replaced
     * with ones bound to these slots, and last the keys are reset.
     */
    private void bindCardKeyboard(final ArrayList<SelectedCardSlot> gtoRunoutCardSlots, OtherHoleCardSource otherHeroCardSource) {

        // auto select the first on the chain
        onCardKeyboardEntryTypeChangeListener.onHoleCardSourceChanged(otherHeroCardSource);
        SelectedCardSlot cardSlot = gtoRunoutCardSlots.get(0);
        cardSlot.select();

        cardKeyboardView.setDigitPressedListener(new SelectedCardListener(this, gtoRunoutCardSlots));
        cardKeyboardView.setSuitPressedListener(new SelectedHoleCardListener(this, gtoRunoutCardSlots));
        cardKeyboardView.setDeleteButtonPressedListener(new SelectedCardResetHandler(this, gtoRunoutCardSlots));

        // Reset the keys.
        onResetCardKeyboardKeysListener.onDone();
    }

    /**
     * Walks a copy from the end and returns the last item that is a DoneStateHolder, or null when
     * none is found; the backing list is left unchanged.
     */
    public DoneStateHolder getLastBoardCardItem() {
        LinkedList<Object> objects = new LinkedList<>(gtoRunoutItems);
        while (true) {
            Object last = objects.pollLast();
            if (last == null) {
                return null;
            } else if (last instanceof DoneStateHolder) {
                return ((DoneStateHolder) last);
            }
        }
    }

    /**
     * Collects the cards held by each hero, flop, turn or river state and reports each one to
     * cardUnselectedListener. Items of any other class contribute no cards.
     */
    public static void unselectCards(GtoRunoutAdapter adapter, List<Object> items) {
        for (Object item : items) {
            ArrayList<Card> cards = new ArrayList<>();
            if (item instanceof LookupCriteriaState) {
                LookupCriteriaState lookupCriteriaState = (LookupCriteriaState) item;
                cards.add(lookupCriteriaState.getGtoLookupCriteria().getHeroCard1());
                cards.add(lookupCriteriaState.getGtoLookupCriteria().getHeroCard2());
            }
            if (item instanceof LookupItemState) {
                LookupItemState flopState = (LookupItemState) item;
                cards.add(flopState.getGtoLookupCriteria().getFlopCard1());
                cards.add(flopState.getGtoLookupCriteria().getFlopCard2());
                cards.add(flopState.getGtoLookupCriteria().getFlopCard3());
            }
            if (item instanceof LookupState) {
                cards.add(((LookupState) item).getGtoLookupCriteria().getTurnCard());
            }
            if (item instanceof DecisionNodeState) {
                cards.add(((DecisionNodeState) item).getGtoLookupCriteria().getRiverCard());
            }
            for (Card card : cards) {
                adapter.cardUnselectedListener.onCardUnselected(card);
            }
        }
    }

    /**
     * When the updated slot's card is complete, the keys are reset, completion is reported, and
     * selection moves to the first incomplete slot in list order. For flop slots A, B, C,
     * completing A selects B and reports not done; completing C with A and B filled leaves
     * selection alone and reports done.
     */
    public static void onCardSlotUpdated(GtoRunoutAdapter adapter, List<SelectedCardSlot> cardSlots, SelectedCardSlot cardSlot) {
        if (cardSlot.getCard().isComplete()) {
            adapter.onResetCardKeyboardKeysListener.onDone();
            adapter.cardCompleteListener.onCardUnselected(cardSlot.getCard());
            // move the selection to the first card still missing
            for (SelectedCardSlot nextSlot : cardSlots) {
                if (nextSlot.getCard().isNotComplete()) {
                    for (SelectedCardSlot selectedCardSlot : cardSlots) {
                        selectedCardSlot.deselect();
                    }
                    nextSlot.select();
                    break;
                }
            }
        }
        // Runs whether or not the updated card was complete, so deleting a card also reports not
        // done.
        for (SelectedCardSlot selectedCardSlot : cardSlots) {
            if (selectedCardSlot.getCard().isNotComplete()) {
                adapter.onDoneCardKeyboardListener.onDoneChanged(false);
                return;
            }
        }
        adapter.onDoneCardKeyboardListener.onDoneChanged(true);
    }

    /**
     * Forwards the given string unchanged to the load-result listener's search callback.
     */
    public static void notifyLoadResult(GtoRunoutAdapter adapter, String gtoRunoutPageLoadUrl) {
        adapter.onLoadResultInitiatedListener.onSearch(gtoRunoutPageLoadUrl);
    }

    /**
     * Deselects every slot and then empties the same list object. Click listeners created in
     * createCardSlot share that list, so afterwards they see no slots.
     */
    public static void clearCards(GtoRunoutAdapter adapter, List<SelectedCardSlot> gtoLookupCriteria1Slots) {
        for(SelectedCardSlot selectedCardSlot:gtoLookupCriteria1Slots) {
            selectedCardSlot.deselect();
        }
        gtoLookupCriteria1Slots.clear();
    }

    /**
     * Builds one display item from every available outcome (displayed or not), sorts them and
     * opens the range-split screen. It also rebuilds per-street action history from the rows above
     * this decision.
     */
    public static void openRangeSplits(GtoRunoutAdapter adapter, DecisionPoint decisionPoint, GtoRunoutDecisionPointItem decisionPointItem, Street street) {
        List<ActionOutcome> availableDecisions1 = decisionPoint.getAvailableDecisions();
        ArrayList<RangeDisplayItem> out = new ArrayList<>();

        for (ActionOutcome actionOutcome1 : availableDecisions1) {

            RangeDisplayItem rangeDisplayItem = new RangeDisplayItem(actionOutcome1.getActionRangesByHand(), actionOutcome1.getWeightedFrequencyRangeSplitsByHand(), actionOutcome1.getActionType(),
                    actionOutcome1.getAsBet(), actionOutcome1.getWeightedAverageRangeActionFrequency(), actionOutcome1.getWeightedTotalCombosRangeActionFrequency());
            out.add(rangeDisplayItem);
        }

        // The sort happens before index assignment, so each item's index reflects its sorted
        // position, not the order of the outcomes.
        Collections.sort(out);

        for (int i = 0; i < out.size(); i++) {
            RangeDisplayItem rangeDisplayItem = out.get(i);
            rangeDisplayItem.setItemIndex(i);
        }

        HandRangeParser playerRange = decisionPoint.getWeightedFrequency();
        PlayerRole player = decisionPoint.getPlayer();
        HandSession gtoLookupCriteria = decisionPointItem.getGtoLookupCriteria();

        ArrayList<StreetActionHistory> actionHistory = new ArrayList<>();
        StreetActionHistory streetActionHistory = null;

        // Walks a snapshot so the history is built from a fixed view of the rows.
        ArrayList<Object> gtoRunoutItemsClone = new ArrayList<>(adapter.gtoRunoutItems);

        // Each flop, turn or river row starts a new street history. Pot rows set that street's
        // starting pot, and decision rows add their chosen action to the most recent street
        // history.
        for (Object item : gtoRunoutItemsClone) {
            if (item instanceof LookupItemState) {
                streetActionHistory = new StreetActionHistory(Street.FLOP);
                actionHistory.add(streetActionHistory);
            } else if (item instanceof LookupState) {
                streetActionHistory = new StreetActionHistory(Street.TURN);
                actionHistory.add(streetActionHistory);
            } else if (item instanceof DecisionNodeState) {
                streetActionHistory = new StreetActionHistory(Street.RIVER);
                actionHistory.add(streetActionHistory);
            } else if (item instanceof PotAndStacksizeModel) {
                streetActionHistory.setStartingPot(((PotAndStacksizeModel) item).getPot());
            } else if (item instanceof GtoRunoutDecisionPointItem) {
                GtoRunoutDecisionPointItem itemOther = (GtoRunoutDecisionPointItem) item;
                // Stops at the decision being opened, compared by reference, so the history covers
                // only decisions made before it.
                if (decisionPointItem == itemOther) {
                    break;
                }
                // Untapped decisions add nothing. The tapped index is resolved against the
                // displayed-only outcomes, which matches how onBindViewHolder assigned slot
                // indexes.
                if (itemOther.isTapped()) {
                    int tappedIndex = itemOther.getTappedItemIndex();
                    ArrayList<ActionOutcome> displayedAvailableDecisions = new ArrayList<>();
                    for (ActionOutcome availableDecision : itemOther.getDecisionPoint().getAvailableDecisions()) {
                        if (availableDecision.isDisplayed()) {
                            displayedAvailableDecisions.add(availableDecision);
                        }
                    }
                    ActionOutcome tappedOutcome = displayedAvailableDecisions.get(tappedIndex);
                    ActionHistoryEntry actionHistoryEntry = new ActionHistoryEntry(tappedOutcome.getActionType(), tappedOutcome.getAsBet(), tappedOutcome.getAsEv(), tappedOutcome.getDecisionType(), itemOther.getDecisionPoint().getPlayer());
                    streetActionHistory.getActionHistory().add(actionHistoryEntry);
                }
            }
        }

        // Passes the player's weighted range, the sorted display items, street, history and the
        // decision's node id to the range display screen.
        ActionHandRangeDisplayActivity.launch(adapter.activity, playerRange, out, player, gtoLookupCriteria, street, actionHistory, decisionPoint.getNodeId());
    }

    /**
     * One more than the list size, for the bottom padding row that getItemViewType and
     * onBindViewHolder treat specially.
     */
    @Override
    public int getItemCount() {
        return gtoRunoutItems.size() + 1;
    }

    /**
     * Expects a non-empty list, since LinkedList.getLast throws NoSuchElementException when empty.
     * True when the last item is a flop, turn or river row.
     */
    public boolean isLastGtoRunoutItemBoardCard() {
        Object last = new LinkedList<>(gtoRunoutItems).getLast();
        return (last instanceof LookupState || last instanceof DecisionNodeState || last instanceof LookupItemState);
    }

    /**
     * Resolves the next unresolved decision point (the one whose ordinal equals
     * programaticClickIndex) using decisionCode and appends the row that follows. Each call
     * resolves at most one decision; if no decision row has that ordinal, nothing changes.
     */
    public void selectProgrammaticDecision(String decisionCode) {

        int decisionPointCount = 0;

        // Iterates a copy, so the addItem calls below do not touch the list being walked.
        ArrayList<Object> gtoRunoutItemsCopy = new ArrayList<>(gtoRunoutItems);
        for (int i = 0; i < gtoRunoutItemsCopy.size(); i++) {
            Object item = gtoRunoutItemsCopy.get(i);
            if (item instanceof GtoRunoutDecisionPointItem) {
                GtoRunoutDecisionPointItem gtoRunoutDecisionPointItem = (GtoRunoutDecisionPointItem) item;
                DecisionPoint decisionPoint = gtoRunoutDecisionPointItem.getDecisionPoint();
                // Only the decision row at the current ordinal is handled. Earlier decision rows
                // just advance the count, and other row types are ignored.
                if (decisionPointCount == programaticClickIndex) {
                    ArrayList<ActionOutcome> availableDecisionsClone = new ArrayList<>();
                    for (ActionOutcome outcome : decisionPoint.getAvailableDecisions()) {
                        if (outcome.isDisplayed()) {
                            availableDecisionsClone.add(outcome);
                        }
                    }
                    ActionOutcome action = null;
                    // The outcome is matched among all available outcomes by a node id ending in a
                    // colon plus the code, and the last match wins. For example, with ids n1:a and
                    // n1:b, code b selects the second outcome.
                    for (ActionOutcome outcome : decisionPoint.getAvailableDecisions()) {
                        if (outcome.getNodeId().endsWith(":" + decisionCode)) {
                            action = outcome;
                        }
                    }

                    // Finds the chosen outcome's index among displayed outcomes only, so it lines
                    // up with the four slots drawn in onBindViewHolder. If it is not displayed,
                    // the index stays 0.
                    int indexOfSelection = 0;
                    for (int i2 = 0; i2 < availableDecisionsClone.size(); i2++) {
                        if (availableDecisionsClone.get(i2).getNodeId().equalsIgnoreCase(action.getNodeId())) {
                            indexOfSelection = i2;
                            break;
                        }
                    }
                    // Marking the tap and advancing the counter come before anything is appended,
                    // so the next call moves on to the following decision point.
                    gtoRunoutDecisionPointItem.setTappedItemIndex(indexOfSelection);
                    programaticClickIndex++;

                    // Records the chosen action alongside the decision point's best decision in
                    // the session's completed decisions.
                    gtoRunoutDecisionPointItem.getGtoLookupCriteria().getCompletedDecisions().add(new CompletedDecision(decisionPoint, action, decisionPoint.getBestDecision()));

                    // A finishing action appends the summary row and ends the call, and no further
                    // street or decision row is added.
                    if (action.isHandFinished()) {
                        // finish hand
                        CriteriaWrapper finishedHand = new CriteriaWrapper(gtoRunoutDecisionPointItem.getGtoLookupCriteria());
                        addItem(finishedHand);
                        return;
                    } else {
                        // With no next decision in this branch, the hand moves on to a new street.
                        // A turn row clears both turn and river cards, a river row clears only the
                        // river card, and either is appended already marked done. Other next
                        // streets append nothing.
                        if (action.getNext() == null) {
                            Street next = decisionPoint.getStreet().getNext();
                            if (next == Street.TURN) {
                                gtoRunoutDecisionPointItem.getGtoLookupCriteria().setTurnCard(null);
                                gtoRunoutDecisionPointItem.getGtoLookupCriteria().setRiverCard(null);
                                LookupState lookupState = new LookupState(gtoRunoutDecisionPointItem.getGtoLookupCriteria(), action.getNodeId());
                                lookupState.setDonePressed(true);
                                addItem(lookupState);
                            } else if (next == Street.RIVER) {
                                gtoRunoutDecisionPointItem.getGtoLookupCriteria().setRiverCard(null);
                                DecisionNodeState decisionNodeState = new DecisionNodeState(gtoRunoutDecisionPointItem.getGtoLookupCriteria(), action.getNodeId());
                                decisionNodeState.setDonePressed(true);
                                addItem(decisionNodeState);
                            }
                        } else {
                            // Otherwise the next decision point becomes a new decision row sharing
                            // the same session.
                            GtoRunoutDecisionPointItem next = new GtoRunoutDecisionPointItem(action.getNext(), gtoRunoutDecisionPointItem.getGtoLookupCriteria());
                            addItem(next);
                        }
                    }
                    return;
                } else {
                    // Counts only decision rows, so the ordinal matches programaticClickIndex
                    // regardless of board or pot rows in between.
                    decisionPointCount++;
                }
            }
        }
    }

}
