/*
 * Runs a DatabaseCommand against a freshly opened writable database inside one transaction.
 * Whatever the outcome, it then closes the command's cursors, ends the transaction and closes the
 * database.
 */
package com.calnenia.poker.training.solverplus.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.util.AppLog;

import java.util.List;

public class DatabaseCommandExecutor {

    private final Context context;

    public DatabaseCommandExecutor(Context context) {
        this.context = context;
    }

    public <T> T execute(DatabaseCommand<T> command) {
        // One class-wide lock serialises all commands. The helper's onCreate and onUpgrade take
        // the same monitor, and Java monitors are reentrant, so migrations triggered while opening
        // here do not deadlock.
        synchronized (DatabaseCommandExecutor.class) {
            SolverPlusDatabaseHelper helper = SolverPlusDatabaseHelper.getInstance(context);
            return executeWithHelperProvided(command, helper);
        }
    }

    private <T> T executeWithHelperProvided(DatabaseCommand<T> command, SolverPlusDatabaseHelper helper) {
        SQLiteDatabase database = getDatabase(helper);
        command.setDatabase(database);
        database.beginTransaction();
        T toReturn;
        try {
            toReturn = command.execute();
            // This line is reached only if execute returns normally; if execute throws,
            // endTransaction rolls the work back and the exception propagates after cleanup.
            database.setTransactionSuccessful();
        } finally {
            // Cursors are closed before the result is returned, so a command must copy its data
            // out instead of returning a Cursor.
            List<Cursor> cursorsToClose = command.getCursors();
            AppLog.debug("Cursor closing count: [" + cursorsToClose.size() + "]");
            for (Cursor cursor : cursorsToClose) {
                cursor.close();
            }
            database.endTransaction();
            database.close();
        }
        return toReturn;
    }

    private SQLiteDatabase getDatabase(SolverPlusDatabaseHelper helper) {
        return helper.getWritableDatabase();
    }

}
