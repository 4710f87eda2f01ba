/*
 * Callback that saves the current hand. It passes the runout screen's current lookup criteria to
 * the saved-hand service and then shows a short confirmation snackbar anchored on the card
 * keyboard view. The snackbar appears whenever saveHand returns normally.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.Callback;

import com.google.android.material.snackbar.Snackbar;

public class SaveHandListener implements Callback {

    private final RunoutLoadListener listener;

    public SaveHandListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        GtoRunoutActivity.getSavedHandService(listener.activity).saveHand(
                GtoRunoutActivity.getGtoLookupCriteria(listener.activity)
        );
        Snackbar.make(
                GtoRunoutActivity.getCardKeyboardView(listener.activity),
                "Hand saved successfully",
                Snackbar.LENGTH_SHORT
        ).show();
    }
}
