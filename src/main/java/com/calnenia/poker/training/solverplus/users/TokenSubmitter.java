package com.calnenia.poker.training.solverplus.users;

import b5.w_2;

import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.util.AppLog;

import java.io.IOException;

import y4.m_2;
import y4.o_2;
import y4.q_2;
import y4.s_2;
import y4.t_2;

public class TokenSubmitter extends Thread {

    final String pushNotificationToken;
    final PushTokenRegistrar pushTokenRegistrar;

    public TokenSubmitter(PushTokenRegistrar pushTokenRegistrar, String pushNotificationToken) {
        this.pushTokenRegistrar = pushTokenRegistrar;
        this.pushNotificationToken = pushNotificationToken;
    }

    @Override
    public final void run() {
        String userId = PushTokenRegistrar.getUserRegistry(pushTokenRegistrar).getDeviceId();
        AppLog.info("Attempting to submit for userId: [" + userId + "] the push token : " + pushNotificationToken);

        DeviceRegistration deviceRegistration = new DeviceRegistration();
        deviceRegistration.setUserId(userId);
        deviceRegistration.setPushNotificationToken(pushNotificationToken);
        deviceRegistration.setPlatform(Platform.ANDROID_GOOGLE);
        String requestBodyContent = d2.b_2.c(deviceRegistration);

        SolverPlusWebClient broker = PushTokenRegistrar.getBroker(pushTokenRegistrar);
        boolean successfullySubmitted = false;
        try {
            final o_2 client = SolverPlusWebClient.createHttpClient();
            String submitLastSeenDataUrl = broker.getWebServiceUrl() + "/" + "users/device/submit";

            final s_2 requestBody = g.a_2.i(
                    m_2.a("text/plain; charset=\"UTF-8\""),
                    requestBodyContent);
            final com.google.firebase.iid.m_2 requestBuilder = new com.google.firebase.iid.m_2(5);
            requestBuilder.p(submitLastSeenDataUrl);
            requestBuilder.i("POST", requestBody);
            final q_2 request = requestBuilder.a();

            t_2 response = new w_2(client, request).a();

            String responseBody = response.g_3.t();
            int responseCode = response.d;

            if (response.e()) {
                successfullySubmitted = true;
            } else {
                AppLog.warn("Failed to postContentWithHttpPost with responseCode [" + responseCode + "] and body : " + responseBody);
            }
        } catch (IOException e) {
            AppLog.warn("Failed to postContent");
        }

        if (successfullySubmitted) {
            AppLog.info("Successfully submitted push notification token [" + pushNotificationToken + "] to server.");
            PushTokenRegistrar.getUserRegistry(pushTokenRegistrar).setPushNotificationTokenSubmittedToServer(pushNotificationToken);
        } else {
            AppLog.warn("Failed to submit push notification token [" + pushNotificationToken + "] to server.");

        }

    }

}
