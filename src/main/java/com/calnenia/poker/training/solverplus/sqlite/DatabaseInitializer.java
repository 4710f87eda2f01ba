/*
 * Forces the database to be created or migrated before first use by opening it writable and
 * closing it at once, then logs and returns the elapsed wall-clock milliseconds.
 */
package com.calnenia.poker.training.solverplus.sqlite;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.AppLog;

public class DatabaseInitializer {

    public static long initialize(Context context) {
        long startTime = System.currentTimeMillis();
        SolverPlusDatabaseHelper helper = SolverPlusDatabaseHelper.getInstance(context);
        helper.getWritableDatabase().close();
        long finishTime = System.currentTimeMillis();
        long timeTakenMillis = finishTime - startTime;
        AppLog.info("Finished initializing database in " + timeTakenMillis + "ms");
        return timeTakenMillis;
    }

}
