/*
 * Migration version 2 creates the webservice_cache table, which holds an auto-incremented id, a
 * required creation timestamp and a required request path.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import migration.Migration;

public class CreateWebserviceCacheMigration implements Migration {

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public void migrate(SQLiteDatabase db, Context context) {
        // The statement has no IF NOT EXISTS, so it throws if webservice_cache already exists.
        db.execSQL("CREATE TABLE webservice_cache (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "created_on LONG NOT NULL, " +
                "path TEXT NOT NULL " +
                ");");
    }
}
