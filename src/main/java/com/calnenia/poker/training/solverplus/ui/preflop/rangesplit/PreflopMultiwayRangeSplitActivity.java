/*
 * Shows a 13 by 13 starting-hand chart split by action, with a legend that lets each action be
 * hidden or shown. launch stores the items in a static field and starts the activity. onCreate
 * copies them into per-instance lists and starts RangeChartUpdateThread, which calls
 * populateRangeChart off the UI thread. That method fills a detached chart and posts
 * RangeChartRunnable to attach it and rebuild the legend. Each legend tap moves an item between
 * the shown and hidden lists and runs the same thread again.
 */
package com.calnenia.poker.training.solverplus.ui.preflop.rangesplit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.ui.preflop.PreflopMultiwayRunoutActivity;
import com.calnenia.poker.training.solverplus.ui.views.ColorSegment;
import com.calnenia.poker.training.solverplus.ui.views.RangeCellPercentageBackground;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.calnenia.poker.training.solverplus.preflop.WeightedRangeNashHand;

public class PreflopMultiwayRangeSplitActivity extends BaseNavigationActivity {
    /**
     * Row layout ids, indexed by row (hand index / 13).
     */
    private static final List<Integer> ROW_IDS = Arrays.asList(new Integer[]{
                R.id.nash_chart_row_1,
                R.id.nash_chart_row_2,
                R.id.nash_chart_row_3,
                R.id.nash_chart_row_4,
                R.id.nash_chart_row_5,
                R.id.nash_chart_row_6,
                R.id.nash_chart_row_7,
                R.id.nash_chart_row_8,
                R.id.nash_chart_row_9,
                R.id.nash_chart_row_10,
                R.id.nash_chart_row_11,
                R.id.nash_chart_row_12,
                R.id.nash_chart_row_13
           });

    /**
     * Cell ids inside a row, indexed by column (hand index % 13).
     */
    private static final List<Integer> ROW_CELL_IDS = Arrays.asList(new Integer[]{
                R.id.nash_chart_cell_1,
                R.id.nash_chart_cell_2,
                R.id.nash_chart_cell_3,
                R.id.nash_chart_cell_4,
                R.id.nash_chart_cell_5,
                R.id.nash_chart_cell_6,
                R.id.nash_chart_cell_7,
                R.id.nash_chart_cell_8,
                R.id.nash_chart_cell_9,
                R.id.nash_chart_cell_10,
                R.id.nash_chart_cell_11,
                R.id.nash_chart_cell_12,
                R.id.nash_chart_cell_13
            });

    /**
     * Static handoff from launch to onCreate, because the items are not passed through the Intent.
     */
    private static List<PreflopMultiwayRangeSplitDisplayItem> items;

    /**
     * Shown and hidden together hold the same items as the full list, with each item in exactly
     * one of them; hidden starts empty.
     */
    private List<PreflopMultiwayRangeSplitDisplayItem> hiddenRangeDisplayItems;
    private List<PreflopMultiwayRangeSplitDisplayItem> allRangeDisplayItems;
    private List<PreflopMultiwayRangeSplitDisplayItem> shownRangeDisplayItems;


    /**
     * These static accessors give the listener, thread and runnable access to the per-instance
     * lists.
     */
    public static List getAllRangeDisplayItems(PreflopMultiwayRangeSplitActivity preflopMultiwayRangeSplitActivity) {
        return preflopMultiwayRangeSplitActivity.allRangeDisplayItems;
    }

    public static List getHiddenRangeDisplayItems(PreflopMultiwayRangeSplitActivity preflopMultiwayRangeSplitActivity) {
        return preflopMultiwayRangeSplitActivity.hiddenRangeDisplayItems;
    }

    public static List getShownRangeDisplayItems(PreflopMultiwayRangeSplitActivity preflopMultiwayRangeSplitActivity) {
        return preflopMultiwayRangeSplitActivity.shownRangeDisplayItems;
    }

