/*
 * Asks the user to confirm deleting one shared hand. A click opens an alert dialog in the
 * adapter's activity. The positive button hands off to DeleteConfirmListener, which reads this
 * listener's metadata and overlay fields to carry out the delete. The negative button passes a
 * null listener, so pressing it just closes the dialog.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.app.AlertDialog;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;

import com.calnenia.poker.training.solverplus.sharehands.SharedHandMetadata;

public class DeleteButtonClickListener implements View.OnClickListener {

    final SharedHandsAdapter adapter;

    final SharedHandMetadata sharedHandMetadata;

    /**
     * Row overlay that DeleteConfirmListener reveals once the delete is confirmed.
     */
    final View deletedLayer;

    public DeleteButtonClickListener(SharedHandsAdapter adapter, SharedHandMetadata sharedHandMetadata, View deletedLayer) {
        this.adapter = adapter;
        this.sharedHandMetadata = sharedHandMetadata;
        this.deletedLayer = deletedLayer;
    }

    @Override
    public final void onClick(View v) {

        new AlertDialog.Builder(SharedHandsAdapter.getActivity(adapter), 4)
            .setTitle(R.string.sharedhands_delete_title)
            .setMessage(R.string.sharedhands_delete_blurb).setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this))
            .setNegativeButton(android.R.string.no, null)
            .show();
    }
}
