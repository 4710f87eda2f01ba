/*
 * Consumes clicks on a hand's overlay after deletion is confirmed, so the overlay absorbs taps
 * instead of passing them through.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.view.View;

public class AfterDeleteClickListener
        implements View.OnClickListener {

    final ConfirmDeleteListener confirmListener;

    public AfterDeleteClickListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        // swallows clicks on the deleted overlay
    }
}
