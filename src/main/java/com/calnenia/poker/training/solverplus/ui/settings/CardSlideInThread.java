/*
 * Background thread that waits in proportion to its order, then posts a CardSlideInRunnable to the
 * UI thread to reveal one card. Cards given rising orders therefore appear one after another.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

import com.calnenia.poker.training.solverplus.util.ThreadUtils;

public class CardSlideInThread extends Thread {

    final ProfileActivity activity;
    final int order;
    final View cardView;

    public CardSlideInThread(ProfileActivity activity, int order, View cardView) {
        this.activity = activity;
        this.order = order;
        this.cardView = cardView;
    }

    @Override
    public final void run() {
        // The wait scales by 200 per step: order 0 passes 0, order 2 passes 400, so each card
        // starts a fixed step after the one before.
        ThreadUtils.sleep(order * 200);

        activity.runOnUiThread(new CardSlideInRunnable(this));
    }
}
