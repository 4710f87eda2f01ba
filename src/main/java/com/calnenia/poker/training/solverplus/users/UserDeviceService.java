/*
 * Registers this device's push notification token with the server, skipping any token the
 * UserRegistry already records as submitted. submit first checks that record. It then starts a
 * background thread that builds a UserDevice from the registry's device ID, the token and the
 * ANDROID_GOOGLE platform, serializes it to JSON and posts it to the submit path through the
 * broker. Only a successful post stores the token in the registry, so after a failed post the next
 * call with the same token tries again.
 */
package com.calnenia.poker.training.solverplus.users;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.SolverPlusServerBroker;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.UserRegistry;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

public class UserDeviceService {

    private static final String SUBMIT_PATH = "users/device/submit";

    private final SolverPlusServerBroker broker;
    private final UserRegistry userRegistry;
    private final Context context;

    public UserDeviceService(Context context) {
        this.context = context;
        this.broker = new SolverPlusServerBroker(context);
        this.userRegistry = new UserRegistry(context);
    }

    public void submit(final String pushNotificationToken) {
        if (userRegistry.getPushNotificationTokenSubmittedToServer().equals(pushNotificationToken)) {
            SolverPlusLogger.i("Already submitted this push notification");
            return;
        }
        // The network call runs off the calling thread, so submit returns before the post finishes
        // and the caller never learns the outcome.
        new Thread() {
            @Override
            public void run() {
                String userId = userRegistry.getDeviceId();
                SolverPlusLogger.i("Attempting to submit for userId: [" + userId + "] the push token : " + pushNotificationToken);
                UserDevice userDevice = new UserDevice();
                userDevice.setUserId(userId);
                userDevice.setPushNotificationToken(pushNotificationToken);
                userDevice.setPlatform(UserDevicePlatform.ANDROID_GOOGLE);
                String json = JsonHandler.toJson(userDevice);
                if (broker.postContentWithHttpPost(SUBMIT_PATH, json)) {
                    SolverPlusLogger.i("Successfully submitted push notification token [" + pushNotificationToken + "] to server.");
                    userRegistry.setPushNotificationTokenSubmittedToServer(pushNotificationToken);
                } else {
                    SolverPlusLogger.w("Failed to submit push notification token [" + pushNotificationToken + "] to server.");
                }
            }
        }.start();
    }
}
