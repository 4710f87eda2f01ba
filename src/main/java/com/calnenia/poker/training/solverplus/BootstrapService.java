package com.calnenia.poker.training.solverplus;

import android.content.Context;

import com.calnenia.poker.training.solverplus.notifications.NotificationService;
import com.calnenia.poker.training.solverplus.sqlite.DatabaseInitializer;
import com.calnenia.poker.training.solverplus.util.AppLog;

/**
 * What has to be ready before any screen works: the database (created or upgraded to the current version by its
 * migrations: install time, device id, web cache and saved hands tables) and the notification channel. Run by the
 * launcher BootstrapActivity and by the direct-open entry from the Postflop+ app; running it again is harmless.
 */
public class BootstrapService {

    public void bootstrap(Context context) {
        long timeTakenMillis = DatabaseInitializer.initialize(context);
        new NotificationService(context).initialize();
        AppLog.info("Bootstrap finished (database ready after " + timeTakenMillis + "ms)");
    }
}
