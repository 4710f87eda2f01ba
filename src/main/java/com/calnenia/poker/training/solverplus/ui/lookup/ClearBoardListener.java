/*
 * Callback whose onDone slides the runout screen's card keyboard out of view, reaching the
 * activity through the shared RunoutLoadListener.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.Callback;

public class ClearBoardListener implements Callback {

    private final RunoutLoadListener listener;

    public ClearBoardListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        GtoRunoutActivity.getCardKeyboardView(listener.activity).slideOut();
    }
}
