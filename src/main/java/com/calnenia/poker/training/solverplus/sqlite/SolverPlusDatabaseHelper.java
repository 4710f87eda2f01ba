/*
 * Opens the app's SQLite database at version 10 and brings it up to date by running steps from a
 * fixed array. A new database runs every step whose version is at most 10, while an existing one
 * runs only the steps above its stored version; both paths run them in array order. Both paths
 * also hold the same monitor that DatabaseCommandExecutor locks.
 */
package com.calnenia.poker.training.solverplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnenia.poker.training.solverplus.sqlite.migrations.SetInstallTimeMigration;
import com.calnenia.poker.training.solverplus.sqlite.migrations.CreateWebserviceCacheMigration;
import com.calnenia.poker.training.solverplus.sqlite.migrations.SetBootTimeMigration;
import com.calnenia.poker.training.solverplus.sqlite.migrations.ResetDailyLookupsMigration;
import com.calnenia.poker.training.solverplus.sqlite.migrations.RemoteInstallTimeMigration;
import com.calnenia.poker.training.solverplus.sqlite.migrations.GenerateDeviceIdMigration;
import com.calnenia.poker.training.solverplus.sqlite.migrations.CreateSavedHandsTableMigration;
import com.calnenia.poker.training.solverplus.sqlite.migrations.ClearWebserviceCacheMigration;
import com.calnenia.poker.training.solverplus.util.AppLog;

import migration.Migration;

public class SolverPlusDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "com.calnenia.poker.training.solverplus.db";
    private static final int DATABASE_VERSION = 10;

    /**
     * Steps run in this array order rather than sorted by version, so new entries belong at the
     * end. A step reaches existing installs only if DATABASE_VERSION is raised to cover it.
     */
    private static final Migration[] migrations = new Migration[]{
            new SetInstallTimeMigration(),
            new CreateWebserviceCacheMigration(),
            new SetBootTimeMigration(),
            new ResetDailyLookupsMigration(),
            new RemoteInstallTimeMigration(),
            new GenerateDeviceIdMigration(),
            new CreateSavedHandsTableMigration(),
            new ClearWebserviceCacheMigration()
    };

    private final Context context;

    public static synchronized SolverPlusDatabaseHelper getInstance(Context context) {
        // Each call builds a new helper, even though the method is synchronized.
        return new SolverPlusDatabaseHelper(context, DATABASE_NAME);
    }

    private SolverPlusDatabaseHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        synchronized (DatabaseCommandExecutor.class) {
            for (Migration migrationTo : migrations) {
                int toVersion = migrationTo.getVersion();
                // On creation every step up to the current version runs, because there is no
                // earlier state to skip.
                if (DATABASE_VERSION >= toVersion) {
                    AppLog.info("Performing database #onCreate migration for version [" + toVersion + "]");
                    migrationTo.migrate(sqLiteDatabase, context);
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        synchronized (DatabaseCommandExecutor.class) {
            for (Migration migrationTo : migrations) {
                int toVersion = migrationTo.getVersion();
                // Versions in the half-open range (oldVersion, newVersion] run. For example,
                // upgrading from 7 to 10 runs steps 8, 9 and 10 and skips step 7.
                if (toVersion <= newVersion && toVersion > oldVersion) {
                    AppLog.info("Performing database #onUpgrade migration for version [" + toVersion + "]");
                    migrationTo.migrate(sqLiteDatabase, context);
                }
            }
        }
    }

}
