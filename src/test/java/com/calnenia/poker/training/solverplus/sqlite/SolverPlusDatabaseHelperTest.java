/*
 * Opens the app's database through the SolverPlusDatabaseHelper singleton and checks its version
 * and tables, along with the device id and install time written at start. It then marks the
 * database as version 9 and reruns DatabaseInitializer to check what the step to 10 clears and
 * what it keeps.
 */
package com.calnenia.poker.training.solverplus.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's start (SolverPlusApplication.onCreate -> DatabaseInitializer) creates the database at version 10. */
@RunWith(RobolectricTestRunner.class)
public class SolverPlusDatabaseHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Names of all tables, read from SQLite's sqlite_master catalogue; the try block closes the
     * cursor.
     */
    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    @Test
    public void appStartMigratesToVersion10() {
        SQLiteDatabase db = SolverPlusDatabaseHelper.getInstance(app).getReadableDatabase();
        assertEquals(10, db.getVersion());
        assertTrue(tables(db).containsAll(List.of("webservice_cache", "saved_hands")));
        db.close();

        // The device id is 32 lowercase hex characters.
        assertTrue(new UserPreferences(app).getDeviceId().matches("[0-9a-f]{32}"));
        long installed = new LicenseManager(app).getInstallationTime();
        // Installation was recorded within the last minute and not in the future.
        assertTrue(installed > System.currentTimeMillis() - 60_000 && installed <= System.currentTimeMillis());
    }

    @Test
    public void upgradeFrom9ClearsTheWebCacheAndKeepsTheDeviceId() {
        String deviceId = new UserPreferences(app).getDeviceId();
        SQLiteDatabase db = SolverPlusDatabaseHelper.getInstance(app).getWritableDatabase();
        // A cache row, so that the upgrade's clearing of the table can be seen.
        db.execSQL("insert into webservice_cache (created_on, path) values (?, ?)", new Object[] {1L, "training/structuredAvailableSpots"});
        // Lowering the stored version makes the next initialization treat the database as one at
        // version 9 to be upgraded.
        db.setVersion(9);
        db.close();

        DatabaseInitializer.initialize(app);

        db = SolverPlusDatabaseHelper.getInstance(app).getReadableDatabase();
        assertEquals(10, db.getVersion());
        try (Cursor c = db.rawQuery("select count(*) from webservice_cache", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        db.close();
        // The device id read before the upgrade is unchanged after it.
        assertEquals(deviceId, new UserPreferences(app).getDeviceId());
    }
}
