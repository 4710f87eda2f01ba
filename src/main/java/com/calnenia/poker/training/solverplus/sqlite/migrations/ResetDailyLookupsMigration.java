/*
 * Migration version 6 restarts the installation clock at the current time, under the same
 * TIME_OF_INSTALLATION key that version 1 wrote. It then sets today's completed-lookup count to
 * zero through LookupTrackingRegistry.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

import migration.Migration;

public class ResetDailyLookupsMigration implements Migration {

    @Override
    public int getVersion() {
        return 6;
    }

    @Override
    public void migrate(SQLiteDatabase db, Context context) {
        LicenseManager licenseManager = new LicenseManager(context);
        SharedPreferences.Editor prefs = licenseManager.getLicenseRegistry().edit();
        // This overwrites any earlier install time, so every duration measured from installation
        // starts again from this moment.
        prefs.putLong("TIME_OF_INSTALLATION", System.currentTimeMillis());
        prefs.commit();

        LookupTrackingRegistry dataSource = new LookupTrackingRegistry(context);
        // 0l is a long zero, matching the long parameter.
        dataSource.setCompletedToday(0l);
    }
}
