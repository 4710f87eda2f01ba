/*
 * Shows a dialog with no title bar that asks the user to rate the app. The OK button calls the
 * rating service and then dismisses the dialog, while the not-now button only dismisses it. Back
 * presses and outside touches are both disabled, so the user can leave only through one of these
 * two buttons. The constructor creates both services before it wires the buttons.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.rating.RateMeService;
import com.calnenia.poker.training.solverplus.util.rating.RatingsRegistry;

public class SuggestRateApplicationDialog extends Dialog {

    private final Activity activity;
    private final RateMeService rateMeService;
    private RatingsRegistry ratingsRegistry;

    public SuggestRateApplicationDialog(Activity activity) {
        super(activity);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.activity = activity;
        // The title feature must be requested before setContentView sets the layout, or Android
        // rejects the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_suggest_rate_application);
        ratingsRegistry = new RatingsRegistry(activity);
        rateMeService = new RateMeService(activity);
        initializeRateButton();
        initializeNotNowbutton();
    }

    private void initializeNotNowbutton() {
        findViewById(R.id.dialog_suggest_rate_button_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initializeRateButton() {
        findViewById(R.id.dialog_suggest_rate_button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating call runs before dismiss, so the service gets the Activity while the
                // dialog is still showing.
                rateMeService.rate();
                dismiss();
            }
        });
    }
}
