/*
 * Opens a yes/no confirmation dialog when a saved hand's delete button is tapped. Yes hands
 * control to ConfirmDeleteListener, and no only dismisses the dialog. The three fields are what
 * that listener and DeleteHandThread read to reach the hand, its overlay and the adapter's store.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.app.AlertDialog;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandMetadata;

public class DeleteButtonClickListener
        implements View.OnClickListener {

    final SavedHandsAdapter adapter;
    final SavedHandMetadata savedHandMetadata;
    final View deletedLayer;

    public DeleteButtonClickListener(SavedHandsAdapter adapter,
                                     SavedHandMetadata savedHandMetadata,
                                     View deletedLayer) {
        this.adapter = adapter;
        this.savedHandMetadata = savedHandMetadata;
        this.deletedLayer = deletedLayer;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the adapter's activity with the dark device theme. The negative
        // button has no listener, so choosing no changes no deletion state.
        new AlertDialog.Builder(SavedHandsAdapter.getActivity(adapter), AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setTitle(R.string.savedhands_delete_title)
                .setMessage(R.string.savedhands_delete_blurb)
                .setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

}
