/*
 * Pauses via ThreadUtils.sleep(750) off the UI thread, then posts IntroOfferRunnable to the home
 * activity's UI thread to open the introductory offer screen.
 */
package com.calnenia.poker.training.solverplus.ui;

import com.calnenia.poker.training.solverplus.util.ThreadUtils;

public class DelayedIntroThread extends Thread {

    final HomeActivity activity;

    public DelayedIntroThread(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        ThreadUtils.sleep(750);
        this.activity.runOnUiThread(new IntroOfferRunnable(this));
    }

}
