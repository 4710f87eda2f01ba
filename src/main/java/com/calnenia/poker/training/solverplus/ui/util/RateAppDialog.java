/*
 * Rate-the-app prompt that back and outside touch cannot close. The OK button asks RateMeService
 * to rate and then dismisses, while the not-now button only dismisses.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.calnenia.poker.training.solverplus.R;

import rating.RateMeService;
import rating.RatingsRegistry;

public class RateAppDialog extends Dialog {

	private final Activity activity;
	private RatingsRegistry ratingsRegistry;
	private final RateMeService rateMeService;

	public RateAppDialog(Activity activity) {
		super(activity);

		setCancelable(false);
		setCanceledOnTouchOutside(false);

		this.activity = activity;

		// Requested before setContentView, as Dialog requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_suggest_rate_application);

		this.ratingsRegistry = new RatingsRegistry(activity);
		this.rateMeService = new RateMeService(activity);

		View okButton = findViewById(R.id.dialog_suggest_rate_button_ok);
		okButton.setOnClickListener(new RateNowClickListener(this));

		View cancelButton = findViewById(R.id.dialog_suggest_rate_button_not_now);
		cancelButton.setOnClickListener(new RateDismissClickListener(this));
	}

	/**
	 * Static accessor through which RateNowClickListener reaches the private service.
	 */
	public static RateMeService getRateMeService(RateAppDialog dialog) {
		return dialog.rateMeService;
	}
}
