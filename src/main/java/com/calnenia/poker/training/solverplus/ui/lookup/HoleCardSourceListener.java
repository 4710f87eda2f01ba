/*
 * Runout state listener that forwards each change of hole-card source to the runout screen's card
 * keyboard, so the keyboard's current source matches the last reported one.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.ui.views.keyboard.HoleCardSource;

public class HoleCardSourceListener implements RunoutStateListener {

    private final RunoutLoadListener listener;

    public HoleCardSourceListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHoleCardSourceChanged(HoleCardSource holeCardSource) {
        GtoRunoutActivity.getCardKeyboardView(this.listener.activity).setCurrentHoleCardSource(holeCardSource);
    }
}
