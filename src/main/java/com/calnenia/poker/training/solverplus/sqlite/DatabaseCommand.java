/*
 * Base class for a unit of database work that returns a T. The executor injects the database
 * before calling execute, and every cursor opened through rawQuery or query is recorded so the
 * executor can close it afterwards.
 */
package com.calnenia.poker.training.solverplus.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseCommand<T> {

    private List<Cursor> cursors = new ArrayList<Cursor>();

    private SQLiteDatabase database;

    public List<Cursor> getCursors() {
        return cursors;
    }

    public Cursor rawQuery(String query, String[] args) {
        Cursor cursor = getDatabase().rawQuery(query, args);
        cursors.add(cursor);
        return cursor;
    }

    public Cursor query(String query, String[] args) {
        return rawQuery(query, args);
    }

    public abstract T execute();

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

}
