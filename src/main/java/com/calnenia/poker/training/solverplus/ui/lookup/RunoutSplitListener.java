/*
 * Handles one lookup result while a runout is walked. It appends a pot-and-stack row and a
 * decision-point row for the returned hand state to the activity's runout adapter and refreshes
 * the list. It then asks the activity to advance, passing the same visited nodes, a copy of the
 * remaining split and the next street.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.lookup.HandState;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutDecisionPointItem;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.PotAndStacksizeModel;

import java.util.LinkedList;
import java.util.List;

public class RunoutSplitListener implements LookupResultCallback {

	final GtoRunoutActivity activity;
	final List nodesVisitedSoFar;
	final LinkedList remainingSplit;
	final Street nextStreet;

	public RunoutSplitListener(final GtoRunoutActivity activity, List nodesVisitedSoFar,
			LinkedList remainingSplit, Street nextStreet) {
		this.activity = activity;
		this.nodesVisitedSoFar = nodesVisitedSoFar;
		this.remainingSplit = remainingSplit;
		this.nextStreet = nextStreet;
	}

	@Override
	public final void onLookupResult(HandState handState) {

		// Both StackSize values are built from hundredths amounts read from the decision point.
		StackSize potSize = new StackSize(handState.getDecisionPoint().getPotInHundredths());
		StackSize heroStack = new StackSize(handState.getDecisionPoint().getHeroStacksizeInHundredths());
		GtoRunoutActivity.getGtoRunoutAdapter(activity).addItem(new PotAndStacksizeModel(potSize, heroStack));
		GtoRunoutActivity.getGtoRunoutAdapter(activity).addItem(
				new GtoRunoutDecisionPointItem(handState.getDecisionPoint(), GtoRunoutActivity.getGtoLookupCriteria(activity)));
		GtoRunoutActivity.getGtoRunoutAdapter(activity).notifyDataSetChanged();

		// A new LinkedList copy is passed, so changes made to it do not alter this listener's
		// remainingSplit.
		GtoRunoutActivity.advanceRunout(activity, nodesVisitedSoFar, new LinkedList(remainingSplit), nextStreet);

	}
}
