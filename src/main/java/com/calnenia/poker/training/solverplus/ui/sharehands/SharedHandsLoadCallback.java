/*
 * Receives the result of loading every shared hand. A null result means the load failed and shows
 * the no-connection view with a retry callback. Otherwise the list goes to the activity and the
 * tabs container is made visible. onResult returns true in both cases.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

import java.util.List;

import tasks.ResultCallback;

public class SharedHandsLoadCallback implements ResultCallback {

    final SharedHandsMainActivity activity;

    public SharedHandsLoadCallback(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onResult(Object result) {
        List allSharedHands = (List) result;
        if (allSharedHands == null) {
            activity.showNoConnection(new ReloadRequestListener(this));
        } else {
            SharedHandsMainActivity.showSharedHands(activity, allSharedHands);
            SharedHandsMainActivity.getChallengesViewAllTabsContainer(activity).setVisibility(View.VISIBLE);
        }
        return true;
    }

}
