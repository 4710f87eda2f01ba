/*
 * Background step of opening a shared hand. It fetches the full hand by id through the adapter's
 * service, then posts OpenRunoutRunnable to the activity's UI thread with the result, which may be
 * null.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.network.NetworkException;

import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;

public class FetchSharedHandThread extends Thread {

    final PlayButtonClickListener clickListener;

    public FetchSharedHandThread(PlayButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        try {
            ExternalShareHandRequest fetched = SharedHandsAdapter.getShareHandService(clickListener.adapter).fetch(clickListener.sharedHandMetadata.getShareHandId());
            SharedHandsAdapter.getActivity(clickListener.adapter).runOnUiThread(new OpenRunoutRunnable(this, fetched));
        } catch (NetworkException exception) {
            // A NetworkException is rethrown unchecked, so in that case no runnable is posted.
            throw new RuntimeException(exception);
        }
    }
}
