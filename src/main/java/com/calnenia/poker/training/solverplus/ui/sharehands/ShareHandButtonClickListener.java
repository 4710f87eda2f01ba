/*
 * Click handler on the share button. It shows the full-screen loading view, then starts
 * ShareHandFetchThread with the static HandSession, a callback that hides the loading view, and a
 * linked listener.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

import com.calnenia.poker.training.solverplus.lookup.HandSession;

public class ShareHandButtonClickListener implements View.OnClickListener {

    final ShareHandActivity activity;

    public ShareHandButtonClickListener(ShareHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The loading view is shown before the thread starts, so no callback from the thread can
        // run before it appears.
        activity.showFullScreenLoading();

        HandSession handSession = ShareHandActivity.getGtoLookupCriteria();
        new ShareHandFetchThread(activity, handSession, new ShareHandReloadListener(this), new ShareHandLinkedListener(this)).start();
    }

}
