/*
 * Version 2 step that creates the webservice_cache table with an autoincrement id, a created_on
 * timestamp and a path.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.sqlite.MigrationTo;

public class Migration0002 implements MigrationTo {

    @Override
    public int toVersion() {
        return 2;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        // This is a plain CREATE TABLE, so running it against a database that already has the
        // table throws an SQLException.
        String query = "CREATE TABLE webservice_cache " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "created_on LONG NOT NULL, " +
                "path TEXT NOT NULL );";
        db.execSQL(query);
    }

}
