/*
 * Callback told whether the card keyboard's done action is enabled.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

public interface CardKeyboardDoneStatusLstener {

    public void onDoneEvent(boolean enabled);
}
