/*
 * Handles a finished lookup. A null result shows the no-connection state with a retry listener;
 * any other result is first applied to the activity and then shown.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvLookupResult;

import tasks.ResultCallback;

public class EqEvResultCallback implements ResultCallback {

	final EqEvDisplayActivity activity;

	public EqEvResultCallback(EqEvDisplayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onResult(Object result) {

		// The cast assumes the task returned an EqEvLookupResult or null; any other type throws
		// ClassCastException here.
		EqEvLookupResult eqEvLookupResult = (EqEvLookupResult) result;

		if (eqEvLookupResult == null) {
			activity.showNoConnection(new EqEvRetryListener(this));
			return true;
		}

		EqEvDisplayActivity.applyResult(activity, eqEvLookupResult);
		EqEvDisplayActivity.showResult(activity);
		
		return true;
	}
	
}
