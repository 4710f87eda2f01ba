/*
 * Callback that opens the share-hand screen. It hands over the runout screen's lookup criteria
 * through a static setter rather than the intent, and sets them before startActivity so they are
 * in place when the new screen starts.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.content.Intent;

import com.calnenia.poker.training.solverplus.ui.sharehands.ShareHandActivity;
import com.calnenia.poker.training.solverplus.util.Callback;

public class ShareHandListener implements Callback {

    private final RunoutLoadListener listener;

    public ShareHandListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        Intent intent = new Intent(listener.activity, ShareHandActivity.class);
        ShareHandActivity.setGtoLookupCriteria(GtoRunoutActivity.getGtoLookupCriteria(listener.activity));
        listener.activity.startActivity(intent);
    }
}
