/*
 * When done, starts a new lookup task with a new result callback for the same activity, so a
 * failed lookup can be retried again and again.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.util.Callback;

public class EqEvRetryListener implements Callback {

	final EqEvResultCallback resultCallback;
	
	public EqEvRetryListener(EqEvResultCallback resultCallback) {
		this.resultCallback = resultCallback;
	}
	
    @Override
	public final void onDone() {
		resultCallback.activity.runInBackground(new EqEvLookupTask(resultCallback.activity), new EqEvResultCallback(resultCallback.activity));		
	}
	
}
