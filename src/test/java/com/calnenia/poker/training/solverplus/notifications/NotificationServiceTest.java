/*
 * Checks that the notification channel is already registered once the application has started,
 * before anything posts. It also checks that fireCloudMessagingNotification posts on that channel
 * with the given title and a content intent that targets BootstrapActivity. The shadow
 * PendingIntent exposes the intent it was built from, so the target class can be compared by name.
 */
package com.calnenia.poker.training.solverplus.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start creates the notification channel; a cloud message becomes a notification that opens the launcher. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void channelExistsFromStartAndCloudMessageNotificationOpensTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(NotificationService.CHANNEL_ID));

        new NotificationService(app).fireCloudMessagingNotification("Live now", "Solver TV has started");

        // This is the only notification posted in the test, so index 0 is the one just fired.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(NotificationService.CHANNEL_ID, notification.getChannelId());
        assertEquals("Live now", shadowOf(notification).getContentTitle());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals("com.calnenia.poker.training.solverplus.BootstrapActivity", opened.getComponent().getClassName());
    }
}
