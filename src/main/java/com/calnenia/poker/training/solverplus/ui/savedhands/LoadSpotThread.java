/*
 * Loads the full saved hand for the tapped row's id on a background thread. It then posts the
 * result, which may be null, to the UI thread, where OpenSpotRunnable opens the spot or reports
 * the failure.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;

public class LoadSpotThread
        extends Thread {

    final PlayButtonClickListener listener;

    public LoadSpotThread(PlayButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ExternalShareHandRequest fetched = SavedHandsAdapter.getSavedHandServiceOf(listener.adapter).loadSavedHand(listener.savedHandMetadata.getId());
        SavedHandsAdapter.getActivity(listener.adapter).runOnUiThread(new OpenSpotRunnable(this, fetched));
    }
}
