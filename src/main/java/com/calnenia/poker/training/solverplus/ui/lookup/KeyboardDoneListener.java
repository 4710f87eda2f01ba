/*
 * Passes each change in the done state to the card keyboard. onDoneChanged calls setDone on the
 * keyboard view of the activity held by the given RunoutLoadListener.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

public class KeyboardDoneListener implements RunoutEventListener {

    final RunoutLoadListener runoutLoadListener;

    public KeyboardDoneListener(RunoutLoadListener runoutLoadListener) {
        this.runoutLoadListener = runoutLoadListener;
    }

    @Override
    public final void onDoneChanged(boolean done) {
        GtoRunoutActivity.getCardKeyboardView(runoutLoadListener.activity).setDone(done);
    }
}
