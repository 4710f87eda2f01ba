/*
 * Posts a device registration to the server on its own thread. run reads the device id from the
 * registrar's preferences, combines it with the token and the Android platform, and sends the JSON
 * as a plain-text POST. Only a 2xx response counts as success, and only then is the token saved as
 * submitted, which lets PushTokenRegistrar skip it next time.
 */
package com.calnenia.poker.training.solverplus.users;

import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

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
        String requestBodyContent = JsonHandler.toJson(deviceRegistration);

        SolverPlusWebClient broker = PushTokenRegistrar.getBroker(pushTokenRegistrar);
        boolean successfullySubmitted = false;
        try {
            // A fresh client is made per submission; the base URL comes from the registrar's web
            // client and the path follows a slash, giving base + "/users/device/submit".
            final OkHttpClient client = SolverPlusWebClient.createHttpClient();
            String submitLastSeenDataUrl = broker.getWebServiceUrl() + "/" + "users/device/submit";

            // The JSON is sent with a text/plain UTF-8 content type, not a JSON one.
            final RequestBody requestBody = RequestBody.create(
                    MediaType.parse("text/plain; charset=\"UTF-8\""),
                    requestBodyContent);
            final Request request = new Request.Builder().url(submitLastSeenDataUrl).post(requestBody).build();

            // execute blocks until the response or an IOException arrives, which is why the
            // submission runs off the caller's thread.
            Response response = client.newCall(request).execute();

            // The body is read before the status check so that a failed response can be logged
            // with its content.
            String responseBody = response.body().string();
            int responseCode = response.code();

            if (response.isSuccessful()) {
                successfullySubmitted = true;
            } else {
                AppLog.warn("Failed to postContentWithHttpPost with responseCode [" + responseCode + "] and body : " + responseBody);
            }
        } catch (IOException e) {
            // A network failure counts as unsubmitted; nothing is stored, so a later registration
            // with the same token tries again.
            AppLog.warn("Failed to postContent");
        }

        if (successfullySubmitted) {
            AppLog.info("Successfully submitted push notification token [" + pushNotificationToken + "] to server.");
            // Marks the token as sent, which makes later calls with the same token return early.
            PushTokenRegistrar.getUserRegistry(pushTokenRegistrar).setPushNotificationTokenSubmittedToServer(pushNotificationToken);
        } else {
            AppLog.warn("Failed to submit push notification token [" + pushNotificationToken + "] to server.");

        }

    }

}
