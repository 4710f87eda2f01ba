/*
 * Stores the device ID and the last push notification token sent to the server, in a private
 * preferences file separate from the settings file. Getters return an empty string until a value
 * has been stored. Setters commit synchronously, so a later read sees the new value.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {
    private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.UserRegistry";
    private static final String PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER = "PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER";
    private static final String DEVICE_ID = "DEVICE_ID";

    private final Context context;

    public UserPreferences(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);

        // An empty result cannot be told apart from an empty stored ID.
        return sharedPreferences.getString(DEVICE_ID, "");
    }

    public String getPushNotificationTokenSubmittedToServer() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        // Same empty-string default as the device ID when no token has been recorded.
        return sharedPreferences.getString(PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER, "");
    }

    public void setDeviceId(String deviceId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(DEVICE_ID, deviceId);

        editor.commit();
    }

    public void setPushNotificationTokenSubmittedToServer(String notificationToken) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PUSH_NOTIFICATION_TOKEN_SUBMITTED_TO_SERVER, notificationToken);

        editor.commit();
    }
}
