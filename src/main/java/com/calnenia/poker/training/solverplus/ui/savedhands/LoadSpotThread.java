package com.calnenia.poker.training.solverplus.ui.savedhands;

import spotfetch.FetchedSpot;

public class LoadSpotThread
        extends Thread {

    final PlayButtonClickListener listener;

    public LoadSpotThread(PlayButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FetchedSpot fetched = SavedHandsAdapter.getSavedHandServiceOf(listener.adapter).loadSavedHand(listener.savedHandMetadata.getId());
        SavedHandsAdapter.getActivity(listener.adapter).runOnUiThread(new OpenSpotRunnable(this, fetched));
    }
}
