/*
 * Version 10 step that empties webservice_cache, deleting every row but keeping the table.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.sqlite.MigrationTo;

public class Migration010 implements MigrationTo {

    @Override
    public int toVersion() {
        return 10;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        // This throws if webservice_cache does not exist; the empty argument array binds nothing.
        db.execSQL("delete from webservice_cache", new Object[0]);
    }

}
