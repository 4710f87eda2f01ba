/*
 * Callback whose onDone clears the current selection on the runout screen's card keyboard, reached
 * through the shared RunoutLoadListener's activity.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.Callback;

public class PauseListener implements Callback {

    private final RunoutLoadListener listener;

    public PauseListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        GtoRunoutActivity.getCardKeyboardView(listener.activity).clearSelection();
    }
}
