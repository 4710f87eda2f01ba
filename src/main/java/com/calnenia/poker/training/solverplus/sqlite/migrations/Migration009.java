/*
 * Version 9 step that creates the saved_hands table, with one row per stored hand holding its
 * format, players, cards, blinds, stack and pot sizes, and an EV loss value.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.sqlite.MigrationTo;

public class Migration009 implements MigrationTo {

    @Override
    public int toVersion() {
        return 9;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        // The extra spaces around the name produce "CREATE TABLE  saved_hands  (", which SQLite
        // accepts.
        builder.append(" ");
        builder.append("saved_hands");
        builder.append(" ");
        builder.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        // Every column is NOT NULL and none has a default, so each insert must supply all 21
        // columns besides id.
        builder.append("created_on LONG NOT NULL, ");
        // SQLite does not enforce VARCHAR lengths, and nothing here makes guid unique, so
        // duplicate guids are allowed.
        builder.append("guid VARCHAR(100) NOT NULL, ");
        builder.append("format VARCHAR(50) NOT NULL, ");
        builder.append("category VARCHAR(50) NOT NULL, ");
        builder.append("actionType VARCHAR(50) NOT NULL, ");
        builder.append("hero VARCHAR(50) NOT NULL, ");
        builder.append("villain VARCHAR(50) NOT NULL, ");
        builder.append("heroCard1 VARCHAR(50) NOT NULL, ");
        builder.append("heroCard2 VARCHAR(50) NOT NULL, ");
        builder.append("flopCard1 VARCHAR(50) NOT NULL, ");
        builder.append("flopCard2 VARCHAR(50) NOT NULL, ");
        builder.append("flopCard3 VARCHAR(50) NOT NULL, ");
        builder.append("turnCard VARCHAR(50) NOT NULL, ");
        builder.append("riverCard VARCHAR(50) NOT NULL, ");
        builder.append("bigBlind INTEGER NOT NULL, ");
        // ante and heroEvLoss are REAL, while the blind, table size, stack and pot columns are
        // INTEGER.
        builder.append("ante REAL NOT NULL, ");
        builder.append("tablesize INTEGER NOT NULL, ");
        builder.append("preflopStartingStacksizeInHundredths INTEGER NOT NULL, ");
        builder.append("postflopStacksizeInHundredths INTEGER NOT NULL, ");
        builder.append("potInHundredths INTEGER NOT NULL, ");
        builder.append("heroEvLoss REAL NOT NULL");
        builder.append(");");
        db.execSQL(builder.toString());
    }

}
