/*
 * Migration version 9 creates the saved_hands table, one row per saved spot. Each row holds a guid
 * and creation time; format, category and action type; hero and villain; seven card columns for
 * the hole cards, flop, turn and river; and blind, ante, table-size, stack, pot and EV-loss
 * numbers.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import migration.Migration;

public class CreateSavedHandsTableMigration implements Migration {

    @Override
    public int getVersion() {
        return 9;
    }

    @Override
    public void migrate(SQLiteDatabase db, Context context) {
        // Every column is NOT NULL, so an insert must supply a value for all of them, turnCard and
        // riverCard included. By SQLite's affinity rules, VARCHAR(n) gets TEXT affinity and its
        // length is not enforced, while created_on, declared LONG, gets NUMERIC affinity. The
        // InHundredths stack and pot columns are INTEGER, and ante and heroEvLoss are REAL.
        db.execSQL(""
                + "CREATE TABLE  saved_hands  ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "

                + "created_on LONG NOT NULL, "
                + "guid VARCHAR(100) NOT NULL, "

                + "format VARCHAR(50) NOT NULL, "
                + "category VARCHAR(50) NOT NULL, "
                + "actionType VARCHAR(50) NOT NULL, "
                + "hero VARCHAR(50) NOT NULL, "
                + "villain VARCHAR(50) NOT NULL, "
                + "heroCard1 VARCHAR(50) NOT NULL, "
                + "heroCard2 VARCHAR(50) NOT NULL, "
                + "flopCard1 VARCHAR(50) NOT NULL, "
                + "flopCard2 VARCHAR(50) NOT NULL, "
                + "flopCard3 VARCHAR(50) NOT NULL, "
                + "turnCard VARCHAR(50) NOT NULL, "
                + "riverCard VARCHAR(50) NOT NULL, "
                + "bigBlind INTEGER NOT NULL, "
                + "ante REAL NOT NULL, "
                + "tablesize INTEGER NOT NULL, "
                + "preflopStartingStacksizeInHundredths INTEGER NOT NULL, "
                + "postflopStacksizeInHundredths INTEGER NOT NULL, "
                + "potInHundredths INTEGER NOT NULL, "
                + "heroEvLoss REAL NOT NULL"
                + ");");
    }
}
