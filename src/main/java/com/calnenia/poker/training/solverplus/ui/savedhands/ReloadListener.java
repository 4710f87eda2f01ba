/*
 * Callback that reloads all saved hands on its activity. The adapter receives it as its reload
 * listener.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import com.calnenia.poker.training.solverplus.util.Callback;

public class ReloadListener
        implements Callback {

    final SavedHandsMainActivity activity;

    public ReloadListener(SavedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.loadSavedHands();
    }
}
