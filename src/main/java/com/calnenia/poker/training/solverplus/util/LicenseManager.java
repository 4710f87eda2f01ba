package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.poker.training.solverplus.billing.HeavyDiscountStatus;
import com.calnenia.poker.training.solverplus.promotions.Promotion;

import java.util.Date;

/**
 * The licence registry (called LicenseManager and, in older files, LicenseRegistry): the app's licence preferences.
 * Written from its callers. The app counts as upgraded only through a purchase record that the Play billing queries
 * found (IS_SUBSCRIPTION / IS_LIFETIME, marked and revoked by the billing service on every licence refresh).
 */
public class LicenseManager {

    public static final String PREFERENCE_FILE = "com.calnenia.solverplus.preferences.LicenseRegistry";

    private static final String IS_SUBSCRIPTION = "IS_SUBSCRIPTION";
    private static final String IS_LIFETIME = "IS_LIFETIME";
    private static final String EASTER_EGG_UNLOCK_UPGRADE = "EASTER_EGG_UNLOCK_UPGRADE";
    private static final String TIME_OF_INSTALLATION = "TIME_OF_INSTALLATION";
    private static final String FREE_TRIAL_OFFER_SHOWN_AT = "FREE_TRIAL_OFFER_SHOWN_AT";
    private static final String FREE_TRIAL_OFFER_SHOWN_COUNT = "FREE_TRIAL_OFFER_SHOWN_COUNT";
    private static final String INTRODUCTORY_OFFER_SHOWN_AT = "INTRODUCTORY_OFFER_SHOWN_AT";
    private static final String SHOW_TUTORIAL_LAST_DISMISSED = "SHOW_TUTORIAL_LAST_DISMISSED";
    private static final String STANDARD_PRICING_TIER = "STANDARD_PRICING_TIER";
    private static final String HEAVY_DISCOUNT_PRICING_TIER = "HEAVY_DISCOUNT_PRICING_TIER";
    private static final String HEAVY_DISCOUNT_STARTED_AT = "HEAVY_DISCOUNT_STARTED_AT";
    private static final String PROMOTION_LABEL = "PROMOTION_LABEL";
    private static final String PROMOTION_START_TIME = "PROMOTION_START_TIME";
    private static final String PROMOTION_DURATION = "PROMOTION_DURATION";

    /** Free GTO / preflop lookups a day without an upgrade. */
    public static final long FREE_TRAINING_PER_DAY = 5;
    /** The weekly trial offer: from the second day of use, at most 3 times, at least 3 days apart. */
    private static final long WEEKLY_TRIAL_MIN_DAYS_INSTALLED = 1;
    private static final int WEEKLY_TRIAL_MAX_SHOWN = 3;
    private static final long WEEKLY_TRIAL_INTERVAL = 3 * TimeUnits.ONE_DAY;
    /** The introductory offer follows once the weekly trial offer has been declined as often as it is shown. */
    private static final long INTRODUCTORY_OFFER_MIN_DAYS_INSTALLED = 7;
    /** The refer-friend / tutorial card comes back a week after it was closed. */
    private static final long TUTORIAL_DISMISS_INTERVAL = 7 * TimeUnits.ONE_DAY;
    /** A heavy discount runs for one day from the moment its pricing tier arrived. */
    private static final long HEAVY_DISCOUNT_WINDOW = TimeUnits.ONE_DAY;

    private final Context context;

