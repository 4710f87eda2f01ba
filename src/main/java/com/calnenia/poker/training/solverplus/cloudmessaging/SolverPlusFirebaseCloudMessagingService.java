/*
 * Handles incoming push messages and token refreshes. onMessageReceived takes the message's data map, reads
 * its "type" value and matches it to a CloudMessagingTopic. Live TV updates go to TvPushHandler
 * with the whole map, and loyalty discounts run a HeavyDiscountChecker. A message with no matching
 * topic falls back to a plain notification built from its notification fields. onNewToken passes each new
 * token to PushTokenRegistrar.
 */
package com.calnenia.poker.training.solverplus.cloudmessaging;

import com.calnenia.poker.training.solverplus.billing.HeavyDiscountChecker;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.users.PushTokenRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.calnenia.poker.training.solverplus.notifications.NotificationService;
import java.util.Map;
import ixlador.TvPushHandler;
import org.apache.commons.lang3.StringUtils;

public class SolverPlusFirebaseCloudMessagingService extends FirebaseMessagingService {
    public static final String TYPE_KEY = "type";

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String sender = remoteMessage.getFrom();
        String recipient = remoteMessage.getTo();
        // getData() holds the plain string extras, without the "google."/"gcm." keys
        Map<String, String> data = remoteMessage.getData();
        AppLog.info("#onMessageReceived: from [" + sender + "], to [" + recipient + "], data : " + data);
        String type = null;
        if (data.containsKey("type")) {
            type = data.get("type");
        } else {
            AppLog.warn("#onMessageReceived: no type specified... treating as generic message");
        }
        CloudMessagingTopic topic = CloudMessagingTopic.LOYALTY_DISCOUNTS;
        if (type != null) {
            // Surrounding whitespace is trimmed before matching, so " general " still finds
            // GENERAL.
            type = type.trim();
        }
        // The first constant in declaration order whose key occurs anywhere in the type wins.
        // Example: "solver_tv_live_general" contains both "solver_tv_live" and "general", but
        // SOLVER_TV_LIVE is declared first and is chosen. When none matches, or
        // the type is blank, topic ends up null.
        CloudMessagingTopic[] values = CloudMessagingTopic.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i < length) {
                topic = values[i];
                if (StringUtils.isNotBlank(type) && type.contains(topic.getTopicKey())) {
                    break;
                }
                i++;
            } else {
                topic = null;
                break;
            }
        }
        // With no topic the message is treated as a plain notification. Its content exists only
        // when the message carries "gcm.n.e" = "1" or a "gcm.n.icon" (a notification payload).
        if (topic == null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // If no content could be built, the message is dropped without any notification.
            if (notification != null) {
                String body = notification.getBody();
                String title = notification.getTitle();
                AppLog.info("Message Notification title/Body: [" + title + "][" + body + "]");
                new NotificationService(this).fireCloudMessagingNotification(title, body);
                return;
            }
            return;
        }
        AppLog.info("#onMessageReceived: found topic [" + topic + "]");
        switch (topic) {
            case SOLVER_TV_LIVE:
                // The TV handler gets the whole data map, not just the type.
                new TvPushHandler(this).onTvUpdateReceived(data);
                return;
            case LOYALTY_DISCOUNTS:
                new HeavyDiscountChecker(this).checkHeavyDiscounts();
                return;
            case GENERAL:
                break;
            default:
                AppLog.warn("Not able to handle topic [" + topic + "] yet... ignoring");
                return;
        }
    }

    @Override
    public final void onNewToken(String token) {
        AppLog.info("Refreshed token: " + token);
        // Each new token is handed to a new PushTokenRegistrar.
        new PushTokenRegistrar(this).registerPushToken(token);
    }
}
