/*
 * Migration version 10 deletes every row of webservice_cache, the table that version 2 created,
 * and keeps its schema.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import migration.Migration;

public class ClearWebserviceCacheMigration implements Migration {

    @Override
    public int getVersion() {
        return 10;
    }

    @Override
    public void migrate(SQLiteDatabase db, Context context) {
        // The bind array is empty because the statement has no placeholders.
        db.execSQL("delete from webservice_cache", new Object[0]);
    }
}
