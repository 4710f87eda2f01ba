/*
 * Result callback paired with the cache-clearing task: it casts the result to Void and always
 * returns true.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import tasks.ResultCallback;

public class SettingsSecondTaskCallback implements ResultCallback {

    final SettingsTaskClickListener listener;

    public SettingsSecondTaskCallback(SettingsTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onResult(Object o) {
        Void result = (Void) o;

        return true;
    }

}
