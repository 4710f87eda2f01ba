/*
 * Version 1 step that records the install in the license registry; it touches no table and ignores
 * the database handle it receives.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.sqlite.MigrationTo;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;

public class Migration0001 implements MigrationTo {

    @Override
    public int toVersion() {
        return 1;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        LicenseRegistry licenseRegistry = new LicenseRegistry(context);
        licenseRegistry.markInstalled();
    }

}
