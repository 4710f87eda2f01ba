/*
 * Runs on the UI thread after DelayedIntroThread's pause. It starts IntroductoryOfferActivity from
 * the home activity held in that thread's package-visible field.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.content.Intent;

import com.calnenia.poker.training.solverplus.ui.billing.IntroductoryOfferActivity;

public class IntroOfferRunnable implements Runnable {

    final DelayedIntroThread thread;

    public IntroOfferRunnable(DelayedIntroThread delayedIntroThread) {
        this.thread = delayedIntroThread;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(thread.activity, IntroductoryOfferActivity.class);
        thread.activity.startActivity(intent);
    }

}
