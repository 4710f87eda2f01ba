package com.calnenia.poker.training.solverplus.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnenia.poker.training.solverplus.sqlite.migrations.Migration0001;
import com.calnenia.poker.training.solverplus.sqlite.migrations.Migration0002;
import com.calnenia.poker.training.solverplus.sqlite.migrations.Migration0003;
import com.calnenia.poker.training.solverplus.sqlite.migrations.Migration0006;
import com.calnenia.poker.training.solverplus.sqlite.migrations.Migration0007;
import com.calnenia.poker.training.solverplus.sqlite.migrations.Migration008;
import com.calnenia.poker.training.solverplus.sqlite.migrations.Migration009;
import com.calnenia.poker.training.solverplus.sqlite.migrations.Migration010;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;

public class SolverPlusDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "com.calnenia.poker.training.solverplus.db";
    private static final int DATABASE_VERSION = 10;

    private static final MigrationTo[] migrations = new MigrationTo[]{
            new Migration0001(),
            new Migration0002(),
            new Migration0003(),
            new Migration0006(),
            new Migration0007(),
            new Migration008(),
            new Migration009(),
            new Migration010()
    };

    private final Context context;

    public static synchronized SolverPlusDatabaseHelper getInstance(Context context) {
        return new SolverPlusDatabaseHelper(context, DATABASE_NAME);
    }

    private SolverPlusDatabaseHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        synchronized (DatabaseCommandExecutor.class) {
            for (MigrationTo migrationTo : migrations) {
                int toVersion = migrationTo.toVersion();
                if (DATABASE_VERSION >= toVersion) {
                    SolverPlusLogger.i("Performing database #onCreate migration for version [" + toVersion + "]");
                    migrationTo.onUpgrade(sqLiteDatabase, context);
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        synchronized (DatabaseCommandExecutor.class) {
            for (MigrationTo migrationTo : migrations) {
                int toVersion = migrationTo.toVersion();
                if (toVersion <= newVersion && toVersion > oldVersion) {
                    SolverPlusLogger.i("Performing database #onUpgrade migration for version [" + toVersion + "]");
                    migrationTo.onUpgrade(sqLiteDatabase, context);
                }
            }
        }
    }

}
