/*
 * Runs on the UI thread after a saved spot load. It first ends the full-screen loading state, then
 * either shows a short error snackbar anchored on the row or starts GtoRunoutActivity with the
 * loaded request.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.content.Intent;

import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;
import com.calnenia.poker.training.solverplus.util.Callback;

import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;
import com.google.android.material.snackbar.Snackbar;

public class OpenSpotRunnable
        implements Runnable {

    final LoadSpotThread loadSpotThread;
    final ExternalShareHandRequest fetched;

    public OpenSpotRunnable(LoadSpotThread loadSpotThread, ExternalShareHandRequest fetched) {
        this.loadSpotThread = loadSpotThread;
        this.fetched = fetched;
    }

    @Override
    public void run() {
        Callback finishedLoadHandListener = SavedHandsAdapter.getFinishedLoadListener(loadSpotThread.listener.adapter);
        // Loading is hidden before the null check, so the indicator clears on failure as well as
        // on success.
        finishedLoadHandListener.onDone();
        if (fetched == null) {
            Snackbar.make(loadSpotThread.listener.holder.getRow(), "Could not load spot. Please try again.", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The intent is built from the same activity that then starts it, with the loaded request
        // passed to GtoRunoutActivity.createIntent.
        Intent intent = GtoRunoutActivity.createIntent(SavedHandsAdapter.getActivity(loadSpotThread.listener.adapter), fetched);
        SavedHandsAdapter.getActivity(loadSpotThread.listener.adapter).startActivity(intent);
    }
}
