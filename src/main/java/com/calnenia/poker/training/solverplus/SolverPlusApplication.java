/*
 * Process-wide startup. It keeps the application context in a static for code that has no Context
 * of its own, prepares the database, starts Firebase only when no app is registered yet, and
 * creates the notification channel, all before any activity runs.
 */
package com.calnenia.poker.training.solverplus;

import android.app.Application;
import android.content.Context;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseInitializer;
import com.calnenia.poker.training.solverplus.notifications.NotificationService;
import com.google.firebase.FirebaseApp;

public class SolverPlusApplication extends Application {

    /**
     * Null until onCreate has run; it is then set once for the life of the process.
     */
    private static Context solverPlusContext;

    public static Context getSolverPlusContext() {
        return solverPlusContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        solverPlusContext = getApplicationContext();
        DatabaseInitializer.initialize(this);
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        // The notification channel, so that notifications posted before any screen was opened are shown
        new NotificationService(this).initialize();
    }
}
