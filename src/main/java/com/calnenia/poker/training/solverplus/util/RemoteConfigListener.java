/*
 * Runs when a Firebase Remote Config fetch finishes and copies two pricing tier values into the
 * license settings. A successful fetch is activated first. Whether or not the fetch succeeded,
 * both keys are then read. A non-blank value is passed to the matching LicenseManager setter,
 * while a blank one removes the stored key from the license preferences.
 */
package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.apache.commons.lang3.StringUtils;

public class RemoteConfigListener implements OnCompleteListener<Boolean> {

    final Activity activity;
    final FirebaseRemoteConfig firebaseRemoteConfig;

    public RemoteConfigListener(FirebaseRemoteConfig firebaseRemoteConfig, Activity activity) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {

        if (task.isSuccessful()) {
            AppLog.info("Successfully fetched firebase remote config");
            // Activate the fetched config if it is newer than the active one
            this.firebaseRemoteConfig.activate();
        } else {
            AppLog.warn("Failed to fetch firebase remote config");
        }

        Activity activity = this.activity;
        FirebaseRemoteConfig firebaseRemoteConfig = this.firebaseRemoteConfig;
        // Active value, else the default, else ""
        String standardPricingTierStr = firebaseRemoteConfig.getString("standard_pricing_tier");

        String heavyDiscountPricingTierStr = firebaseRemoteConfig.getString("heavy_discount_pricing_tier");

        // A new LicenseManager is built for each callback; it supplies both the setters and the
        // preferences used for removal.
        LicenseManager licenseManager = new LicenseManager(activity);
        AppLog.info("standard_pricing_tier: [" + standardPricingTierStr + "],heavy_discount_pricing_tier: ["
                + heavyDiscountPricingTierStr +"],");

        // isNotBlank treats null, empty and whitespace-only strings as disabled, so an unset
        // remote key clears the tier.
        boolean standardEnabled = StringUtils.isNotBlank(standardPricingTierStr);
        if (standardEnabled) {

            licenseManager.setStandardPricingTier(standardPricingTierStr);

        } else {
            // Clear SharedPref if not enabled
            SharedPreferences.Editor editor = licenseManager.getLicenseRegistry().edit();
            String disabledLowerCasePropertyKeyName = "STANDARD_PRICING_TIER";
            editor.remove(disabledLowerCasePropertyKeyName);
            // commit writes synchronously, so the removal is on disk before the callback returns.
            editor.commit();

        }

        // Handled independently of the standard tier, so either tier can be set while the other is
        // cleared.
        boolean heavyDiscountEnabled = StringUtils.isNotBlank(heavyDiscountPricingTierStr);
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
