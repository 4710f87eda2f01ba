/*
 * Set on the overlay of a row whose hand is already marked deleted when bound. Its empty handler
 * makes the overlay absorb taps.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.view.View;

public class DeletedLayerClickListener
        implements View.OnClickListener {

    final SavedHandsAdapter adapter;

    public DeletedLayerClickListener(SavedHandsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // swallows clicks on the deleted overlay
    }
}
