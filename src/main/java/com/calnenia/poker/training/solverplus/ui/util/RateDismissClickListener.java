/*
 * Not-now button handler for the rating prompt. It closes the dialog and does nothing else, so no
 * rating is requested.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.view.View;

public class RateDismissClickListener implements View.OnClickListener {

	final RateAppDialog rateDialog;

	public RateDismissClickListener(RateAppDialog activity) {
		this.rateDialog = activity;
	}

	@Override
	public void onClick(View v) {
		rateDialog.dismiss();
	}

}
