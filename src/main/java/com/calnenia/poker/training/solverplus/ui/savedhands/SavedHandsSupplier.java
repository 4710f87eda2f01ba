/*
 * Background task that fetches all saved hand metadata from the activity's store. Its return value
 * goes to SavedHandsLoadCallback, which treats null as a connection failure.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import tasks.BackgroundTask;

public class SavedHandsSupplier
        implements BackgroundTask {

    final SavedHandsMainActivity activity;

    public SavedHandsSupplier(SavedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        return SavedHandsMainActivity.getSavedHandService(activity).getAllMetadata();
    }
}
