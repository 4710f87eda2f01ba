/*
 * Runnable that animates the given horizontal scroller 200 pixels to the right of its current
 * position each time it runs.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.widget.HorizontalScrollView;

public class UpgradePropositionScrollRunnable implements Runnable {

    protected final UpgradePropositionActivity activity;
    protected final HorizontalScrollView scroller;

    public UpgradePropositionScrollRunnable(UpgradePropositionActivity activity, HorizontalScrollView scroller) {
        this.activity = activity;
        this.scroller = scroller;
    }

    @Override
    public void run() {
        // The offset is relative and clamped to the scroll range, so repeated runs stop at the
        // right edge.
        scroller.smoothScrollBy(200, 0);
    }
}
