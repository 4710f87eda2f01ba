/*
 * Contract for one upgrade step, identified by the version it upgrades to.
 */
package com.calnenia.poker.training.solverplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface MigrationTo {

    int toVersion();

    void onUpgrade(SQLiteDatabase db, Context context);

}
