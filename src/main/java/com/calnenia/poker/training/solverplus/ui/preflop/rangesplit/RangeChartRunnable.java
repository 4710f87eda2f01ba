/*
 * Runs on the UI thread after populateRangeChart has filled a chart off screen. It swaps that
 * chart into its container and sets the lock overlay from the license state. It then rebuilds the
 * legend with one row per item, styled by whether the item is shown or hidden. Each legend row
 * gets a LegendRowClickListener, and the loading overlay is hidden last.
 */
package com.calnenia.poker.training.solverplus.ui.preflop.rangesplit;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.FormatUtils;

import java.math.BigDecimal;
import java.util.List;

public class RangeChartRunnable implements Runnable {
    final PreflopMultiwayRangeSplitActivity activity;
    final View chartView;
    /**
     * This is the list given to populateRangeChart, which is the activity's full list when started
     * from RangeChartUpdateThread.
     */
    final List allRangeDisplayItems;

    public RangeChartRunnable(PreflopMultiwayRangeSplitActivity preflopMultiwayRangeSplitActivity, View view, List list) {
        this.activity = preflopMultiwayRangeSplitActivity;
        this.chartView = view;
        this.allRangeDisplayItems = list;
    }

    @Override
    public final void run() {
        ViewGroup rangeChartContainer = (ViewGroup) activity.findViewById(R.id.range_chart_container);
        // Clearing first makes each rebuild replace the previous chart instead of stacking another
        // one.
        rangeChartContainer.removeAllViews();
        rangeChartContainer.addView(chartView);
        // The license is checked again here, separately from the check made while the chart was
        // filled.
        boolean serviceAuthorised = activity.getLicenseRegistry().isUpgraded();
        View lockView = activity.findViewById(R.id.range_chart_container_lock);
        if (serviceAuthorised) {
            lockView.setVisibility(View.GONE);
        } else {
            lockView.setVisibility(View.VISIBLE);
            // Tapping the lock opens the upgrade offer.
            lockView.setOnClickListener(new UpgradeClickListener(this));
        }
        activity.findViewById(R.id.combo_splits_title_container).setVisibility(View.VISIBLE);
        ViewGroup legendContainer = (ViewGroup) activity.findViewById(R.id.dialog_legend_container);
        legendContainer.removeAllViews();
        // Legend rows follow the list order, so hidden items keep their place in the legend.
        for (int i = 0; i < allRangeDisplayItems.size(); i++) {
            View legendRow = activity.getLayoutInflater().inflate(R.layout.dialog_preflop_multiway_range_display_legend_row, null);
            legendContainer.addView(legendRow);
            View legendIcon = legendRow.findViewById(R.id.legend_icon_1);
            ImageView checkMark = (ImageView) legendRow.findViewById(R.id.legend_icon_marker);
            TextView legendText1 = (TextView) legendRow.findViewById(R.id.legend_text_1);
            TextView legendText2 = (TextView) legendRow.findViewById(R.id.legend_text_2);
            PreflopMultiwayRangeSplitDisplayItem rangeDisplayItem = (PreflopMultiwayRangeSplitDisplayItem) allRangeDisplayItems.get(i);
            // Shown items get a filled box tinted with their own color and a tick; hidden items
            // get a dashed outline and a dash.
            if (PreflopMultiwayRangeSplitActivity.getShownRangeDisplayItems(activity).contains(rangeDisplayItem)) {
                legendIcon.setBackgroundResource(R.drawable.dialog_action_hand_range_display_legend_box_bg_on);
                legendIcon.setBackgroundTintList(activity.getResources().getColorStateList(rangeDisplayItem.getColorResourceId()));
                legendText1.setTextAppearance(activity, R.style.preflop_multiway_dialog_action_hand_legend_text);
                checkMark.setImageResource(R.drawable.ic_result_tick);
            } else {
                legendIcon.setBackgroundResource(R.drawable.dialog_action_hand_range_display_legend_box_bg_off);
                ((GradientDrawable) legendIcon.getBackground().mutate()).setStroke(activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_width), activity.getResources().getColor(rangeDisplayItem.getColorResourceId()), activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_dash_width), activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_dash_gap));
                legendText1.setTextAppearance(activity, R.style.preflop_multiway_dialog_action_hand_legend_text_off);
                checkMark.setImageResource(R.drawable.ic_result_dash);
            }
            String label = rangeDisplayItem.getActionType().getFullLabel().toUpperCase();
            if (rangeDisplayItem.getActionType().isShowAmount()) {
                // Two spaces separate the action name from the formatted amount, for example a bet
                // label followed by its stack size.
                label = label + "  " + FormatUtils.formatStackSize(rangeDisplayItem.getAmount());
            }
            legendText1.setText(label);
            // The exact float value is rounded half up to one decimal, for example 12.25f gives
            // "(12.3%)".
            legendText2.setText("(" + new BigDecimal(rangeDisplayItem.getPercentage()).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "%)");
            legendRow.setOnClickListener(new LegendRowClickListener(this, rangeDisplayItem));
        }
        // Hidden only after both the chart and the legend are in place.
        activity.hideFullScreenLoading();
    }
}
