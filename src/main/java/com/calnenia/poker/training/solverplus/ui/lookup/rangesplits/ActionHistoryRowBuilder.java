/*
 * Builds one row view for an entry in an action history. The action type picks a three-part or a
 * single layout, and the player decides the colouring: hero rows take their backgrounds from the
 * result type and show the EV, and other players' rows get fixed villain backgrounds. Each row
 * then shows the one-letter action and, when there is one, the amount. The activity is only used
 * to inflate layouts and load drawables, so one builder can serve any number of entries.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.util.FormatUtils;

public class ActionHistoryRowBuilder {

	private final Activity activity;

	public ActionHistoryRowBuilder(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Each call inflates a new row with no parent, so the caller has to add it to a container.
	 * Nothing is kept between calls.
	 */
	public final View buildRow(ActionHistoryEntry actionHistoryEntry) {

		View entryRow = null; 

		if (actionHistoryEntry.getActionType().isActionHistoryShowFull()) {
			entryRow = activity.getLayoutInflater().inflate(R.layout.training_gto_action_history_street_action_row_threesplit, null);					
		} else {
			entryRow = activity.getLayoutInflater().inflate(R.layout.training_gto_action_history_street_action_row_single, null);			
		}

		TextView amount = entryRow.findViewById(R.id.action_history_street_action_row_amount);
		TextView short_action = entryRow.findViewById(R.id.action_history_street_action_row_action_short);
		TextView ev = entryRow.findViewById(R.id.action_history_street_action_row_ev);
		View seperatorForRowEvBg = entryRow.findViewById(R.id.seperator_for_row_ev_bg);

		View actionBackgroundLeft = entryRow.findViewById(R.id.training_gto_action_history_street_action_row_container_left);
		View actionBackgroundMiddle = entryRow.findViewById(R.id.training_gto_action_history_street_action_row_container_middle);
		View actionBackgroundRight = entryRow.findViewById(R.id.training_gto_action_history_street_action_row_container_right);

		// Hero rows fill all three containers from the entry's result type and show the EV number
		// and its separator. Every other player's row hides the EV, the separator and the right
		// container.
		if (actionHistoryEntry.getPlayerLabel() == PlayerRole.HERO) {
			actionBackgroundLeft.setBackgroundDrawable(activity.getDrawable(actionHistoryEntry.getResultType().getActionBackgroundLeftResourceId()));
			actionBackgroundMiddle.setBackgroundDrawable(activity.getDrawable(actionHistoryEntry.getResultType().getActionBackgroundMiddleResourceId()));
			actionBackgroundRight.setBackgroundDrawable(activity.getDrawable(actionHistoryEntry.getResultType().getActionBackgroundRightResourceId()));
			ev.setVisibility(View.VISIBLE);
			ev.setText(actionHistoryEntry.getEv().getNumberOnlyLabel());	
			seperatorForRowEvBg.setVisibility(View.VISIBLE);
		} else {

			// The full layout uses a left and right villain piece, placed in the left and middle
			// containers because the right container is hidden below.
			if (actionHistoryEntry.getActionType().isActionHistoryShowFull()) {
				actionBackgroundLeft.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_left));
				actionBackgroundMiddle.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_right));
			} else {
				actionBackgroundLeft.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_single));
			}

			ev.setVisibility(View.GONE);
			seperatorForRowEvBg.setVisibility(View.GONE);
			actionBackgroundRight.setVisibility(View.GONE);
		}

		// The one-character label is uppercased, so a label of "c" shows as "C".
		String aShort = actionHistoryEntry.getActionType().getOneCharacterLabel().toUpperCase();
		short_action.setText(aShort);


		// A null or zero amount hides the amount view, so actions with no size show only their
		// letter.
		if (actionHistoryEntry.getAmount()==null || actionHistoryEntry.getAmount().isZero()) {
			amount.setVisibility(View.GONE);	
		} else {
			amount.setVisibility(View.VISIBLE);
			amount.setText(FormatUtils.formatStackSize(actionHistoryEntry.getAmount()));
		}

		return entryRow;
	}

}
