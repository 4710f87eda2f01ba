/*
 * Runnable that places a prepared chart view in the activity, shows or hides the upgrade lock, and
 * rebuilds the legend with one row per range display item. Each legend row shows whether its item
 * is currently shown, its action label with an optional amount, and its combo count and average
 * frequency, and it toggles that item when tapped. While the legend is built, the activity's
 * totals object is replaced and then fed the combo count of each shown item. After the loop it
 * starts a ChartRefreshThread, so the totals are complete before that thread runs the
 * combinatorics step.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.HandCategoryTotals;
import com.calnenia.poker.training.solverplus.util.FormatUtils;
import com.calnenia.poker.training.solverplus.util.SettingsStore;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class RangeChartRenderer implements Runnable {

	final ActionHandRangeDisplayActivity activity;
	final View chartView;
	final List allRangeDisplayItems;

	public RangeChartRenderer(ActionHandRangeDisplayActivity activity, View chartView, List allRangeDisplayItems) {
		this.activity = activity;
		this.chartView = chartView;
		this.allRangeDisplayItems = allRangeDisplayItems;

	}


	@Override
	public final void run() {


		ViewGroup chartContainer = activity.findViewById(R.id.range_chart_container);
		// Removing all views first keeps a single chart in the container each time run is called.
		chartContainer.removeAllViews();
		chartContainer.addView(chartView);

		// An upgraded licence hides the lock overlay. Otherwise the overlay is shown, and tapping
		// it opens the upgrade screen through UpgradeClickListener.
		if (ActionHandRangeDisplayActivity.getLicenseRegistry(activity).isUpgraded()) {
			View rangeChartContainerLock = activity.findViewById(R.id.range_chart_container_lock);
			rangeChartContainerLock.setVisibility(View.GONE);
		} else {
			View rangeChartContainerLock = activity.findViewById(R.id.range_chart_container_lock);
			rangeChartContainerLock.setVisibility(View.VISIBLE);
			rangeChartContainerLock.setOnClickListener(new UpgradeClickListener(this));
		}


		ViewGroup legendContainer = activity.findViewById(R.id.dialog_legend_container);
		legendContainer.removeAllViews();

		// A new totals object is set before the loop, so each run counts only the items shown in
		// that pass.
		ActionHandRangeDisplayActivity.setCombinatoricsNumberNormalisingFudger(activity, new HandCategoryTotals());

		for (int i = 0; i < allRangeDisplayItems.size(); i++) {


			View legendRow = activity.getLayoutInflater().inflate(R.layout.dialog_action_hand_range_display_legend_row, null);			
			legendContainer.addView(legendRow);			

			View legendIcon1 = legendRow.findViewById(R.id.legend_icon_1);
			ImageView legendIconMarker = legendRow.findViewById(R.id.legend_icon_marker);

			TextView legendText1 = legendRow.findViewById(R.id.legend_text_1);
			TextView legendText2 = legendRow.findViewById(R.id.legend_text_2);						


			// Items are read in list order, so legend rows appear in the same order as
			// allRangeDisplayItems.
			RangeDisplayItem item = (RangeDisplayItem) allRangeDisplayItems.get(i);

			// set legend of current combo


			if (ActionHandRangeDisplayActivity.getShownRangeDisplayItems(activity).contains(item)) {
				// A shown item gets a filled box tinted with its colour and a tick icon.
				legendIcon1.setBackgroundResource(R.drawable.dialog_action_hand_range_display_legend_box_bg_on);
				legendIcon1.setBackgroundTintList(activity.getResources().getColorStateList(item.getColorResourceId()));


				legendText1.setTextAppearance(activity, R.style.dialog_action_hand_legend_text);
				legendIconMarker.setImageResource(R.drawable.ic_result_tick);

			} else {
				// A hidden item gets an outline box with a dashed stroke in its colour and a dash
				// icon. The cast below requires the off background to be a GradientDrawable.
				legendIcon1.setBackgroundResource(R.drawable.dialog_action_hand_range_display_legend_box_bg_off);

				GradientDrawable iconDrawable = (GradientDrawable) legendIcon1.getBackground();
				iconDrawable.setStroke(activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_width), activity.getResources().getColor(item.getColorResourceId()),
						activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_dash_width), activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_dash_gap));

				legendText1.setTextAppearance(activity, R.style.dialog_action_hand_legend_text_off);
				legendIconMarker.setImageResource(R.drawable.ic_result_dash);
			}

			// The action label is uppercased, and when the action type shows amounts the formatted
			// amount is added after two spaces.
			String legendText1Text = item.getActionType().getLabel().toUpperCase();
			if (item.getActionType().isShowAmount()) {
				SettingsStore settingsStore = new SettingsStore(activity);			
				legendText1Text += "  " + FormatUtils.formatStackSize(item.getAmount());				
			}
			legendText1.setText(legendText1Text);





			// Both figures pass through float and are rounded to one decimal with HALF_UP; for
			// example a combo count of 33.26 shows as "33.3 combos". The average frequency gets a
			// % sign and is not multiplied by 100.
			String percent = new BigDecimal(item.getWeightedAverageRangeActionFrequency().floatValue()).setScale(1, RoundingMode.HALF_UP).toPlainString();
			BigDecimal legendText2Val = new BigDecimal(item.getWeightedTotalCombosRangeActionFrequency().floatValue()).setScale(1, RoundingMode.HALF_UP);

			if (ActionHandRangeDisplayActivity.getShownRangeDisplayItems(activity).contains(item)) {
				// Only shown items add their rounded combo count, so the totals cover just the
				// visible actions.
				ActionHandRangeDisplayActivity.getCombinatoricsNumberNormalisingFudger(activity).addBaseline(legendText2Val.floatValue());
			}

			legendText2.setText(legendText2Val.toPlainString() + " combos (" + percent + "%)");

			// Each row gets its own listener bound to its item.
			legendRow.setOnClickListener(new RangeItemToggleListener(this, item));

		}

		ChartRefreshThread activityUpdateThread = new ChartRefreshThread(this);
		activityUpdateThread.start();

	}

}
