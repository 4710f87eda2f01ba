package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;

import com.google.firebase.iid.c0;

public class InstanceIdListener implements q3.f_2 {

    final Activity activity;

    public InstanceIdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void f(Object obj) {
        c0 result = (c0) obj;

        if (result == null) {
            AppLog.warn("Firebase Instance ID toke NOT FOUND");
            return;
        }

        String token = result.a;
        AppLog.debug("Firebase Instance ID token: [" + token +"]");
        final PushTokenRegistrar pushTokenRegistrar = new PushTokenRegistrar(activity);
        pushTokenRegistrar.registerPushToken(token);
    }

}
