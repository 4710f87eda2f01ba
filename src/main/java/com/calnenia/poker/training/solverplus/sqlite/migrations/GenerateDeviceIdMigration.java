/*
 * Migration version 8 creates a random device id and saves it through UserPreferences.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.UserPreferences;

import java.util.UUID;

import migration.Migration;

public class GenerateDeviceIdMigration implements Migration {

    @Override
    public int getVersion() {
        return 8;
    }

    @Override
    public void migrate(SQLiteDatabase db, Context context) {
        UUID uuid = UUID.randomUUID();
        String randomUUIDString = uuid.toString();
        // Removing every non-alphanumeric character drops the four hyphens, so a 36-character
        // xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx UUID becomes a 32-character hex string.
        String deviceId = randomUUIDString.replaceAll("[^a-zA-Z0-9]", "");
        AppLog.info("Userid will be: " + deviceId);

        UserPreferences userPreferences = new UserPreferences(context);
        userPreferences.setDeviceId(deviceId);
    }
}
