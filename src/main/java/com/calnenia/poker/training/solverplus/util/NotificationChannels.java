/*
 * Static helpers for notification channels, vibration effects, broadcast receiver registration and
 * TextView auto-sizing. The factories only build NotificationChannel objects with fixed IDs;
 * registering them with a NotificationManager is left to the caller, and the getters look channels
 * up by the same IDs. The platform APIs called here date from API 26, so callers must guard by
 * version, as Haptics does.
 */
package com.calnenia.poker.training.solverplus.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.VibrationEffect;
import android.widget.TextView;

public abstract class NotificationChannels {

    private static final String PUSH_NOTIFICATION_CHANNEL_ID = "com.calnenia.postflopplus.notification";
    private static final String AVAILABILITY_NOTIFICATION_CHANNEL_ID = "com.google.android.gms.availability";
    private static final String FCM_FALLBACK_NOTIFICATION_CHANNEL_ID = "fcm_fallback_notification_channel";

    public static void ensureChannels() {
        // No-op.
    }

    /**
     * High importance, so notifications on this channel may make a sound and appear as heads-up.
     */
    public static NotificationChannel createAvailabilityChannel(String notificationChannelName) {
        return new NotificationChannel(
                AVAILABILITY_NOTIFICATION_CHANNEL_ID, notificationChannelName, NOTIFICATION_CHANNEL_HIGH);
    }

    /**
     * Default importance, the same as the push channel below.
     */
    public static NotificationChannel createFallbackChannel(String notificationChannelName) {
        return new NotificationChannel(
                FCM_FALLBACK_NOTIFICATION_CHANNEL_ID, notificationChannelName, NOTIFICATION_CHANNEL_DEFAULT);
    }

    public static NotificationChannel createPostflopChannel(String notificationChannelName) {
        return new NotificationChannel(
                PUSH_NOTIFICATION_CHANNEL_ID,
                notificationChannelName,
                NOTIFICATION_CHANNEL_DEFAULT);
    }

    /**
     * Returns null if no channel with this ID has been created yet, and likewise for the fallback
     * lookup.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel(AVAILABILITY_NOTIFICATION_CHANNEL_ID);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel(FCM_FALLBACK_NOTIFICATION_CHANNEL_ID);
    }

    /**
     * The amplitude is on the platform's 1 to 255 scale; the strong variant uses 150.
     */
    public static VibrationEffect createLightVibration(long durationMillis) {
        return VibrationEffect.createOneShot(durationMillis, 80);
    }

    public static VibrationEffect createStrongVibration(long durationMillis) {
        return VibrationEffect.createOneShot(durationMillis, 150);
    }

    /**
     * Only senders holding the billing library's broadcast permission can deliver to this
     * receiver. The null scheduler makes onReceive run on the main thread.
     */
    public static void registerPlayBillingReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter,
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void registerReceiver(Context context, BroadcastReceiver billingBroadcastManager, IntentFilter intentFilter, int flags) {
        context.registerReceiver(billingBroadcastManager, intentFilter, flags);
    }

    /**
     * The final 0 is TypedValue.COMPLEX_UNIT_PX, so the minimum, maximum and step are all in
     * pixels.
     */
    public static void setAutoSizeRange(TextView view, int minTextSize, int maxTextSize, int stepGranularity) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, stepGranularity, 0);
    }

    /**
     * Preset sizes are likewise read as pixels.
     */
    public static void setAutoSizePresets(TextView view, int[] presetSizes) {
        view.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, 0);
    }

    private static final int NOTIFICATION_CHANNEL_HIGH = NotificationManager.IMPORTANCE_HIGH;
    private static final int NOTIFICATION_CHANNEL_DEFAULT = NotificationManager.IMPORTANCE_DEFAULT;
}
