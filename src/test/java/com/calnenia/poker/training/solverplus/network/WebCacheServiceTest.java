/*
 * Exercises SolverPlusWebClient's cached GET against a local server whose base URL is written into
 * the settings before each test. The tests count how often the server saw the spots path. Each
 * cached path has a row in webservice_cache with a created_on time and a gzipped body file in
 * WebCacheFileStore's directory. ageCache rewinds created_on to make entries old. The tests cover
 * one-day freshness, refresh after that, the stale copy used when the server is gone, clearing,
 * the installation-time call and one-time push token submission.
 */
package com.calnenia.poker.training.solverplus.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Environment;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;
import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.poker.training.solverplus.users.PushTokenRegistrar;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.calnenia.poker.training.solverplus.util.TimeUnits;
import com.calnenia.poker.training.solverplus.util.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import stubs.server.StandInServer;

/** The web client and its one-day cache against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class WebCacheServiceTest {

    private static final String PATH = "training/preflop/structuredAvailablePreflopSpots";

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Storage is reported as mounted before any request so that the cache's body files can be
        // written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StandInServer.start(0);
        new SettingsStore(app).setSolverPlusServerBaseUrl(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int served() {
        // Only requests ending in the spots path are counted, so other calls in a test do not
        // change the number.
        return (int) server.requests.stream().filter(r -> r.endsWith(PATH)).count();
    }

    private void ageCache(long ageMillis) {
        new DatabaseCommandExecutor(app).execute(new DatabaseCommand<Void>() {
            @Override
            public Void execute() {
                // The update has no where clause, so every cached row gets created_on = now minus
                // ageMillis. Just over TimeUnits.ONE_DAY makes every entry expired on its next
                // read.
                getDatabase().execSQL("update webservice_cache set created_on = ?", new Object[] {System.currentTimeMillis() - ageMillis});
                return null;
            }
        });
    }

    @Test
    public void secondGetIsServedFromCacheAndStaleCopyIsUsedWhenServerIsDown() throws Exception {
        SolverPlusWebClient client = new SolverPlusWebClient(app);
        String first = client.getCached(PATH);
        assertTrue(first.contains("\"sId\":\"MTT-25-6\""));
        // The identical second get must not reach the server: two calls, one request served.
        assertEquals(first, client.getCached(PATH));
        assertEquals(1, served());
        File cacheDir = new WebCacheFileStore(app).getDirectory();
        // The body is kept gzipped under the cache directory; the test expects this exact relative
        // path for the first cached entry.
        assertTrue(new File(cacheDir, "1/0/1.json.gz").isFile());

        // older than a day: refreshed from the server, one row kept
        ageCache(TimeUnits.ONE_DAY + 1000);
        assertEquals(first, client.getCached(PATH));
        // An entry older than a day causes a new request, raising the count to 2, while the
        // returned body is unchanged.
        assertEquals(2, served());

        // expired and the server down: the stale copy is used and its life extended
        ageCache(TimeUnits.ONE_DAY + 1000);
        server.stop();
        assertEquals(first, client.getCached(PATH));
        CachedResponse cached = new WebCacheService(app).getCache(PATH);
        // isExpired being false shows the failed fetch rewrote the entry's time instead of leaving
        // it more than a day old.
        assertFalse(cached.isExpired());

        // A path never cached has nothing to fall back on once the server is stopped, so getCached
        // throws FetchFailedException; fail is reached only if it returns.
        try {
            client.getCached("training/structuredAvailableSpots");
            fail("nothing cached and no server");
        } catch (FetchFailedException expected) {
        }
    }

    @Test
    public void clearingTheCacheEmptiesTableAndFiles() throws Exception {
        SolverPlusWebClient client = new SolverPlusWebClient(app);
        client.getCached(PATH);
        WebCacheService cache = new WebCacheService(app);
        assertNotNull(cache.getCache(PATH));

        // clear drops the rows and deletes the whole cache directory, so the next get goes to the
        // server again and the count reaches 2.
        cache.clear();

        assertNull(cache.getCache(PATH));
        assertFalse(new WebCacheFileStore(app).getDirectory().exists());
        client.getCached(PATH);
        assertEquals(2, served());
    }

    @Test
    public void installTimeIsReturnedOnlyForAKnownDevice() {
        SolverPlusWebClient client = new SolverPlusWebClient(app);
        // The first call for a device returns null. The same call repeated returns a time no later
        // than now, so the first call registers the device.
        assertNull(client.getTimeOfInstallation("device-1"));
        Long known = client.getTimeOfInstallation("device-1");
        assertNotNull(known);
        assertTrue(known <= System.currentTimeMillis());
        // The token parameter is the device id with a fixed suffix appended.
        assertTrue(server.requests.contains("/solverplus_v12/registerTimeOfInstallation?token=device-1solverplus"));
    }

    @Test
    public void pushTokenIsSubmittedOnce() throws Exception {
        UserPreferences user = new UserPreferences(app);
        new PushTokenRegistrar(app).registerPushToken("token-1");
        // Submission finishes later, so the loop polls up to 100 times at 50 ms each, about five
        // seconds, until UserPreferences holds the token.
        for (int i = 0; i < 100 && !"token-1".equals(user.getPushNotificationTokenSubmittedToServer()); i++) {
            Thread.sleep(50);
        }
        assertEquals("token-1", user.getPushNotificationTokenSubmittedToServer());
        new PushTokenRegistrar(app).registerPushToken("token-1");
        // The 200 ms pause gives a second submission time to reach the server before the count is
        // checked; exactly one submit request is expected.
        Thread.sleep(200);
        assertEquals(1, server.requests.stream().filter(r -> r.endsWith("users/device/submit")).count());
    }
}
