/*
 * Receives the result of the background saved-hands load. A null list shows the no-connection view
 * with a retry action. Otherwise the list goes to the activity to build the adapter, and the tabs
 * container is made visible.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.view.View;

import com.calnenia.poker.training.solverplus.savedhands.SavedHandMetadata;

import tasks.ResultCallback;

import java.util.List;

public class SavedHandsLoadCallback
        implements ResultCallback {

    final SavedHandsMainActivity activity;

    public SavedHandsLoadCallback(SavedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResult(Object object) {
        // The object is whatever SavedHandsSupplier returned from getAllMetadata, cast unchecked
        // to a metadata list.
        List<SavedHandMetadata> savedHandMetadataList = (List<SavedHandMetadata>) object;
        if (savedHandMetadataList == null) {
            activity.showNoConnection(new ReloadAfterFailureListener(this));
            return true;
        }
        // The tabs container is shown only on this success path; the null branch above leaves it
        // untouched.
        SavedHandsMainActivity.showSavedHands(activity, savedHandMetadataList);
        SavedHandsMainActivity.getChallengesTabsContainer(activity).setVisibility(View.VISIBLE);
        return true;
    }
}
