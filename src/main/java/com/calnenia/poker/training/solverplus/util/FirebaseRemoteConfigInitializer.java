/*
 * Starts two independent asynchronous Firebase tasks from an Activity. The first fetches the
 * instance ID token and submits it to the server through UserDeviceService. The second loads the
 * XML defaults and fetches remote config, activating the fetched values only on success. It then
 * always copies the two pricing-tier strings into LicenseRegistry, so after a failed fetch the
 * registry receives the previously active or default values. initialize returns at once without
 * waiting for either task.
 */
package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.users.UserDeviceService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.apache.commons.lang3.StringUtils;

public class FirebaseRemoteConfigInitializer {

    /**
     * Both tasks are asynchronous, so their callbacks may finish in either order.
     */
    public static void initialize(final Activity activity) {
        spitOutFirebaseInstanceId(activity);
        initializeRemoteConfigurations(activity);
    }

    /**
     * Logs the Firebase instance ID token and submits it to the server.
     */
    private static void spitOutFirebaseInstanceId(final Activity activity) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // Only success is listened for; if the instance ID task fails, nothing is
                        // logged or submitted.
                        if (instanceIdResult == null) {
                            SolverPlusLogger.w("Firebase Instance ID toke NOT FOUND");
                        } else {
                            String token = instanceIdResult.getToken();
                            SolverPlusLogger.d("Firebase Instance ID token: [" + token + "]");

                            // Submit push notification token to the server
                            UserDeviceService userDeviceService = new UserDeviceService(activity);
                            userDeviceService.submit(token);
                        }
                    }
                });
    }

    private static void initializeRemoteConfigurations(final Activity activity) {
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
        // Defaults are set before the fetch, so getString yields the XML values until fetched
        // values have been activated.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // The argument is the cache expiration passed to fetch. Registering the listener with the
        // activity ties it to that activity's lifecycle, so the callback is dropped once the
        // activity stops.
        firebaseRemoteConfig.fetch(TimeUtil.ONE_HOUR).addOnCompleteListener(activity, new OnCompleteListener<Void>() {

            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    SolverPlusLogger.i("Successfully fetched firebase remote config");
                    firebaseRemoteConfig.activateFetched();
                } else {
                    SolverPlusLogger.w("Failed to fetch firebase remote config");
                }

                FirebaseRemoteConfigInitializer.initializeWithRemoteConfig(activity, firebaseRemoteConfig);
            }
        });
    }

    /**
     * A blank or missing value clears the stored tier, so the registry never keeps a tier the
     * config no longer provides.
     */
    private static void initializeWithRemoteConfig(Activity activity, FirebaseRemoteConfig firebaseRemoteConfig) {
        String standardPricingTier = firebaseRemoteConfig.getString("standard_pricing_tier");
        String heavyDiscountPricingTier = firebaseRemoteConfig.getString("heavy_discount_pricing_tier");
        LicenseRegistry registry = new LicenseRegistry(activity);
        SolverPlusLogger.i("standard_pricing_tier: [" + standardPricingTier + "],heavy_discount_pricing_tier: [" + heavyDiscountPricingTier + "],");
        if (StringUtils.isNotBlank(standardPricingTier)) {
            registry.setStandardPricingTier(standardPricingTier);
        } else {
            registry.clearStandardPricingTier();
        }

        if (StringUtils.isNotBlank(heavyDiscountPricingTier)) {
            registry.setHeavyDiscountPricingTier(heavyDiscountPricingTier);
        } else {
            registry.clearHeavyDiscountPricingTier();
        }
    }
}
