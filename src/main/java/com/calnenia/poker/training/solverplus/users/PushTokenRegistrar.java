/*
 * Decides whether a push token needs sending and hands the work to a background TokenSubmitter.
 * The token is compared with the one last recorded as accepted by the server, and only a differing
 * token starts a submission. TokenSubmitter records the token only after a successful post, so a
 * failed post leaves the old value and the next call tries again.
 */
package com.calnenia.poker.training.solverplus.users;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.UserPreferences;

public class PushTokenRegistrar {

    private final static String SUBMIT_PATH = "users/device/submit";

    private final SolverPlusWebClient broker;
    private final UserPreferences userRegistry;
    private final Context context;

    public PushTokenRegistrar(Context context) {
        this.context = context;
        this.broker = new SolverPlusWebClient(context);
        this.userRegistry = new UserPreferences(context);
    }

    /**
     * Static accessors let TokenSubmitter reach the private web client and preferences of the
     * registrar that started it.
     */
    public static SolverPlusWebClient getBroker(PushTokenRegistrar pushTokenRegistrar) {
        return pushTokenRegistrar.broker;
    }

    public static UserPreferences getUserRegistry(PushTokenRegistrar pushTokenRegistrar) {
        return pushTokenRegistrar.userRegistry;
    }

    public final void registerPushToken(String pushNotificationToken) {

        String pushNotificationTokenFromPreferences = userRegistry.getPushNotificationTokenSubmittedToServer();
        boolean alreadySubmitted = pushNotificationTokenFromPreferences.equals(pushNotificationToken);
        if (alreadySubmitted) {
            AppLog.info("Already submitted this push notification");
            return;
        }

        // Returns at once; the network call runs on the new thread.
        TokenSubmitter tokenSubmitter = new TokenSubmitter(this, pushNotificationToken);
        tokenSubmitter.start();

    }

}
