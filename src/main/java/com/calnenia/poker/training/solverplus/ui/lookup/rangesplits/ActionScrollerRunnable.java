/*
 * Scrolls the activity's horizontal action scroller all the way to its right end with smooth
 * scrolling turned on, reaching the activity through the ScrollDelayThread that posts it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.calnenia.poker.training.solverplus.R;

public class ActionScrollerRunnable implements Runnable {

    final ScrollDelayThread thread;

    public ActionScrollerRunnable(ScrollDelayThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        // This touches views, so it must run on the UI thread.
        HorizontalScrollView actionScrollView =
                (HorizontalScrollView) thread.activity.findViewById(R.id.training_gto_action_scroller);

        actionScrollView.setSmoothScrollingEnabled(true);

        actionScrollView.fullScroll(View.FOCUS_RIGHT);
    }

}
