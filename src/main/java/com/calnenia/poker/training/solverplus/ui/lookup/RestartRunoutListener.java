/*
 * Callback whose onDone scrolls the runout screen to its last item, using the activity held by the
 * shared RunoutLoadListener.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.Callback;

public class RestartRunoutListener implements Callback {

    private final RunoutLoadListener listener;

    public RestartRunoutListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        GtoRunoutActivity.scrollToLastItem(listener.activity);
    }
}
