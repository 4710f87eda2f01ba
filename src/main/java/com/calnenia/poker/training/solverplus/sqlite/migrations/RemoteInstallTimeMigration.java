/*
 * Migration version 7 starts RemoteInstallTimeSyncThread and returns at once, so the remote check
 * finishes some time after migrate has returned.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.util.LicenseManager;

import migration.Migration;

public class RemoteInstallTimeMigration implements Migration {
    @Override
    public int getVersion() {
        return 7;
    }

    @Override
    public void migrate(SQLiteDatabase db, Context context) {
        LicenseManager licenseRegistry = new LicenseManager(context);
        Thread thread = new RemoteInstallTimeSyncThread(RemoteInstallTimeMigration.this, context, licenseRegistry);
        // start(), not run(), keeps the network call off the caller's thread. The migration
        // neither waits for the outcome nor sees it.
        thread.start();
    }
}
