/*
 * UI-thread step posted when creating an external share link fails. It first calls the thread's
 * onErrorListener, then shows a failure dialog built without a retry callback, so the user must
 * press share again to retry.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.ui.util.GenericFailureDialog;

public class ShareHandFailureRunnable implements Runnable {

    final ShareHandFetchThread thread;

    public ShareHandFailureRunnable(ShareHandFetchThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.onErrorListener.onDone();

        new GenericFailureDialog(thread.activity, "FAILED TO SHARE",
                "Failed to create an external sharing link for this hand. Please try again."
        ).show();
    }
}
