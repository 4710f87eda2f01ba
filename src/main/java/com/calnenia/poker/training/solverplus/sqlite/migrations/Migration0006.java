/*
 * Version 6 step that marks the install again in the license registry and resets today's completed
 * lookup count to zero, leaving the database untouched.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.sqlite.MigrationTo;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;

public class Migration0006 implements MigrationTo {

    @Override
    public int toVersion() {
        return 6;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        new LicenseRegistry(context).markInstalled();
        // Unlike the version 7 step, this writes the count without calling updateCurrentDay first.
        new LookupTrackingRegistry(context).setCompletedToday(0L);
    }

}
