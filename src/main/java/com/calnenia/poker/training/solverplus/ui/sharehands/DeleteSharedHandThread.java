/*
 * Sends the delete request for one shared hand off the UI thread, reaching the service and hand id
 * through the confirm listener's button listener; the outcome is not reported back to the UI.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

public class DeleteSharedHandThread extends Thread {

    final DeleteConfirmListener confirmListener;

    public DeleteSharedHandThread(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void run() {
        SharedHandsAdapter.getShareHandService(confirmListener.deleteButtonListener.adapter)
            .delete(confirmListener.deleteButtonListener.sharedHandMetadata.getShareHandId());
    }
}
