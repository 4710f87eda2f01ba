package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.internal.firebase_remote_config.e2_2;
import com.google.android.gms.internal.firebase_remote_config.h2_2;
import com.google.android.gms.internal.firebase_remote_config.z1_2;

public class RemoteConfigListener implements q3.d_2 {

    final Activity activity;
    final x4.a_2 firebaseRemoteConfig;

    public RemoteConfigListener(x4.a_2 firebaseRemoteConfig, Activity activity) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.activity = activity;
    }

    @Override
    public final void a(q3.p_2 task) {

        if (task.i()) {
            AppLog.info("Successfully fetched firebase remote config");
            // Activate the fetched config if it is newer than the active one
            x4.a_2 remoteConfig = this.firebaseRemoteConfig;
            z1_2 activeConfigCache = remoteConfig.e;
            e2_2 fetchedContainer = remoteConfig.d.c();
            if (fetchedContainer != null) {
                e2_2 activeContainer = activeConfigCache.c();
                if (activeContainer == null || !fetchedContainer.c.equals(activeContainer.c)) {
                    synchronized (activeConfigCache) {
                        activeConfigCache.c = g.a_2.l(fetchedContainer);
                    }
                    activeConfigCache.b(fetchedContainer, false).d(remoteConfig.c, new x4.d_2(this.firebaseRemoteConfig));
                }
            }
        } else {
            AppLog.warn("Failed to fetch firebase remote config");
        }

        Activity activity = this.activity;
        x4.a_2 firebaseRemoteConfig = this.firebaseRemoteConfig;
        h2_2 runner = firebaseRemoteConfig.h;
        String standardPricingTierStr = h2_2.a(runner.a, "standard_pricing_tier");
        boolean found = standardPricingTierStr != null;
        if (!found) {
            standardPricingTierStr = h2_2.a(runner.b, "standard_pricing_tier");
            if (standardPricingTierStr == null) {
                standardPricingTierStr = "";
            }
        }

        runner = firebaseRemoteConfig.h;
        String heavyDiscountPricingTierStr = h2_2.a(runner.a, "heavy_discount_pricing_tier");
        found = heavyDiscountPricingTierStr != null;
        if (!found) {
            heavyDiscountPricingTierStr = h2_2.a(runner.b, "heavy_discount_pricing_tier");
            if (heavyDiscountPricingTierStr == null) {
                heavyDiscountPricingTierStr = "";
            }
        }

        LicenseManager licenseManager = new LicenseManager(activity);
        AppLog.info("standard_pricing_tier: [" + standardPricingTierStr + "],heavy_discount_pricing_tier: ["
                + heavyDiscountPricingTierStr +"],");

        boolean standardEnabled = z5.a_2.c(standardPricingTierStr);
        if (standardEnabled) {

            licenseManager.setStandardPricingTier(standardPricingTierStr);

        } else {
            // Clear SharedPref if not enabled
            SharedPreferences.Editor editor = licenseManager.getLicenseRegistry().edit();
            String disabledLowerCasePropertyKeyName = "STANDARD_PRICING_TIER";
            editor.remove(disabledLowerCasePropertyKeyName);
            editor.commit();

        }

        boolean heavyDiscountEnabled = z5.a_2.c(heavyDiscountPricingTierStr);
        if (heavyDiscountEnabled) {

            licenseManager.setHeavyDiscountPricingTier(heavyDiscountPricingTierStr);

        } else {
            // Clear SharedPref if not enabled
            SharedPreferences.Editor editor = licenseManager.getLicenseRegistry().edit();
            String disabledLowerCasePropertyKeyName = "HEAVY_DISCOUNT_PRICING_TIER";
            editor.remove(disabledLowerCasePropertyKeyName);
            editor.commit();

        }

    }

}
