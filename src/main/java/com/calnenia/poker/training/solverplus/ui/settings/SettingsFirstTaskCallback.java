/*
 * Background task used by SettingsTaskClickListener that clears the web service cache through
 * SettingsActivity's accessor. It returns null because clearing yields no result.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import tasks.BackgroundTask;

public class SettingsFirstTaskCallback implements BackgroundTask {

    final SettingsTaskClickListener listener;

    public SettingsFirstTaskCallback(SettingsTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object doInBackground() {
        SettingsActivity.getWebServiceCacheService(listener.activity).clear();
        return null;
    }

}
