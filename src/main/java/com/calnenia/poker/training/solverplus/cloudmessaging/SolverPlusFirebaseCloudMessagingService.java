/*
 * Handles incoming push messages and token refreshes. e builds the message's data map once, reads
 * its "type" value and matches it to a CloudMessagingTopic. Live TV updates go to TvPushHandler
 * with the whole map, and loyalty discounts run a HeavyDiscountChecker. A message with no matching
 * topic falls back to a plain notification built from its notification fields. f passes each new
 * token to PushTokenRegistrar.
 */
package com.calnenia.poker.training.solverplus.cloudmessaging;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.h_2;

import com.calnenia.poker.training.solverplus.billing.HeavyDiscountChecker;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.users.PushTokenRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import billing.task.n_2;
import l1.NotificationHelper;
import q.d_2;
import ixlador.TvPushHandler;
import z5.StringUtils;

public class SolverPlusFirebaseCloudMessagingService extends FirebaseMessagingService {
    public static final String TYPE_KEY = "type";

    @Override
    public final void e(v4.b_2 remoteMessage) {
        Bundle bundle = remoteMessage.c;
        String string = bundle.getString("from");
        String string2 = bundle.getString("google.to");
        // Build the data map from the plain string extras on first access
        if (remoteMessage.d == null) {
            d_2 arrayMap2 = new d_2(0);
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    // Only String values are kept, and keys starting with "google." or "gcm." are
                    // left out, as are "from", "message_type" and "collapse_key". Example: extras
                    // {"type":"solver_tv_live", "gcm.n.title":"Hi", "from":"x"} give the map
                    // {"type":"solver_tv_live"}.
                    if (!str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        arrayMap2.put(str, str2);
                    }
                }
            }
            // Storing the map in remoteMessage.d means later reads reuse it instead of rebuilding
            // it.
            remoteMessage.d = arrayMap2;
        }
        d_2 arrayMap = remoteMessage.d;
        AppLog.info(h_2.q("#onMessageReceived: from [", string, "], to [", string2, "], data : ").append(StringUtils.describe(arrayMap)).toString());
        String str3 = null;
        if (arrayMap.containsKey("type")) {
            str3 = (String) arrayMap.get("type");
        } else {
            AppLog.warn("#onMessageReceived: no type specified... treating as generic message");
        }
        CloudMessagingTopic forKey = CloudMessagingTopic.LOYALTY_DISCOUNTS;
        if (str3 != null) {
            // Surrounding whitespace is trimmed before matching, so " general " still finds
            // GENERAL.
            str3 = str3.trim();
        }
        // The first constant in declaration order whose key occurs anywhere in the type wins.
        // Example: "solver_tv_live_general" contains both "solver_tv_live" and "general", but
        // SOLVER_TV_LIVE is declared first and is chosen. When none matches, or
        // StringUtils.hasText rejects the type, forKey ends up null.
        CloudMessagingTopic[] values = CloudMessagingTopic.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i < length) {
                forKey = values[i];
                if (StringUtils.hasText(str3) && str3.contains(forKey.getTopicKey())) {
                    break;
                }
                i++;
            } else {
                forKey = null;
                break;
            }
        }
        // With no topic the message is treated as a plain notification. Its content is built only
        // when remoteMessage.e is still null, and only if f3.a_2.j0 returns "1" for "gcm.n.e" or
        // something non-null for "gcm.n.icon".
        if (forKey == null) {
            if (remoteMessage.e == null) {
                n_2 notificationContent = null;
                if ("1".equals(f3.a_2.j0(bundle, "gcm.n.e")) || f3.a_2.j0(bundle, "gcm.n.icon") != null) {
                    a5.b_2 notificationParams = new a5.b_2(bundle);
                    notificationContent = new n_2();
                    Bundle bundle2 = (Bundle) notificationParams.d;
                    notificationContent.a = f3.a_2.j0(bundle2, "gcm.n.title");
                    f3.a_2.j0(bundle2, "gcm.n.title".concat("_loc_key"));
                    notificationParams.X("gcm.n.title");
                    notificationContent.b = f3.a_2.j0(bundle2, "gcm.n.body");
                    f3.a_2.j0(bundle2, "gcm.n.body".concat("_loc_key"));
                    notificationParams.X("gcm.n.body");
                    f3.a_2.j0(bundle2, "gcm.n.icon");
                    for (String str4 : new String[]{"gcm.n.sound2", "gcm.n.sound"}) {
                        if (!TextUtils.isEmpty(f3.a_2.j0(bundle2, str4))) {
                            break;
                        }
                    }
                    f3.a_2.j0(bundle2, "gcm.n.tag");
                    f3.a_2.j0(bundle2, "gcm.n.color");
                    f3.a_2.j0(bundle2, "gcm.n.click_action");
                    f3.a_2.j0(bundle2, "gcm.n.android_channel_id");
                    String[] strArr = {"gcm.n.link_android", "gcm.n.link"};
                    String link = null;
                    // gcm.n.link_android is tried before gcm.n.link, and the first non-empty value
                    // is taken.
                    for (int i2 = 0; i2 < 2; i2++) {
                        String notificationString = f3.a_2.j0(bundle2, strArr[i2]);
                        if (!TextUtils.isEmpty(notificationString)) {
                            link = notificationString;
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(link)) {
                        Uri.parse(link);
                    }
                }
                remoteMessage.e = notificationContent;
            }
            n_2 notificationContent2 = remoteMessage.e;
            // If no content could be built, the message is dropped without any notification.
            if (notificationContent2 != null) {
                String str6 = notificationContent2.b;
                String str7 = notificationContent2.a;
                AppLog.info("Message Notification title/Body: [" + str7 + "][" + str6 + "]");
                new NotificationHelper(this).show(str7, str6);
                return;
            }
            return;
        }
        AppLog.info("#onMessageReceived: found topic [" + forKey + "]");
        switch (forKey) {
            case SOLVER_TV_LIVE:
                // The TV handler gets the whole data map, not just the type.
                new TvPushHandler(this).onTvUpdateReceived(arrayMap);
                return;
            case LOYALTY_DISCOUNTS:
                new HeavyDiscountChecker(this).checkHeavyDiscounts();
                return;
            case GENERAL:
                break;
            default:
                AppLog.warn("Not able to handle topic [" + forKey + "] yet... ignoring");
                return;
        }
    }

    @Override
    public final void f(String str) {
        AppLog.info("Refreshed token: " + str);
        // Each token passed to f is handed to a new PushTokenRegistrar.
        new PushTokenRegistrar(this).registerPushToken(str);
    }
}
