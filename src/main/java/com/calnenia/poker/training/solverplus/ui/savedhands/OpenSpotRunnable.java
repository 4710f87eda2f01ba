package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.content.Intent;

import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;
import com.calnenia.poker.training.solverplus.util.Callback;

import snackbar.SnackbarHelper;
import spotfetch.FetchedSpot;

public class OpenSpotRunnable
        implements Runnable {

    final LoadSpotThread loadSpotThread;
    final FetchedSpot fetched;

    public OpenSpotRunnable(LoadSpotThread loadSpotThread, FetchedSpot fetched) {
        this.loadSpotThread = loadSpotThread;
        this.fetched = fetched;
    }

    @Override
    public void run() {
        Callback finishedLoadHandListener = SavedHandsAdapter.getFinishedLoadListener(loadSpotThread.listener.adapter);
        finishedLoadHandListener.onDone();
        if (fetched == null) {
            SnackbarHelper.make("Could not load spot. Please try again.", -1, loadSpotThread.listener.holder.getRow()).show();
            return;
        }
        Intent intent = GtoRunoutActivity.createIntent(SavedHandsAdapter.getActivity(loadSpotThread.listener.adapter), fetched);
        SavedHandsAdapter.getActivity(loadSpotThread.listener.adapter).startActivity(intent);
    }
}