    public LicenseManager(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /** Same preferences, under the name the newer files use. */
    public SharedPreferences getLicenseRegistry() {
        return getPreferences();
    }

    // ---------------------------------------------------------------- purchase state

    public boolean isUpgraded() {
        return isLifetime() || isSubscription();
    }

    public boolean isLifetime() {
        return getPreferences().getBoolean(IS_LIFETIME, false);
    }

    public boolean isSubscription() {
        return getPreferences().getBoolean(IS_SUBSCRIPTION, false);
    }

    /** The hidden unlock of the About / upgrade screens. It is shown on the profile but unlocks nothing. */
    public boolean isEasterEggModeEnabled() {
        return getPreferences().getBoolean(EASTER_EGG_UNLOCK_UPGRADE, false);
    }

    public void markSubscriptionPurchased() {
        putBoolean(IS_SUBSCRIPTION, true);
    }

    public void markLifetimePurchased() {
        putBoolean(IS_LIFETIME, true);
    }

    public void revokeSubscriptionPurchased() {
        putBoolean(IS_SUBSCRIPTION, false);
    }

    public void revokeLifetimePurchased() {
        putBoolean(IS_LIFETIME, false);
    }

    public long getFreeTrainingPerDay() {
        return FREE_TRAINING_PER_DAY;
    }

    // ---------------------------------------------------------------- installation

    public void markInstalled() {
        if (!getPreferences().contains(TIME_OF_INSTALLATION)) {
            setTimeOfInstallation(System.currentTimeMillis());
        }
    }

    public void setTimeOfInstallation(long timeOfInstallation) {
        getPreferences().edit().putLong(TIME_OF_INSTALLATION, timeOfInstallation).commit();
    }

    /** Time of installation in ms from epoch; recorded now if it was never recorded. */
    public long getInstallationTime() {
        markInstalled();
        return getPreferences().getLong(TIME_OF_INSTALLATION, System.currentTimeMillis());
    }

    public long getDurationSinceInstalledInMilliseconds() {
        return System.currentTimeMillis() - getInstallationTime();
    }

    public long getDaysInstalled() {
        return getDurationSinceInstalledInMilliseconds() / TimeUnits.ONE_DAY;
    }

    // ---------------------------------------------------------------- offers and cards

    public int getWeeklyTrialShownCount() {
        return getPreferences().getInt(FREE_TRIAL_OFFER_SHOWN_COUNT, 0);
    }

    public boolean isTimeToShowWeeklyTrial() {
        if (isUpgraded() || getDaysInstalled() < WEEKLY_TRIAL_MIN_DAYS_INSTALLED
                || getWeeklyTrialShownCount() >= WEEKLY_TRIAL_MAX_SHOWN) {
            return false;
        }
        long lastShown = getPreferences().getLong(FREE_TRIAL_OFFER_SHOWN_AT, 0L);
        return System.currentTimeMillis() - lastShown > WEEKLY_TRIAL_INTERVAL;
    }

    public boolean isTimeToShowIntroductoryOffer() {
        if (isUpgraded() || getDaysInstalled() < INTRODUCTORY_OFFER_MIN_DAYS_INSTALLED
                || getWeeklyTrialShownCount() < WEEKLY_TRIAL_MAX_SHOWN) {
            return false;
        }
        long lastShown = Math.max(getPreferences().getLong(FREE_TRIAL_OFFER_SHOWN_AT, 0L),
                getPreferences().getLong(INTRODUCTORY_OFFER_SHOWN_AT, 0L));
        return System.currentTimeMillis() - lastShown > WEEKLY_TRIAL_INTERVAL;
    }

    public void markIntroductoryOfferShown() {
        getPreferences().edit().putLong(INTRODUCTORY_OFFER_SHOWN_AT, System.currentTimeMillis()).commit();
    }

    public boolean isShowTutorialEnabled() {
        long lastDismissed = getPreferences().getLong(SHOW_TUTORIAL_LAST_DISMISSED, 0L);
        return System.currentTimeMillis() - lastDismissed > TUTORIAL_DISMISS_INTERVAL;
    }

    public void markReferFriendDismissed() {
        getPreferences().edit().putLong(SHOW_TUTORIAL_LAST_DISMISSED, System.currentTimeMillis()).commit();
    }

    // ---------------------------------------------------------------- pricing tiers (remote config)

    public String getStandardPricingTier() {
        return getPreferences().getString(STANDARD_PRICING_TIER, null);
    }

    public void setStandardPricingTier(String tier) {
        getPreferences().edit().putString(STANDARD_PRICING_TIER, tier).commit();
    }

    public void clearStandardPricingTier() {
        getPreferences().edit().remove(STANDARD_PRICING_TIER).commit();
    }

    public String getHeavyDiscountPricingTier() {
        return getPreferences().getString(HEAVY_DISCOUNT_PRICING_TIER, null);
    }

    /** A new heavy-discount tier opens a new discount window. */
    public void setHeavyDiscountPricingTier(String tier) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (!tier.equals(getHeavyDiscountPricingTier())) {
            editor.putLong(HEAVY_DISCOUNT_STARTED_AT, System.currentTimeMillis());
        }
        editor.putString(HEAVY_DISCOUNT_PRICING_TIER, tier).commit();
    }

    public void clearHeavyDiscountPricingTier() {
        getPreferences().edit().remove(HEAVY_DISCOUNT_PRICING_TIER).remove(HEAVY_DISCOUNT_STARTED_AT).commit();
    }

    public HeavyDiscountStatus getHeavyDiscountWindow() {
        if (isUpgraded() || getHeavyDiscountPricingTier() == null) {
            return HeavyDiscountStatus.disabled();
        }
        long startedAt = getPreferences().getLong(HEAVY_DISCOUNT_STARTED_AT, 0L);
        long remaining = startedAt + HEAVY_DISCOUNT_WINDOW - System.currentTimeMillis();
        return remaining > 0 ? new HeavyDiscountStatus(true, remaining) : HeavyDiscountStatus.disabled();
    }

    public HeavyDiscountStatus isTimeToShowHeavyDiscount() {
        return getHeavyDiscountWindow();
    }

    // ---------------------------------------------------------------- promotion

    /** The promotion recorded on this device while it runs, else null. A promotion does not upgrade the app. */
    public Promotion getActivePromotionUpgrade() {
        SharedPreferences prefs = getPreferences();
        long start = prefs.getLong(PROMOTION_START_TIME, 0L);
        long duration = prefs.getLong(PROMOTION_DURATION, 0L);
        if (!prefs.contains(PROMOTION_LABEL) || System.currentTimeMillis() > start + duration) {
            return null;
        }
        Promotion promotion = new Promotion();
        promotion.setLabel(prefs.getString(PROMOTION_LABEL, ""));
        promotion.setDurationInMs(duration);
        return promotion;
    }

    public Date getPromotionStartTime() {
        return new Date(getPreferences().getLong(PROMOTION_START_TIME, 0L));
    }

    private void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }
}