    /**
     * Runs on RangeChartUpdateThread. The chart is inflated with no parent, so it is filled while
     * off screen and only attached later on the UI thread.
     */
    public static void populateRangeChart(PreflopMultiwayRangeSplitActivity preflopMultiwayRangeSplitActivity, List list) {
        // Without the upgrade, every cell keeps the disabled label style and gets zero-size
        // segments.
        boolean serviceAuthorised = preflopMultiwayRangeSplitActivity.getLicenseRegistry().isUpgraded();
        LayoutInflater layoutInflater = preflopMultiwayRangeSplitActivity.getLayoutInflater();
        // Set at column 0 of each row and reused for that row's remaining 12 cells.
        ViewGroup viewGroup = null;
        View chartView = layoutInflater.inflate(R.layout.training_gto_details_range_chart, null);
        // Resets all 169 hand labels to the disabled style before any are filled.
        for (Integer rowId : ROW_IDS) {
            View rowView = (ViewGroup) chartView.findViewById(rowId.intValue());
            for (Integer cellId : ROW_CELL_IDS) {
                View cellView = (ViewGroup) rowView.findViewById(cellId.intValue());
                ((TextView) cellView.findViewById(R.id.nash_chart_cell_hand)).setTextAppearance(preflopMultiwayRangeSplitActivity, R.style.trainingGtoDetailCellHandLabelDisabled);
            }
        }
        // Starting hands fill the 13x13 chart row by row
        int index = 0;
        // StartingHand order sets the chart position, for example index 14 gives row 1, column 1.
        // More than 169 values would run past ROW_IDS.
        for (StartingHand startingHand : StartingHand.values()) {
            int column = index % 13;
            int row = index / 13;
            // Index 13 gives column 0 of row 1, which is where the next row's group is fetched.
            if (column == 0) {
                viewGroup = (ViewGroup) chartView.findViewById(ROW_IDS.get(row).intValue());
            }
            View cellView = (ViewGroup) viewGroup.findViewById(ROW_CELL_IDS.get(column).intValue());
            TextView textView = (TextView) cellView.findViewById(R.id.nash_chart_cell_hand);
            textView.setText(startingHand.getLabel());
            textView.setTextAppearance(preflopMultiwayRangeSplitActivity, R.style.trainingGtoDetailCellHandLabelDisabled);
            // Adds one segment per item to every cell, in list order. Hidden items are included so
            // every cell keeps one segment per item.
            for (int i = 0; i < list.size(); i++) {
                PreflopMultiwayRangeSplitDisplayItem rangeDisplayItem = (PreflopMultiwayRangeSplitDisplayItem) list.get(i);
                WeightedRangeNashHand handRange = rangeDisplayItem.getRangesByHand().get(startingHand);
                // Frequency and coverage stay 0 when the item has no entry for this hand or the
                // user is not upgraded.
                Float coverage = Float.valueOf(0.0f);
                float frequency = 0.0f;
                if (serviceAuthorised && handRange != null) {
                    // The label switches to the enabled style if any item has this hand.
                    textView.setTextAppearance(preflopMultiwayRangeSplitActivity, R.style.trainingGtoDetailCellHandLabel);
                    frequency = handRange.getFrequencyFrom0To1();
                    coverage = Float.valueOf(1.0f);
                }
                RangeCellPercentageBackground rangeCellPercentageBackground = (RangeCellPercentageBackground) cellView.findViewById(R.id.range_percentage_cell_background);

                // A hidden item still adds a segment of the same size, but in a transparent color
                // instead of its own.
                if (preflopMultiwayRangeSplitActivity.hiddenRangeDisplayItems.contains(rangeDisplayItem)) {
                    rangeCellPercentageBackground.setGuarantee100PercentFill(true);
                    rangeCellPercentageBackground.addItem(new ColorSegment(R.color.transparent, frequency, coverage.floatValue()));
                } else {
                    rangeCellPercentageBackground.setGuarantee100PercentFill(true);
                    rangeCellPercentageBackground.addItem(new ColorSegment(rangeDisplayItem.getColorResourceId(), frequency, coverage.floatValue()));
                }
            }
            index++;
        }
        // Views in the window may only be changed on the UI thread, so attaching the chart and
        // building the legend is posted there.
        preflopMultiwayRangeSplitActivity.runOnUiThread(new RangeChartRunnable(preflopMultiwayRangeSplitActivity, chartView, list));
    }

    public static void launch(PreflopMultiwayRunoutActivity preflopMultiwayRunoutActivity, ArrayList rangeDisplayItems) {
        // Must be set before the new activity's onCreate reads it.
        items = rangeDisplayItems;
        preflopMultiwayRunoutActivity.startActivity(new Intent(preflopMultiwayRunoutActivity, PreflopMultiwayRangeSplitActivity.class));
    }

    public static void showRangeSplits(PreflopMultiwayRunoutActivity preflopMultiwayRunoutActivity, List<PreflopMultiwayRangeSplitDisplayItem> rangeDisplayItems) {
        // Passes a copy, so later changes to the caller's list do not reach the chart.
        launch(preflopMultiwayRunoutActivity, new ArrayList(rangeDisplayItems));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.preflop_multiway_range_display;
    }

    @Override
    public final int getTitleResId() {
        return R.string.preflop_lookup_range_split_title;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final boolean performFirstInit() {
        // True only when launch has stored items.
        return items != null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no stored items there is nothing to draw, so the activity closes.
        if (items == null) {
            finish();
            return;
        }
        // Separate copies keep toggles from changing the full list or the static field.
        allRangeDisplayItems = new ArrayList(items);
        shownRangeDisplayItems = new ArrayList(items);
        hiddenRangeDisplayItems = new ArrayList();
        // The overlay stays up until RangeChartRunnable finishes on the UI thread.
        showFullScreenLoading();
        new RangeChartUpdateThread(this).start();
    }
}
