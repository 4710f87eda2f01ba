/*
 * Shows how one decision node's ranges split across actions, with a 13×13 starting-hand chart, a
 * combo breakdown for a tapped hand, and combinatorics lines per hand category. launch stores
 * every input in static fields and then starts the activity. onCreate copies the range items into
 * per-instance all/shown/hidden lists, wires the upgrade and EQ/EV buttons, the two setting
 * switches, the card images and the action history, and starts a RangeUpdateThread.
 * renderRangeChart and runCombinatorics build their results and hand them to the UI thread through
 * runOnUiThread, so they can run on a worker thread. The hidden list and the weighted/narrowing
 * settings shape every chart, combo and line drawn. The static getters and setters that take an
 * activity let the helper classes read and replace this instance state.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.HandCategoryTotals;
import com.calnenia.poker.training.solverplus.lookup.HandRangeParser;
import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.ComboFrequency;
import com.calnenia.poker.training.solverplus.spots.HandFrequency;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.ui.views.ActionBarView;
import com.calnenia.poker.training.solverplus.ui.views.ColorSegment;
import com.calnenia.poker.training.solverplus.ui.views.RangeCellPercentageBackground;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.FormatUtils;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.google.android.material.button.MaterialButton;
import poker.combo.ActionKey;
import poker.combo.ActionStats;
import poker.combo.ComboCalculator;
import poker.combo.HandCategory;
import render.CardImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActionHandRangeDisplayActivity extends BaseNavigationActivity {

    /**
     * Row view ids in top-to-bottom order; renderRangeChart picks a row by a hand's position in
     * StartingHand.values() divided by 13.
     */
    private static final List<Integer> ROW_IDS =
            Arrays.asList(R.id.nash_chart_row_1, R.id.nash_chart_row_2, R.id.nash_chart_row_3, R.id.nash_chart_row_4,
                    R.id.nash_chart_row_5, R.id.nash_chart_row_6, R.id.nash_chart_row_7, R.id.nash_chart_row_8,
                    R.id.nash_chart_row_9, R.id.nash_chart_row_10, R.id.nash_chart_row_11, R.id.nash_chart_row_12,
                    R.id.nash_chart_row_13);

    /**
     * Cell view ids inside each row, left to right; renderRangeChart picks a cell by a hand's
     * position modulo 13.
     */
    private static final List<Integer> ROW_CELL_IDS =
            Arrays.asList(R.id.nash_chart_cell_1, R.id.nash_chart_cell_2, R.id.nash_chart_cell_3, R.id.nash_chart_cell_4,
                    R.id.nash_chart_cell_5, R.id.nash_chart_cell_6, R.id.nash_chart_cell_7, R.id.nash_chart_cell_8,
                    R.id.nash_chart_cell_9, R.id.nash_chart_cell_10, R.id.nash_chart_cell_11, R.id.nash_chart_cell_12,
                    R.id.nash_chart_cell_13);

    // Navigation data handed over by launch() before the activity is started
    private static List<RangeDisplayItem> rangeDisplayItems;
    private static HandSession gtoLookupCriteria;
    private static PlayerRole playerType;
    /**
     * Holds the weights used when range-split narrowing is on: per hand label for the chart and
     * per HoleCards for the combo cells. A missing entry is treated as zero.
     */
    private static HandRangeParser weightedFrequency;
    private static Street streetType;
    private static List<StreetActionHistory> streetHistoryToThisNode;
    /**
     * In this code nodeId is only checked for null in performFirstInit and returned by getNodeId.
     */
    private static String nodeId;

    /**
     * Filled by renderRangeChart with one entry per StartingHand, pointing at that hand's chart
     * cell. A later render overwrites the entries with cells of the newly inflated chart.
     */
    private Map<StartingHand, ViewGroup> handToCellsCache = new HashMap<>();
    private ActionHistoryRowBuilder actionHistoryRowRenderer;
    private ComboCalculator combinatoricsCalculator;
    private HandCategoryTotals combinatoricsNumberNormalisingFudger;
    private SettingsStore settingsRegistry;
    private LicenseManager licenseRegistry;

    /**
     * renderStatFor appends every line it builds here, so the list must be set with
     * setAllCombinatoricsLineRows before any line is rendered.
     */
    private List<View> allCombinatoricsLineRows;
    private View selectedCombinatoricsLineRow;

    /**
     * Full copy of the launched items. Each render walks this list or a list passed in, and a
     * range item's membership in hiddenRangeDisplayItems decides whether it is coloured.
     */
    private List<RangeDisplayItem> allRangeDisplayItems;
    /**
     * Only these items are passed to the combo calculator in runCombinatorics; onCreate starts it
     * equal to the full list.
     */
    private List<RangeDisplayItem> shownRangeDisplayItems;
    /**
     * Items in this list still get a segment in chart and combo cells, drawn transparent, so they
     * keep their share of the cell. onCreate starts it empty.
     */
    private List<RangeDisplayItem> hiddenRangeDisplayItems;

    /**
     * These static accessors take the activity so that helper classes outside it can read and
     * replace its per-instance state.
     */
    public static List<View> getAllCombinatoricsLineRows(ActionHandRangeDisplayActivity activity) {
        return activity.allCombinatoricsLineRows;
    }

    public static List<RangeDisplayItem> getAllRangeDisplayItems(ActionHandRangeDisplayActivity activity) {
        return activity.allRangeDisplayItems;
    }

    public static HandCategoryTotals getCombinatoricsNumberNormalisingFudger(ActionHandRangeDisplayActivity activity) {
        return activity.combinatoricsNumberNormalisingFudger;
    }

    public static Map<StartingHand, ViewGroup> getHandToCellsCache(ActionHandRangeDisplayActivity activity) {
        return activity.handToCellsCache;
    }

    public static List<RangeDisplayItem> getHiddenRangeDisplayItems(ActionHandRangeDisplayActivity activity) {
        return activity.hiddenRangeDisplayItems;
    }

    public static LicenseManager getLicenseRegistry(ActionHandRangeDisplayActivity activity) {
        return activity.licenseRegistry;
    }

    public static View getSelectedCombinatoricsLineRow(ActionHandRangeDisplayActivity activity) {
        return activity.selectedCombinatoricsLineRow;
    }

    public static SettingsStore getSettingsRegistry(ActionHandRangeDisplayActivity activity) {
        return activity.settingsRegistry;
    }

    public static List<RangeDisplayItem> getShownRangeDisplayItems(ActionHandRangeDisplayActivity activity) {
        return activity.shownRangeDisplayItems;
    }

    public static void setAllCombinatoricsLineRows(ActionHandRangeDisplayActivity activity,
                                                   ArrayList<View> allCombinatoricsLineRows) {
        activity.allCombinatoricsLineRows = allCombinatoricsLineRows;
    }

    public static void setCombinatoricsNumberNormalisingFudger(ActionHandRangeDisplayActivity activity,
                                                               HandCategoryTotals combinatoricsNumberNormalisingFudger) {
        activity.combinatoricsNumberNormalisingFudger = combinatoricsNumberNormalisingFudger;
    }

    public static void setSelectedCombinatoricsLineRow(ActionHandRangeDisplayActivity activity,
                                                       View selectedCombinatoricsLineRow) {
        activity.selectedCombinatoricsLineRow = selectedCombinatoricsLineRow;
    }

    public static HandSession getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    public static String getNodeId() {
        return nodeId;
    }

    public static PlayerRole getPlayerType() {
        return playerType;
    }

    public static Street getStreetType() {
        return streetType;
    }

    public static HandRangeParser getWeightedFrequency() {
        return weightedFrequency;
    }

    /**
     * Passes data through static fields instead of Intent extras: the Intent carries nothing, and
     * onCreate reads whatever the last launch call stored. The raw streetHistoryToThisNode list is
     * later iterated as StreetActionHistory elements, so it must hold only those.
     */
    public static void launch(Activity activity,
                              HandRangeParser weightedFrequency,
                              ArrayList<RangeDisplayItem> randomNodeRangeDisplayItems,
                              PlayerRole playerType,
                              HandSession criteria,
                              Street streetType,
                              ArrayList streetHistoryToThisNode,
                              String nodeId) {

        ActionHandRangeDisplayActivity.streetType = streetType;
        ActionHandRangeDisplayActivity.weightedFrequency = weightedFrequency;
        ActionHandRangeDisplayActivity.playerType = playerType;
        ActionHandRangeDisplayActivity.rangeDisplayItems = randomNodeRangeDisplayItems;
        ActionHandRangeDisplayActivity.gtoLookupCriteria = criteria;
        ActionHandRangeDisplayActivity.streetHistoryToThisNode = streetHistoryToThisNode;
        ActionHandRangeDisplayActivity.nodeId = nodeId;

        Intent intent = new Intent(activity, ActionHandRangeDisplayActivity.class);

        activity.startActivity(intent);
    }

    @Override
    public final boolean performFirstInit() {
        // True only when every navigation field set by launch, except streetHistoryToThisNode, is
        // non-null.
        return
                rangeDisplayItems != null &&
                gtoLookupCriteria != null &&
                playerType != null &&
                weightedFrequency != null &&
                streetType != null &&
                nodeId != null;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.action_hand_range_display;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final int getTitleResId() {
        return R.string.range_splits_screen_title;
    }

    /**
     * Empties the combos container and returns it, so callers can add exactly one new child: the
     * placeholder or a filled combo grid.
     */
    public final ViewGroup clearCombosContainer() {
        ViewGroup combosContainer = findViewById(R.id.combos_container);

        combosContainer.removeAllViews();

        return combosContainer;
    }

    /**
     * percentage is a fraction of one and amount a raw count. For example, percentage 0.256 and
     * amount 12.34 give the text "12.3  (25.6%)". Both go through new BigDecimal(float), which
     * throws for NaN or infinity; renderStatFor avoids that by passing 0 when the total is zero.
     * When isDown is false the text is blank and no bar is drawn.
     */
    public final View createCombinatoricsLine(float percentage, float amount, String actionType, boolean isDown,
                                              Map<ActionKey, Float> foldCallRaiseColoring) {
        String numberFormatted = new BigDecimal(percentage).multiply(new BigDecimal(100)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "%";
        String numberFormattedHuman = new BigDecimal(amount).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();

        View linesRow = getLayoutInflater().inflate(R.layout.combinatorics_line_row, null);

        ViewGroup rowHost = linesRow.findViewById(R.id.combinatorics_horizontal_lines_row_line);
        TextView rowActionType = linesRow.findViewById(R.id.combinatorics_action_type_label);

        rowActionType.setText(actionType);

        // The row layout's line host is emptied so it holds only the single bar added below.
        rowHost.removeAllViews();

        TextView rowPercent = linesRow.findViewById(R.id.lines_row_percent);

        if (isDown) {
            // A zero amount shows a bare "0" but still adds a bar, built with the zero percentage.
            if (amount == 0) {
                rowPercent.setText("0");
            } else {
                rowPercent.setText(numberFormattedHuman + "  (" + numberFormatted + ")");
            }

            // The bar takes its height from the line-height dimension and its split colours from
            // foldCallRaiseColoring, and is sized to fill the row's width.
            ActionBarView lineIndicator = new ActionBarView(this,
                    R.dimen.combinatorics_line_height, percentage, foldCallRaiseColoring);

            LinearLayout.LayoutParams lineIndicatorLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, lineIndicator.getLineIndicatorHeight());

            lineIndicator.setLayoutParams(lineIndicatorLayoutParams);

            rowHost.addView(lineIndicator);

        } else {
            rowPercent.setText("");
        }

        return linesRow;
    }

    /**
     * Adds the placeholder without clearing first; onCreate calls clearCombosContainer just before
     * this.
     */
    public final void showEmptyCombos() {
        ViewGroup container = (ViewGroup) findViewById(R.id.combos_container);
        container.addView(getLayoutInflater().inflate(R.layout.training_gto_details_combo_container_empty, null));
    }

    /**
     * The loading overlay is shown before the background thread starts, and the thread gets this
     * activity as its only input.
     */
    public final void loadCombinatorics() {
        showFullScreenLoading();

        new RangeUpdateThread(this).start();
    }

    /**
     * Builds a chart off-screen from a freshly inflated layout with no parent, then posts
     * RangeChartRenderer to attach it. Each cell gets one ColorSegment per range item, in list
     * order, with a weight and a post-split factor. Labels start disabled and switch to enabled
     * once an upgraded user has a frequency for that hand in some item.
     */
    public static void renderRangeChart(ActionHandRangeDisplayActivity activity,
                                        List<RangeDisplayItem> randomNodeRangeDisplayItems) {
        final Float ZERO_FREQUENCY = 0.0F;

        // Without the upgrade every segment gets frequency 0 and every label stays in the disabled
        // style.
        final boolean upgraded = activity.licenseRegistry.isUpgraded();
        final LayoutInflater layoutInflater = activity.getLayoutInflater();

        ViewGroup masterContainer = (ViewGroup) layoutInflater.inflate(R.layout.training_gto_details_range_chart, null);

        // Every label in the layout gets the disabled style first, including cells no StartingHand
        // reaches.
        for (Integer rowId : ROW_IDS) {
            ViewGroup row = masterContainer.findViewById(rowId);

            for (Integer cellId : ROW_CELL_IDS) {
                ViewGroup cell = row.findViewById(cellId);
                TextView hand = cell.findViewById(R.id.nash_chart_cell_hand);
                hand.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabelDisabled);
            }
        }

        StartingHand startingHands[] = StartingHand.values();

        int rowIdIndex = 0;
        ViewGroup rowContainer = null;

        // Hands are laid out in enum order, 13 per row. The enum must have at most 169 values, or
        // ROW_IDS.get(13) fails on the 170th.
        for (StartingHand startingHand : startingHands) {
            // The cell index is taken before the counter is incremented. At a row start p is a
            // multiple of 13, so (p + 1) / 13 still equals p / 13. For example, position 26 opens
            // row index 2, and position 27 lands in that row at cell index 1.
            int cellIdIndex = rowIdIndex % 13;

            rowIdIndex++;

            if (cellIdIndex == 0) {
                rowContainer = masterContainer.findViewById(ROW_IDS.get(rowIdIndex / 13));
            }

            ViewGroup cellContainer = rowContainer.findViewById(ROW_CELL_IDS.get(cellIdIndex));

            View cellBackground = cellContainer.findViewById(R.id.nash_chart_cell_container);
            // A transparent background lets the percentage background view beneath show through.
            cellBackground.setBackgroundResource(R.color.transparent);

            TextView cellLabel = cellContainer.findViewById(R.id.nash_chart_cell_hand);
            cellLabel.setText(startingHand.getLabel());

            // Cache cell containers for future hand queries
            activity.handToCellsCache.put(startingHand, cellContainer);

            cellLabel.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabelDisabled);

            // Split percentages for this hand across all ranges
            for (int i = 0; i < randomNodeRangeDisplayItems.size(); i++) {
                RangeDisplayItem rangeDisplayItem = randomNodeRangeDisplayItems.get(i);

                Map<StartingHand, HandFrequency> rangesByHand;

                // The settings are read again for every item and hand, so switching them only
                // takes effect on the next render.
                if (activity.settingsRegistry.isWeightedRangeSplitFrequencies()) {
                    rangesByHand = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand();
                } else {
                    rangesByHand = rangeDisplayItem.getRangesByHand();
                }

                HandFrequency handFrequency = rangesByHand.get(startingHand);

                float handFrequencyValue;
                Float handFrequencyValuePostSplit;

                // A missing hand, or a user without the upgrade, gives frequency 0 with a
                // post-split factor of 0.
                if (upgraded && handFrequency != null) {
                    cellLabel.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabel);

                    handFrequencyValue = handFrequency.getFrequency();

                    // With narrowing on, the factor is the hand label's weight from
                    // weightedFrequency, or 0 when absent; with it off the factor is 1. For
                    // example, frequency 0.5 with narrowing off adds a segment of 0.5 × 1.
                    if (activity.settingsRegistry.isRangeSplitNarrowing()) {
                        String hand = handFrequency.getHand();

                        Float weightedFrequency = ActionHandRangeDisplayActivity.weightedFrequency.getNashHandWeightedFrequencies().get(hand);

                        handFrequencyValuePostSplit = weightedFrequency == null ? ZERO_FREQUENCY : weightedFrequency;
                    } else {
                        handFrequencyValuePostSplit = 1.0F;
                    }
                } else {
                    handFrequencyValuePostSplit = ZERO_FREQUENCY;
                    handFrequencyValue = 0.0F;
                }

                RangeCellPercentageBackground percentageHolder = cellContainer.findViewById(R.id.range_percentage_cell_background);
                // Set on each pass so the fill flag is in place whatever item is added.
                percentageHolder.setGuarantee100PercentFill(true);

                if (activity.hiddenRangeDisplayItems.contains(rangeDisplayItem)) {
                    percentageHolder.addItem(new ColorSegment(R.color.transparent, handFrequencyValue, handFrequencyValuePostSplit));
                } else {
                    percentageHolder.addItem(new ColorSegment(rangeDisplayItem.getColorResourceId(), handFrequencyValue, handFrequencyValuePostSplit));
                }
            }

            // The click listener gets the same items list that was used to colour the chart.
            cellContainer.setOnClickListener(new RangeHandClickListener(activity, startingHand, randomNodeRangeDisplayItems));
        }

        // The finished chart is attached by RangeChartRenderer on the UI thread, so this method
        // does no view attachment itself.
        activity.runOnUiThread(new RangeChartRenderer(activity, masterContainer, randomNodeRangeDisplayItems));
    }

    /**
     * Runs the combinatorics calculation for the visible range items only, then posts
     * CombinatoricsRenderTask with the result and the card-removal flag it used.
     */
    public static void runCombinatorics(ActionHandRangeDisplayActivity activity) {
        Switch cardRemovalToggle = activity.findViewById(R.id.combinatorics_card_removal);

        boolean cardRemoval;

        // For the hero, card removal is always off and the toggle's listener is removed; otherwise
        // the stored setting decides.
        if (playerType == PlayerRole.HERO) {
            cardRemovalToggle.setOnCheckedChangeListener(null);
            cardRemoval = false;
        } else {
            cardRemoval = activity.settingsRegistry.isCombinatoricsCardRemoval();
        }

        // The hero cards and the board for the current street are passed in, along with the
        // weighted-split setting that the chart also uses.
        ActionStats allStats = activity.combinatoricsCalculator.calculateCombinatorics(
                gtoLookupCriteria.getHeroCard1(),
                gtoLookupCriteria.getHeroCard2(),
                getBoardCards(),
                activity.shownRangeDisplayItems,
                cardRemoval,
                activity.combinatoricsNumberNormalisingFudger,
                weightedFrequency,
                activity.settingsRegistry.isWeightedRangeSplitFrequencies());


        activity.runOnUiThread(new CombinatoricsRenderTask(activity, allStats, cardRemoval));
    }

    /**
     * Turns one category's count into a line whose fraction is amount / total. For example, amount
     * 6 out of total 24 gives "6.0  (25.0%)". The line is recorded in allCombinatoricsLineRows,
     * made clickable with its category and the category set, and appended to linesHost.
     */
    public static void renderStatFor(ActionHandRangeDisplayActivity activity, float amount, HandCategory handCategory,
                                     float total, ViewGroup linesHost, boolean isDown,
                                     Map<ActionKey, Float> foldCallRaiseColoring, Set handCategories) {
        View combinatoricsLine;

        // A zero total would make the fraction NaN or infinite, which BigDecimal rejects, so it is
        // drawn as 0 of 0.
        if (total == 0) {
            AppLog.debug("#renderStatFor [" + handCategory + "] : " + String.valueOf(0));
            combinatoricsLine = activity.createCombinatoricsLine(0, 0, handCategory.getLabel(), isDown, foldCallRaiseColoring);
        } else {
            combinatoricsLine = activity.createCombinatoricsLine(amount / total, amount, handCategory.getLabel(), isDown, foldCallRaiseColoring);
            AppLog.debug("#renderStatFor [" + handCategory + "] : " + amount);
        }

        activity.allCombinatoricsLineRows.add(combinatoricsLine);

        combinatoricsLine.setOnClickListener(new LineRowClickListener(activity, handCategory, combinatoricsLine, handCategories));

        linesHost.addView(combinatoricsLine);
    }

    /**
     * Always holds the three flop cards. The turn is added for TURN and RIVER, and the river only
     * for RIVER, giving 3, 4 or 5 cards in board order.
     */
    public static ArrayList getBoardCards() {
        ArrayList<Card> boardCards = new ArrayList<>();

        boardCards.add(gtoLookupCriteria.getFlopCard1());
        boardCards.add(gtoLookupCriteria.getFlopCard2());
        boardCards.add(gtoLookupCriteria.getFlopCard3());

        if (streetType == Street.RIVER) {
            boardCards.add(gtoLookupCriteria.getTurnCard());
            boardCards.add(gtoLookupCriteria.getRiverCard());
        } else if (streetType == Street.TURN) {
            boardCards.add(gtoLookupCriteria.getTurnCard());
        }

        return boardCards;
    }

    /**
     * The helpers are created before the null check, so they exist even when the activity finishes
     * at once because launch data is absent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        combinatoricsCalculator = new ComboCalculator();
        actionHistoryRowRenderer = new ActionHistoryRowBuilder(this);
        settingsRegistry = new SettingsStore(this);
        licenseRegistry = new LicenseManager(this);

        if (rangeDisplayItems == null) {
            finish();

            return;
        }

        // Copies are made so that showing and hiding items never changes the static list shared
        // with launch.
        this.allRangeDisplayItems = new ArrayList<>(rangeDisplayItems);
        this.shownRangeDisplayItems = new ArrayList<>(rangeDisplayItems);
        this.hiddenRangeDisplayItems = new ArrayList<>();

        RangeHandEqEvClickListener rangeHandEqEvClickListener = new RangeHandEqEvClickListener(this);

        // Two alternative buttons: the locked one always opens the upgrade flow, and the other
        // opens the EQ/EV screen. Only one is visible, chosen by the upgrade state, which also
        // decides where the EQ/EV button leads.
        MaterialButton extendedFabOn = findViewById(R.id.extended_fab_locked);
        RangeSplitUpgradeClickListener rangeSplitUpgradeClickListener = new RangeSplitUpgradeClickListener(this);
        extendedFabOn.setOnClickListener(rangeSplitUpgradeClickListener);
        MaterialButton extendedFabOff = findViewById(R.id.extended_fab);
        extendedFabOff.setOnClickListener(rangeHandEqEvClickListener);
        View eqEVButton  = findViewById(R.id.open_eq_ev_display);
        if(licenseRegistry.isUpgraded()) {
            extendedFabOff.setVisibility(View.VISIBLE);
            extendedFabOn.setVisibility(View.GONE);
            eqEVButton.setOnClickListener(rangeHandEqEvClickListener);
        } else {
            extendedFabOff.setVisibility(View.GONE);
            extendedFabOn.setVisibility(View.VISIBLE);
            eqEVButton.setOnClickListener(rangeSplitUpgradeClickListener);
        }

        // Order matters: clear, then add the placeholder, then start the background load, so the
        // placeholder is the only child until combos replace it.
        clearCombosContainer();

        showEmptyCombos();

        loadCombinatorics();

        CardImageLoader cardImageLoader = new CardImageLoader(this);

        ((ImageView) findViewById(R.id.hero_card_1)).setImageBitmap(cardImageLoader.getCardBitmap(gtoLookupCriteria.getHeroCard1()));
        ((ImageView) findViewById(R.id.hero_card_2)).setImageBitmap(cardImageLoader.getCardBitmap(gtoLookupCriteria.getHeroCard2()));

        // Indexes 3 and 4 of this list are only read on the streets where getBoardCards added
        // them.
        final ArrayList boardCards = ActionHandRangeDisplayActivity.getBoardCards();

        // Any street other than FLOP, TURN and RIVER hides the flop row, although getBoardCards
        // still returns three cards.
        if (streetType == Street.FLOP || streetType == Street.TURN || streetType == Street.RIVER) {
            ((ImageView) findViewById(R.id.board_card_1)).setImageBitmap(cardImageLoader.getCardBitmap((Card) boardCards.get(0)));
            ((ImageView) findViewById(R.id.board_card_2)).setImageBitmap(cardImageLoader.getCardBitmap((Card) boardCards.get(1)));
            ((ImageView) findViewById(R.id.board_card_3)).setImageBitmap(cardImageLoader.getCardBitmap((Card) boardCards.get(2)));
            findViewById(R.id.flop_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.flop_container).setVisibility(View.GONE);
        }

        if (streetType == Street.TURN || streetType == Street.RIVER) {
            ((ImageView) findViewById(R.id.board_card_4)).setImageBitmap(cardImageLoader.getCardBitmap((Card) boardCards.get(3)));
            findViewById(R.id.turn_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.turn_container).setVisibility(View.GONE);
        }

        if (streetType == Street.RIVER) {
            ((ImageView) findViewById(R.id.board_card_5)).setImageBitmap(cardImageLoader.getCardBitmap((Card) boardCards.get(4)));
            findViewById(R.id.river_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.river_container).setVisibility(View.GONE);
        }

        Switch weightedFrequencySwitch = findViewById(R.id.weighted_range_split_frequency_switch);
        // Each switch is set from the stored setting before its listener is attached, so this
        // initial setChecked does not reach the new listener.
        weightedFrequencySwitch.setChecked(settingsRegistry.isWeightedRangeSplitFrequencies());
        weightedFrequencySwitch.setOnCheckedChangeListener(new WeightedSplitToggleListener(this));

        Switch narrowRangeSwitch = findViewById(R.id.narrow_range_split_switch);
        narrowRangeSwitch.setChecked(settingsRegistry.isRangeSplitNarrowing());
        narrowRangeSwitch.setOnCheckedChangeListener(new RangeNarrowingToggleListener(this));

        ViewGroup actionHistoryContainer = findViewById(R.id.training_action_history_container);

        actionHistoryContainer.removeAllViews();

        // streetHistoryToThisNode must be non-null here; performFirstInit does not check it. Each
        // street gets a header row showing its uppercase label and starting pot, followed by one
        // row per action built by ActionHistoryRowBuilder.
        for (StreetActionHistory streetActionHistory : new LinkedList<>(streetHistoryToThisNode)) {
            View streetHistoryRow = getLayoutInflater().inflate(R.layout.training_gto_action_history_street, null);

            TextView streetHistoryLabel = streetHistoryRow.findViewById(R.id.action_history_street_label);
            streetHistoryLabel.setText(streetActionHistory.getStreetType().getLabel().toUpperCase());

            TextView streetHistoryStackLabel = streetHistoryRow.findViewById(R.id.action_history_street_pot);

            streetHistoryStackLabel.setText(FormatUtils.formatStackSize(streetActionHistory.getStartingPot()));

            actionHistoryContainer.addView(streetHistoryRow);

            for (ActionHistoryEntry actionHistory : new LinkedList<>(streetActionHistory.getActionHistory())) {
                actionHistoryContainer.addView(actionHistoryRowRenderer.buildRow(actionHistory));
            }
        }

        // Started last, after the history rows have been added to the container.
        new ScrollDelayThread(this).start();
    }

    /**
     * Fills up to twelve combo cells, the number of combos an offsuit hand has, for one starting
     * hand. Each distinct HoleCards takes the next free cell in sorted order, and the same combo
     * from later range items stacks further segments in that cell. The grid replaces the combos
     * container's contents only if at least one cell was used.
     */
    public static void renderComboContainer(ActionHandRangeDisplayActivity activity, StartingHand startingHand,
                                            List<RangeDisplayItem> outerRandomNodeRangeDisplayItems) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();

        View comboContainer = layoutInflater.inflate(R.layout.training_gto_details_combo_container, null);

        List<View> cells = new ArrayList<>();

        cells.add(comboContainer.findViewById(R.id.combo_row_1).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_2).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_3).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_4).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_5).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_6).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_7).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_8).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_9).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_10).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_11).findViewById(R.id.combo_cell_container));
        cells.add(comboContainer.findViewById(R.id.combo_row_12).findViewById(R.id.combo_cell_container));

        Map<HoleCards, View> holeCardsToCellsAllocations = new HashMap<>();
        List<View> cellsFree = new ArrayList<>(cells);

        // All twelve cells start with no segments, so only segments added below are drawn.
        for (View free : cellsFree) {
            // Clear any existing values from recycled cell
            ((RangeCellPercentageBackground) free.findViewById(R.id.range_percentage_cell_background)).clearItems();
        }

        for (int i = 0; i < outerRandomNodeRangeDisplayItems.size(); i++) {
            RangeDisplayItem rangeDisplayItem = outerRandomNodeRangeDisplayItems.get(i);

            Map<StartingHand, HandFrequency> rangesByHand;

            // The same weighted-or-plain choice as the chart, so both views show the same split.
            if (activity.settingsRegistry.isWeightedRangeSplitFrequencies()) {
                rangesByHand = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand();
            } else {
                rangesByHand = rangeDisplayItem.getRangesByHand();
            }

            HandFrequency handFrequency = rangesByHand.get(startingHand);

            if (handFrequency != null) {
                List<ComboFrequency> innerComboFrequencies = handFrequency.getComboFrequencies();

                // A sorted copy is made so the item's own list keeps its order. The sort order
                // decides which combo gets which cell.
                List<ComboFrequency> comboFrequencyList = new ArrayList<>(innerComboFrequencies);

                Collections.sort(comboFrequencyList, new StartingHandComparator(activity));

                for (ComboFrequency comboFrequency : comboFrequencyList) {
                    float frequency = comboFrequency.getFrequency();

                    HoleCards holeCards = new HoleCards(comboFrequency.getConstructedCard1(), comboFrequency.getConstructedCard2());

                    // Looks for a cell already given to an equal HoleCards by an earlier range
                    // item.
                    View cellContainer = holeCardsToCellsAllocations.get(holeCards);

                    if (cellContainer == null) {
                        // With all twelve cells taken, further new combos are skipped for this
                        // item, while combos that already have a cell keep stacking.
                        if (cellsFree.isEmpty()) {
                            continue;
                        }

                        cellContainer = cellsFree.remove(0);

                        holeCardsToCellsAllocations.put(holeCards, cellContainer);

                        ((TextView) cellContainer.findViewById(R.id.card_1_digit)).setText(holeCards.getCard1().getDigit().getEvaluatableStringRepresentation());
                        ((TextView) cellContainer.findViewById(R.id.card_2_digit)).setText(holeCards.getCard2().getDigit().getEvaluatableStringRepresentation());

                        ((ImageView) cellContainer.findViewById(R.id.card_1_suit)).setImageResource(holeCards.getCard1().getSuit().getImageBrightResourceId());
                        ((ImageView) cellContainer.findViewById(R.id.card_2_suit)).setImageResource(holeCards.getCard2().getSuit().getImageBrightResourceId());

                        // Cells in use are made fully opaque; any cell left unused is hidden with
                        // alpha 0 further down.
                        cellContainer.setAlpha(1);
                    }

                    RangeCellPercentageBackground percentageHolder = cellContainer.findViewById(R.id.range_percentage_cell_background);

                    float frequencyPostSplit;

                    // With narrowing on, the factor is the combo's weight from weightedFrequency
                    // keyed by HoleCards, or 0 when absent; with it off the factor is 1.
                    if (activity.settingsRegistry.isRangeSplitNarrowing()) {
                        Float weightedFrequency = ActionHandRangeDisplayActivity.weightedFrequency.getHoleCardWeightedFrequencies().get(holeCards);

                        frequencyPostSplit = weightedFrequency == null ? 0 : weightedFrequency;
                    } else {
                        frequencyPostSplit = 1;
                    }

                    percentageHolder.setGuarantee100PercentFill(true);

                    // A hidden item still adds its segment, drawn transparent, so visible segments
                    // keep the same positions.
                    if(activity.hiddenRangeDisplayItems.contains(rangeDisplayItem)) {
                        percentageHolder.addItem(new ColorSegment(R.color.transparent, frequency, frequencyPostSplit));
                    } else {
                        percentageHolder.addItem(new ColorSegment(rangeDisplayItem.getColorResourceId(), frequency, frequencyPostSplit));
                    }
                }
            }
        }

        // If any cell was populated, hide the unused ones and show the container

        if (cellsFree.size() < cells.size()) {
            for (View free : cellsFree) {
                free.setAlpha(0);
            }

            // Clearing removes the placeholder or a previous grid, so only this grid is shown.
            ViewGroup combosHost = activity.clearCombosContainer();
            combosHost.addView(comboContainer);
        }
    }
}
