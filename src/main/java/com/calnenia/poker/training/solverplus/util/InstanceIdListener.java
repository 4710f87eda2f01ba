/*
 * Receives the Firebase Instance ID result and passes its token to a new PushTokenRegistrar, which
 * sends it to the server only if it differs from the last one sent. A null result is logged and
 * ignored.
 */
package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;

import com.calnenia.poker.training.solverplus.users.PushTokenRegistrar;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

public class InstanceIdListener implements OnSuccessListener<InstanceIdResult> {

    final Activity activity;

    public InstanceIdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(InstanceIdResult result) {

        if (result == null) {
            AppLog.warn("Firebase Instance ID toke NOT FOUND");
            return;
        }

        String token = result.getToken();
        AppLog.debug("Firebase Instance ID token: [" + token +"]");
        // Registration returns at once; any network work runs on the submitter thread.
        final PushTokenRegistrar pushTokenRegistrar = new PushTokenRegistrar(activity);
        pushTokenRegistrar.registerPushToken(token);
    }

}
