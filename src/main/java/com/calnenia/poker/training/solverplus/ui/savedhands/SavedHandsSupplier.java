package com.calnenia.poker.training.solverplus.ui.savedhands;

import com.calnenia.poker.training.solverplus.savedhands.SavedHandMetadata;

import tasks.BackgroundTask;

import java.util.List;

public class SavedHandsSupplier
        implements BackgroundTask {

    final SavedHandsMainActivity activity;

    public SavedHandsSupplier(SavedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        List<SavedHandMetadata> allMetadata = SavedHandsMainActivity.getSavedHandService(activity).getAllMetadata();
        return allMetadata;
    }
}
