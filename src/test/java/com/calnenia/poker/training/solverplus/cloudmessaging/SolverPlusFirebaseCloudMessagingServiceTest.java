/*
 * Drives SolverPlusFirebaseCloudMessagingService by calling its callbacks with hand-built
 * RemoteMessage bundles, then checks each outcome through the app's own stores and Robolectric's
 * shadow NotificationManager. The bundle's "type" entry picks the path. A live Solver TV message
 * is saved as the live schedule and notified unless that setting is off. A loyalty discount
 * message notifies only once a heavy discount tier is set. A bundle with no type becomes a plain
 * notification. A new token is posted to a local server whose base URL is written into the
 * settings first.
 */
package com.calnenia.poker.training.solverplus.cloudmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.ui.settings.ScreenStarter;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.calnenia.poker.training.solverplus.util.UserPreferences;
import com.google.firebase.messaging.RemoteMessage;

import ixlador.LiveSchedule;
import ixlador.ScheduleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StandInServer;

/** Each kind of push message reaches its result. */
@RunWith(RobolectricTestRunner.class)
public class SolverPlusFirebaseCloudMessagingServiceTest {

    private Application app;
    private SolverPlusFirebaseCloudMessagingService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // get() returns the service without running onCreate; each test then calls
        // onMessageReceived or onNewToken itself.
        service = Robolectric.buildService(SolverPlusFirebaseCloudMessagingService.class).get();
    }

    /**
     * Lists every notification posted through the shadow manager; Robolectric builds a fresh
     * application for each test, so counts start at zero.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing title into the text "null" instead of throwing, so a
        // missing title shows up as an assertion mismatch.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /**
     * Every field is put as a string, including the start and end times, which are epoch
     * milliseconds written as decimal text.
     */
    static Bundle tvPush(String title, long start, long end) {
        Bundle data = new Bundle();
        data.putString("type", "solver_tv_live");
        data.putString("title", title);
        data.putString("message", "Live now on Solver TV");
        data.putString("startTimeInMillisFromEpoch", String.valueOf(start));
        data.putString("endTimeInMillisFromEpoch", String.valueOf(end));
        data.putString("youtubeUrl", "https://www.youtube.com/watch?v=abc123");
        data.putString("channelName", "Solver+ Live");
        data.putString("youtubeChannelId", "UC123");
        data.putString("longHtmlDescription", "<p>River spots</p>");
        data.putString("streamingPlatformType", "youtube");
        data.putString("twitchChannel", "solverplus");
        return data;
    }

    @Test
    public void liveTvPushSavesTheScheduleAndNotifies() {
        // A start one minute in the past and an end one hour ahead put the stream inside its time
        // window when the message arrives.
        long now = System.currentTimeMillis();
        service.onMessageReceived(new RemoteMessage(tvPush("River study", now - 60000, now + 3600000)));

        LiveSchedule saved = new ScheduleService(app).getLiveSchedule();
        assertEquals("River study", saved.getTitle());
        // The saved video id is the v parameter of the watch URL in the bundle, abc123.
        assertEquals("abc123", saved.getVideoId());
        assertEquals(1, notifications().size());
        assertEquals("River study", title(notifications().get(0)));
    }

    @Test
    public void liveTvPushIsOnlySavedWhenNotificationsAreOff() {
        // Turning Solver TV notifications off must stop the notification but not the saving of the
        // schedule.
        new SettingsStore(app).setSolverTvNotificationsEnabled(false);
        long now = System.currentTimeMillis();
        service.onMessageReceived(new RemoteMessage(tvPush("Turn study", now - 60000, now + 3600000)));

        assertEquals("Turn study", new ScheduleService(app).getLiveSchedule().getTitle());
        assertEquals(0, notifications().size());
    }

    @Test
    public void loyaltyDiscountPushNotifiesOnlyInADiscountWindow() {
        Bundle data = new Bundle();
        data.putString("type", "loyalty_discounts");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, notifications().size());

        // With no tier set, the same bundle produced nothing. Once a heavy discount tier is
        // stored, it yields exactly one notification.
        new LicenseManager(app).setHeavyDiscountPricingTier("tier_50");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, notifications().size());
    }

    @Test
    public void newTokenIsSubmittedToTheServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // The base URL is set before onNewToken so that the token submission goes to this
            // server.
            new SettingsStore(app).setSolverPlusServerBaseUrl(server.getBaseUrl());
            service.onNewToken("token-42");
            UserPreferences user = new UserPreferences(app);
            // The submission completes later, so the test waits until UserPreferences records the
            // submitted token before checking which path the server received.
            ScreenStarter.waitFor(() -> "token-42".equals(user.getPushNotificationTokenSubmittedToServer()));
            assertTrue(server.requests.contains("/solverplus_v12/webservice/users/device/submit"));
        } finally {
            // Runs in finally so the server is stopped even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void messageWithoutTypeBecomesAPlainNotification() {
        Bundle data = new Bundle();
        // The gcm.n.* keys form the notification payload of an FCM message. With no "type" entry,
        // their title and body become the plain notification checked below.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New spots");
        data.putString("gcm.n.body", "Spin & Go trees are in");
        service.onMessageReceived(new RemoteMessage(data));

        assertEquals(1, notifications().size());
        assertEquals("New spots", title(notifications().get(0)));
        assertTrue(String.valueOf(notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Spin"));
    }
}
