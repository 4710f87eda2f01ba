/*
 * Retry action for the no-connection prompt: it starts the available spots load again with a fresh
 * format listener, so a second failure shows the prompt again.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.Callback;

public class SpotFormatConfirmAction implements Callback {
    final ChooseGtoSpotFormatListener listener;

    public SpotFormatConfirmAction(ChooseGtoSpotFormatListener chooseGtoSpotFormatListener) {
        this.listener = chooseGtoSpotFormatListener;
    }

    @Override
    public final void onDone() {
        this.listener.activity.runInBackground(new AvailableSpotsCallable(this.listener.activity), new ChooseGtoSpotFormatListener(this.listener.activity));
    }
}
