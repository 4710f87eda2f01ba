/*
 * Calls the store's delete for the confirmed hand's id off the UI thread, reaching the store
 * through the confirm listener's delete-button listener's adapter.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

public class DeleteHandThread
        extends Thread {

    final ConfirmDeleteListener confirmListener;

    public DeleteHandThread(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        SavedHandsAdapter.getSavedHandServiceOf(confirmListener.deleteButtonListener.adapter).deleteSavedHand(confirmListener.deleteButtonListener.savedHandMetadata.getId());
    }
}
