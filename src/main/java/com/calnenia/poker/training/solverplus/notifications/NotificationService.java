/*
 * Posts the app's three kinds of system notifications (cloud message, discount offer, live TV) on
 * one shared channel. Each fire method builds an intent to a screen, wraps it with its parent
 * screens in a PendingIntent, and posts the notification under that kind's fixed id. On Android O
 * and later the channel must exist before anything is posted, and only the cloud-message path
 * creates it itself by calling initialize() first.
 */
package com.calnenia.poker.training.solverplus.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.calnenia.poker.training.solverplus.R;

// Screens are named, not linked, so that this class (used from the Application) builds without the screens
public class NotificationService {

    /**
     * Each kind posts under its own constant id, so a new notification of one kind replaces the
     * one already shown for that kind instead of stacking beside it.
     */
    private static final int NOTIFICATION_ID_CLOUD_MESSAGE = 42_87_04_00;

    private static final int NOTIFICATION_ID_DISCOUNTS = 2_38_739_70;

    private static final int NOTIFICATION_ID_SOLVER_LIVE_TV = 2_60_020_00;

    /**
     * The same id is used to create the channel in initialize() and to build every notification,
     * so the two must stay in step.
     */
    public static final String CHANNEL_ID = "com.calnenia.postflopplus.notification";

    private final Context context;

    public NotificationService(Context context) {
        this.context = context;
    }

    /**
     * Notification channels exist only from Android O (API 26), so older versions do nothing here.
     * Calling it again with the same id updates the existing channel's name and description rather
     * than adding another channel.
     */
    public void initialize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.notification_channel_main_title);
            String description = context.getString(R.string.notification_channel_main_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);

            channel.setDescription(description);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void fireCloudMessagingNotification(String title, String text) {
        // The other two fire methods do not call this, so on Android O and later they need the
        // channel to have been created beforehand.
        initialize();

        Intent resultIntent = new Intent().setClassName(context, "com.calnenia.poker.training.solverplus.BootstrapActivity");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        // Also pushes the target's declared parent activities, so pressing Back after tapping the
        // notification goes to a parent screen instead of leaving the app.
        stackBuilder.addNextIntentWithParentStack(resultIntent);

        // FLAG_IMMUTABLE is needed because recent Android versions reject PendingIntents that
        // declare no mutability. All three methods use request code 0, but their intents name
        // different activities, so each method gets its own PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0 /* Request code */, flags);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_general_push_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID_CLOUD_MESSAGE, notificationBuilder.build());
    }

    /**
     * Unlike the other two, title and text come from string resources, so callers pass nothing.
     */
    public void fireHeavyDiscountsNotification() {
        Intent resultIntent = new Intent().setClassName(context, "com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addNextIntentWithParentStack(resultIntent);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0 /* Request code */, flags);

        String description = context.getString(R.string.notification_heavydiscounts_description);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_huge_discounts_bg)
                .setContentTitle(context.getString(R.string.notification_heavydiscounts_title))
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID_DISCOUNTS, notificationBuilder.build());
    }

    public void fireSolverLiveTvNotification(String title, String text) {
        Intent resultIntent = new Intent().setClassName(context, "com.calnenia.poker.training.solverplus.ui.streaming.SolverTvActivity");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addNextIntentWithParentStack(resultIntent);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, flags);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_solver_tv)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID_SOLVER_LIVE_TV, notificationBuilder.build());
    }

}
