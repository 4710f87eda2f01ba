/*
 * Background thread that fetches a shared hand by share id through the link activity's
 * ShareHandService. It then posts the outcome to the UI thread as runnables.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.network.NetworkException;

import sharing.ShareHandResponse;

public class ShareHandFetchThread2 extends Thread {

    final ReceiveExternalShareHandLinkActivity activity;
    final String shareId;

    public ShareHandFetchThread2(ReceiveExternalShareHandLinkActivity activity, String shareId) {
        this.activity = activity;
        this.shareId = shareId;
    }

    @Override
    public final void run() {
        ShareHandResponse response = null;

        try {
            response = ReceiveExternalShareHandLinkActivity.getShareHandService(activity).fetchSharedHand(shareId);
        } catch (NetworkException e) {
            // On NetworkException the incompatible-version runnable is posted and response stays
            // null.
            activity.runOnUiThread(new IncompatibleVersionRunnable(this));
        }

        // Always posted after the try, carrying the fetched response, or null when the fetch
        // threw.
        activity.runOnUiThread(new ShareHandLinkOpenRunnable(this, response));
    }

}
