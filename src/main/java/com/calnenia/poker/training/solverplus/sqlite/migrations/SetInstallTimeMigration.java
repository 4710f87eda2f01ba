/*
 * Migration version 1 stores the moment it runs as the installation time: it writes
 * TIME_OF_INSTALLATION, in epoch milliseconds, into the preferences that
 * LicenseManager.getLicenseRegistry() returns.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.util.LicenseManager;

import migration.Migration;

public class SetInstallTimeMigration implements Migration {

    @Override
    public int getVersion() {
        // Version 1 is the lowest number among the migrations shown here.
        return 1;
    }

    @Override
    public void migrate(SQLiteDatabase db, Context context) {
        LicenseManager licenseManager = new LicenseManager(context);

        SharedPreferences.Editor prefs = licenseManager.getLicenseRegistry().edit();
        prefs.putLong("TIME_OF_INSTALLATION", System.currentTimeMillis());
        // commit() writes synchronously, so the value is on disk before migrate returns.
        prefs.commit();
    }
}
