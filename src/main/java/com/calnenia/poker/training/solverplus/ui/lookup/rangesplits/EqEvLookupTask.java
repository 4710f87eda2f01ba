/*
 * Background job that reads the URL, street, hole cards, board and metadata lines from the
 * activity and passes them to the lookup service. Whatever the service returns becomes the result
 * of load.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvLookupService;
import com.calnenia.poker.training.solverplus.spots.Street;

import tasks.BackgroundTask;

public class EqEvLookupTask implements BackgroundTask {

	final EqEvDisplayActivity activity;

	public EqEvLookupTask(EqEvDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object load() {

		// All inputs are read from the activity when load runs rather than when the task is built,
		// so a retried task picks up the activity's current values.
		EqEvLookupService lookupService = EqEvDisplayActivity.getLookupService(activity);
		String eqEvUrl = EqEvDisplayActivity.getEqEvUrl(activity);
		Street street = EqEvDisplayActivity.getStreet(activity);
		EqEvDisplayActivity.getLookupContext(activity);
		return lookupService.fetchLookup(
				eqEvUrl,
				street,
				EqEvDisplayActivity.getHoleCardsCode(activity), 
				EqEvDisplayActivity.getBoardCode(activity),
				EqEvDisplayActivity.getMetadataLines(activity)
				);

	}
	
}
