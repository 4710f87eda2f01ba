/*
 * Handles the yes button of the delete dialog: it marks the hand's metadata deleted, starts a
 * background thread that removes it from the store, and covers the row with the deleted overlay.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.content.DialogInterface;
import android.view.View;

public class ConfirmDeleteListener
        implements DialogInterface.OnClickListener {

    final DeleteButtonClickListener deleteButtonListener;

    public ConfirmDeleteListener(DeleteButtonClickListener deleteButtonClickListener) {
        this.deleteButtonListener = deleteButtonClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // The flag is set first so that if this row is rebound later, the adapter's isDeleted
        // check shows the overlay again.
        deleteButtonListener.savedHandMetadata.setDeleted(true);
        Thread thread = new DeleteHandThread(this);
        thread.start();
        deleteButtonListener.deletedLayer.setVisibility(View.VISIBLE);
        deleteButtonListener.deletedLayer.setOnClickListener(new AfterDeleteClickListener(this));
    }
}
