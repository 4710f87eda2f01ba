/*
 * Background thread that fetches a shared hand by share id through the link activity's
 * ShareHandService. It then posts the outcome to the UI thread as runnables.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.network.NetworkException;

import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;

public class ShareHandFetchThread2 extends Thread {

    final ReceiveExternalShareHandLinkActivity activity;
    final String shareId;

    public ShareHandFetchThread2(ReceiveExternalShareHandLinkActivity activity, String shareId) {
        this.activity = activity;
        this.shareId = shareId;
    }

    @Override
    public final void run() {
        ExternalShareHandRequest response = null;

        try {
            response = ReceiveExternalShareHandLinkActivity.getShareHandService(activity).fetch(shareId);
        } catch (NetworkException e) {
            // On NetworkException only the incompatible-version runnable is posted.
            activity.runOnUiThread(new IncompatibleVersionRunnable(this));
            return;
        }

        // Posted after a fetch that did not throw, carrying the fetched response or null.
        activity.runOnUiThread(new ShareHandLinkOpenRunnable(this, response));
    }

}
