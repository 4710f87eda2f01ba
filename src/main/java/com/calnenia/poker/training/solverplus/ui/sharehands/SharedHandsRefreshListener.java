/*
 * Adapter callback for the shared-hands list that reruns loadSharedHands, fetching and rebinding
 * the whole list.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.util.Callback;

public class SharedHandsRefreshListener implements Callback {

    final SharedHandsMainActivity activity;

    public SharedHandsRefreshListener(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.loadSharedHands();
    }
}
