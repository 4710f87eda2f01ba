/*
 * Listener for the overlay of a row that is bound while already marked deleted; its onClick body
 * is empty, like the post-delete listener.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

public class DeletedLayerClickListener implements View.OnClickListener {

    final SharedHandsAdapter adapter;

    public DeletedLayerClickListener(SharedHandsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
    }
}
