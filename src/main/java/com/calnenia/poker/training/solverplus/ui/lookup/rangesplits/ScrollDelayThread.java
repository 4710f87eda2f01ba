/*
 * Background thread that waits 500 milliseconds and then posts an ActionScrollerRunnable to the
 * activity's UI thread; it must be started with start(), because calling run() directly would
 * sleep on the caller's thread.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.util.ThreadUtils;

public class ScrollDelayThread extends Thread {

    final ActionHandRangeDisplayActivity activity;

    public ScrollDelayThread(ActionHandRangeDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ThreadUtils.sleep(500L);
        activity.runOnUiThread(new ActionScrollerRunnable(this));
    }

}
