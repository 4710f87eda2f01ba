/*
 * Version 8 step that generates a fresh random device id and stores it in the user registry.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.sqlite.MigrationTo;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.UserRegistry;

import java.util.UUID;

public class Migration008 implements MigrationTo {

    @Override
    public int toVersion() {
        return 8;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        // The regex strips the four hyphens from the 36-character UUID text, which leaves 32 hex
        // characters; each run produces a different id.
        String deviceId = UUID.randomUUID().toString().replaceAll("[^a-zA-Z0-9]", "");
        SolverPlusLogger.i("Userid will be: " + deviceId);
        UserRegistry registry = new UserRegistry(context);
        registry.setDeviceId(deviceId);
    }

}
