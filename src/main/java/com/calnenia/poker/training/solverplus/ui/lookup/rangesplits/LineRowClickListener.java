/*
 * Handles taps on a combinatorics line row. First it clears the highlights and fading on every
 * cached hand cell. Then it toggles which row is selected in the activity and dims every other
 * row. While a row stays selected, it fades every chart cell whose starting hand has no combo
 * among that row's matches. All shared state lives in the activity: the map from hand to cell, the
 * list of line rows and the selected row.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import poker.combo.HandCategory;

public class LineRowClickListener implements View.OnClickListener {

	final ActionHandRangeDisplayActivity activity;
	final Set matchingHoleCards;
	final HandCategory typeToFilter;
	final View lineRow;

	public LineRowClickListener(ActionHandRangeDisplayActivity activity, HandCategory typeToFilter, View lineRow, Set matchingHoleCards) {
		this.activity = activity;
		this.typeToFilter = typeToFilter;
		this.lineRow=lineRow;
		this.matchingHoleCards = matchingHoleCards;
	}

    @Override
    public final void onClick(View v) {
    	AppLog.info("CLICK LINE " + typeToFilter);

		// Every cell is reset first, so each click starts from a plain chart, whether it selects,
		// switches or deselects a row.
		for (ViewGroup cellContainer : ActionHandRangeDisplayActivity.getHandToCellsCache(activity).values()) {

			cellContainer.setAlpha(1.0f);
			View highlight = cellContainer.findViewById(R.id.range_percentage_cell_highlight);
			highlight.setVisibility(View.GONE);

			TextView handText = cellContainer.findViewById(R.id.nash_chart_cell_hand);

		}


		// Tapping the row that is already selected clears the selection; tapping any other row
		// makes it the selection.
		if (lineRow == ActionHandRangeDisplayActivity.getSelectedCombinatoricsLineRow(activity)) { // deselecting
			ActionHandRangeDisplayActivity.setSelectedCombinatoricsLineRow(activity, null);
		} else {
			ActionHandRangeDisplayActivity.setSelectedCombinatoricsLineRow(activity, lineRow);
		}

		// With no selection every row is fully opaque; otherwise only the clicked row stays at
		// alpha 1.0 and the rest drop to 0.2.
		for (View lineRowItem : ActionHandRangeDisplayActivity.getAllCombinatoricsLineRows(activity)) {
			if (ActionHandRangeDisplayActivity.getSelectedCombinatoricsLineRow(activity) == null) {
				lineRowItem.setAlpha(1.0f);
			} else  if (lineRowItem ==lineRow) {
				lineRowItem.setAlpha(1.0f);
			} else {
				lineRowItem.setAlpha(0.2f);
			}
		}

		if (ActionHandRangeDisplayActivity.getSelectedCombinatoricsLineRow(activity) != null) {

			// The faded list starts with every starting hand and loses each hand that a matching
			// combo maps to. Several combos can map to one hand, and after the first of them
			// remove has nothing left to do.
			ArrayList<StartingHand> fadedHands = new ArrayList(Arrays.asList(StartingHand.values()));

			for (Object combo : matchingHoleCards) {

				StartingHand startingHand = StartingHand.fromCombo((HoleCards) combo);
				fadedHands.remove(startingHand);

				ViewGroup cellContainer = ActionHandRangeDisplayActivity.getHandToCellsCache(activity).get(startingHand);

				View highlight = cellContainer.findViewById(R.id.range_percentage_cell_highlight);
				TextView handText = cellContainer.findViewById(R.id.nash_chart_cell_hand);

			}

			// Whatever remains in the list had no matching combo, so its cell is faded to 0.2.
			for (StartingHand fadedHand : fadedHands) {

				ViewGroup cellContainer = ActionHandRangeDisplayActivity.getHandToCellsCache(activity).get(fadedHand);

				cellContainer.setAlpha(0.2f);
			}

		}

    }
}
