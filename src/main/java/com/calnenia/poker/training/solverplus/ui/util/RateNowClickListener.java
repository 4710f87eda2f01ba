/*
 * OK button handler for the rating prompt. It calls rate on the dialog's RateMeService first and
 * then dismisses the dialog.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.view.View;

public class RateNowClickListener implements View.OnClickListener {

	final RateAppDialog rateDialog;

	public RateNowClickListener(RateAppDialog activity) {
		this.rateDialog = activity;
	}

	@Override
	public void onClick(View v) {
		RateAppDialog.getRateMeService(rateDialog).rate();
		rateDialog.dismiss();
	}
}
