/*
 * Callback that hides the share screen's full-screen loading view, reaching the activity through
 * the button listener that created it.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.util.Callback;

public class ShareHandReloadListener implements Callback {

    final ShareHandButtonClickListener listener;

    public ShareHandReloadListener(ShareHandButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDone() {
        listener.activity.hideFullScreenLoading();
    }
}
