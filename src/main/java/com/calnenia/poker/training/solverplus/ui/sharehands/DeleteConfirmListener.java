/*
 * Runs when the delete dialog's positive button is pressed: marks the metadata deleted, starts a
 * background thread for the network delete, and shows the row's deleted overlay.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.content.DialogInterface;
import android.view.View;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteButtonClickListener deleteButtonListener;

    public DeleteConfirmListener(DeleteButtonClickListener deleteButtonListener) {
        this.deleteButtonListener = deleteButtonListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is set first so that a later rebind of this row by SharedHandsAdapter keeps the
        // overlay visible.
        deleteButtonListener.sharedHandMetadata.setDeleted(true);
        new DeleteSharedHandThread(this).start();
        deleteButtonListener.deletedLayer.setVisibility(View.VISIBLE);
        // Registering a listener makes the overlay clickable, so it takes taps in its area instead
        // of passing them to views behind it.
        deleteButtonListener.deletedLayer.setOnClickListener(new DeletedLayerAfterDeleteClickListener(this));
    }
}
