/*
 * Builds the profile screen as a vertical stack of cards inflated in onCreate: upgrade status,
 * time since install, tutorial, and about-us links. Each card goes into profile_main_container
 * through addCardWithAnimation with an index from 0 to 3, so cards are passed in the order they
 * should appear. The license registry from the base activity supplies the promotion, upgrade kind
 * and install time shown. The about-us actions go to separate listener classes, which reach the
 * share, contact and rating services through the static getters, and the action-bar settings item
 * opens SettingsActivity.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.util.FormatUtils;
import com.calnenia.poker.training.solverplus.util.ShareHelper;

import com.calnenia.poker.training.solverplus.settings.ContactService;
import com.calnenia.poker.training.solverplus.promotions.Promotion;
import rating.RateMeService;

import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.field.FieldUtils;

import java.text.MessageFormat;
import java.util.Date;

public class ProfileActivity extends BaseNavigationActivity {
    private RateMeService rateMeService;

    private ShareHelper shareService;

    private ContactService contactService;

    /**
     * Set in onCreate and emptied there before any card is added. addCardWithAnimation relies on
     * it, so that method can't be called before onCreate.
     */
    private ViewGroup profile_main_container;

    @Override
    public final int getLayoutResId() {
        return R.layout.profile;
    }


    @Override
    public final int getTitleResId() {
        return R.string.profile_title;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Adds the card as GONE so it takes no space, then hands it to a new CardSlideInThread
     * together with this activity and endTime. onCreate passes 0, 1, 2 and 3 in card order.
     */
    public final void addCardWithAnimation(View card, int endTime) {
        card.setVisibility(View.GONE);

        profile_main_container.addView(card);

        {
            new CardSlideInThread(ProfileActivity.this, endTime, card).start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        shareService = new ShareHelper(ProfileActivity.this);
        contactService = new ContactService(ProfileActivity.this);
        rateMeService = new RateMeService(ProfileActivity.this);

        profile_main_container = (ViewGroup) findViewById(R.id.profile_main_container);

        // Clears anything the layout placed in the container, so only the cards built below
        // appear, in the order they are added.
        profile_main_container.removeAllViews();

        { // Upgrade status
            // Inflated with a null parent, so the card is attached only when addCardWithAnimation
            // adds it to the container.
            View profile_card_upgrade_status = getLayoutInflater().inflate(R.layout.profile_card_upgrade_status, null);
            View card_upgrade_status_promo_container =
                profile_card_upgrade_status.findViewById(R.id.profile_card_upgrade_status_promo_container);

            // Null means no promotion is active. That null decides both whether the promo row is
            // shown here and which status is chosen further down.
            Promotion currentPromotionUpgrade = getLicenseRegistry().getActivePromotionUpgrade();

            if (currentPromotionUpgrade == null) {
                card_upgrade_status_promo_container.setVisibility(View.GONE);
            } else {
                card_upgrade_status_promo_container.setVisibility(View.VISIBLE);

                TextView card_upgrade_status_promo_container_blurb =
                    (TextView) profile_card_upgrade_status.findViewById(R.id.profile_card_upgrade_status_promo_container_blurb);
                // The blurb shows the promotion start time, then its date, both formatted by
                // FormatUtils.
                java.util.Date startTime = getLicenseRegistry().getPromotionStartTime();
                card_upgrade_status_promo_container_blurb.setText("Started at "+ FormatUtils.formatTime(startTime) +" on " + FormatUtils.formatDate(startTime));

            }

            View card_upgrade_status_free_tier_container =
                profile_card_upgrade_status.findViewById(R.id.profile_card_upgrade_status_free_tier_container);

            // The free-tier row with its find-out-more link shows only when the registry reports
            // the app as not upgraded.
            if (getLicenseRegistry().isUpgraded()) {
                card_upgrade_status_free_tier_container.setVisibility(View.GONE);
            } else {
                card_upgrade_status_free_tier_container.setVisibility(View.VISIBLE);

                profile_card_upgrade_status.findViewById(R.id.profile_card_upgrade_status_find_out_more)
                    .setOnClickListener(new ProfileUpgradeClickListener(ProfileActivity.this));

            }

            String upgradeStatus;
            String upgradeStatusEmoji;

            // The status is picked in a fixed priority: an active promotion first, then lifetime,
            // then subscription, then easter-egg mode, then free. For example, a lifetime user
            // with an active promotion sees the promotion's label and the trophy emoji.
            if (currentPromotionUpgrade != null) {
                String trophyEmoji = new String(Character.toChars(0x1F3C6));  // Promotion
                upgradeStatusEmoji = trophyEmoji;
                upgradeStatus = currentPromotionUpgrade.getLabel();
            } else if (getLicenseRegistry().isLifetime()) {
                String collisionEmoji = new String(Character.toChars(0x1F4A5));  // Lifetime
                String confettiEmoji = new String(Character.toChars(0x1F38A));  // Lifetime

                upgradeStatus = getString(R.string.profile_upgrade_status_value_lifetime);
                upgradeStatusEmoji = collisionEmoji + confettiEmoji;
            } else if (getLicenseRegistry().isSubscription()) {
                String confettiEmoji = new String(Character.toChars(0x1F38A));  // Subscription

                upgradeStatus =
                    getString(R.string.profile_upgrade_status_value_subscription);
                upgradeStatusEmoji = confettiEmoji;
            } else if (getLicenseRegistry().isEasterEggModeEnabled()) {
                upgradeStatus = getString(R.string.profile_upgrade_status_value_easter_egg);
                String eggEmoji = new String(Character.toChars(0x1F95A));
                String facePalmEmoji = new String(Character.toChars(0x1F926));

                upgradeStatusEmoji = eggEmoji + facePalmEmoji;
            } else {
                upgradeStatus = getString(R.string.profile_upgrade_status_value_free);
                String eyesEmoji = new String(Character.toChars(0x1F440));  // Eyes
                upgradeStatusEmoji = eyesEmoji;
            }

            ((TextView) profile_card_upgrade_status.findViewById(R.id.profile_upgrade_status_value)).setText(
                upgradeStatus);

            ((TextView) profile_card_upgrade_status.findViewById(R.id.profile_upgrade_status_value_emoji)).setText(
                upgradeStatusEmoji);

            addCardWithAnimation(profile_card_upgrade_status, 0);
        }

        { // Time installed
            View profile_card_time_installed = getLayoutInflater().inflate(R.layout.profile_card_time_installed, null);

            // Install time is in milliseconds since the epoch, which is the form the
            // java.util.Date constructor takes.
            long installTime = getLicenseRegistry().getInstallationTime();
            java.util.Date date = new java.util.Date(installTime);
            ((TextView) profile_card_time_installed.findViewById(R.id.profile_upgrade_status_value)).setText(
                MessageFormat.format(
                    getString(R.string.profile_time_installed_blurb),
                    FormatUtils.formatDate(date),
                    getString(R.string.app_name)
                )
            );

            long milliSecondDuration = getLicenseRegistry().getDurationSinceInstalledInMilliseconds();

            // Integer division drops partial days, so 90,000,000 ms (25 hours) gives 1 day.
            long numberOfDays = milliSecondDuration / 1000 / 60 / 60 / 24;

            // Strip the whole days off the duration so only the remaining hours are shown
            Duration leftDuration = new Duration(milliSecondDuration);
            // Joda's safeToInt throws ArithmeticException if the whole-day count doesn't fit in an
            // int.
            int wholeDays = FieldUtils.safeToInt(leftDuration.getMillis() / 86400000L);
            Days unit;
            // The switch only chooses Joda's predefined Days constants for common values. Every
            // branch holds the same day count as wholeDays.
            switch (wholeDays) {
                case Integer.MIN_VALUE:
                    unit = Days.MIN_VALUE;
                    break;
                case Integer.MAX_VALUE:
                    unit = Days.MAX_VALUE;
                    break;
                case 0:
                    unit = Days.ZERO;
                    break;
                case 1:
                    unit = Days.ONE;
                    break;
                case 2:
                    unit = Days.TWO;
                    break;
                case 3:
                    unit = Days.THREE;
                    break;
                case 4:
                    unit = Days.FOUR;
                    break;
                case 5:
                    unit = Days.FIVE;
                    break;
                case 6:
                    unit = Days.SIX;
                    break;
                case 7:
                    unit = Days.SEVEN;
                    break;
                default:
                    unit = Days.days(wholeDays);
                    break;
            }
            long unitDays = unit.getDays();
            // Converts the whole days back to milliseconds, with zero days short-circuiting to
            // Duration.ZERO. For 25 hours this gives 86,400,000.
            long wholeDaysMillis = (unitDays == 0L ? Duration.ZERO : new Duration(FieldUtils.safeMultiply(unitDays, 86400000))).getMillis();
            // Subtracting the whole days leaves the remainder within one day. For example,
            // 90,000,000 ms becomes 3,600,000 ms. Under a day, nothing is subtracted.
            if (wholeDaysMillis != 0L) {
                long negatedDaysMillis = FieldUtils.safeMultiply(wholeDaysMillis, -1);
                leftDuration = new Duration(FieldUtils.safeAdd(leftDuration.getMillis(), negatedDaysMillis));
            }
            // Floors the leftover to whole hours, which is 0 to 23 for a non-negative duration.
            // The 3,600,000 ms example gives 1.
            long numberOfHours = leftDuration.getMillis() / 1000 / 60 / 60;

            String durationText = "";

            // The days text is left out when under a day, but the hours text is always appended
            // after a space, so short durations start with a space. For example, 25 hours gives
            // the days text with 1, a space, then the hours text with 1.
            if (numberOfDays > 0)
                durationText += MessageFormat.format(
                    getString(R.string.profile_time_installed_duration_days), String.valueOf(numberOfDays));

            durationText += " " + MessageFormat.format(
                getString(R.string.profile_time_installed_duration_hours), String.valueOf(numberOfHours));

            ((TextView) profile_card_time_installed.findViewById(R.id.profile_card_time_installed_duration)).setText(
                durationText);

            addCardWithAnimation(profile_card_time_installed, 1);
        }

        { // Open tutorial
            View profile_card_tutorial = getLayoutInflater().inflate(R.layout.profile_card_tutorial, null);

            profile_card_tutorial.findViewById(R.id.profile_card_open_tutorial_button)
                .setOnClickListener(new TutorialClickListener(ProfileActivity.this));

            addCardWithAnimation(profile_card_tutorial, 2);
        }

        { // About us
            View profile_card_about_us = getLayoutInflater().inflate(R.layout.profile_card_about_us, null);

            // The version reads "v", then versionName, then versionCode in parentheses. If the
            // lookup fails, the stack trace is printed and the view keeps the layout's text.
            try {
                TextView version = (TextView) profile_card_about_us.findViewById(R.id.profile_card_about_us_version_name);
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                version.setText("v" + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            profile_card_about_us.findViewById(R.id.profile_card_about_us_facebook)
                .setOnClickListener(new FacebookClickListener(ProfileActivity.this));

            profile_card_about_us.findViewById(R.id.profile_card_about_us_web)
                .setOnClickListener(new WebsiteClickListener(ProfileActivity.this));

            // The email, rate and share rows go to the first, second and third numbered action
            // listeners respectively.
            profile_card_about_us.findViewById(R.id.profile_card_about_us_email)
                .setOnClickListener(new ProfileFirstActionClickListener(ProfileActivity.this));

            profile_card_about_us.findViewById(R.id.profile_card_about_us_rate)
                .setOnClickListener(new ProfileSecondActionClickListener(ProfileActivity.this));

            profile_card_about_us.findViewById(R.id.profile_card_about_us_share)
                .setOnClickListener(new ProfileThirdActionClickListener(ProfileActivity.this));

            ((TextView) profile_card_about_us.findViewById(R.id.profile_card_about_us_rate_emoji)).setText(
                new String(Character.toChars(11088)));

            // Each find-us line below is a MessageFormat pattern filled with the app name as its
            // only argument.
            String appName = getString(R.string.app_name);

            ((TextView) profile_card_about_us.findViewById(R.id.find_us_facebook)).setText(
                MessageFormat.format(getString(R.string.about_us_find_facebook), appName));
            ((TextView) profile_card_about_us.findViewById(R.id.find_us_web)).setText(
                MessageFormat.format(getString(R.string.about_us_find_web), appName));
            ((TextView) profile_card_about_us.findViewById(R.id.find_us_feedback)).setText(
                MessageFormat.format(getString(R.string.about_us_find_feedback), appName));
            ((TextView) profile_card_about_us.findViewById(R.id.find_us_friends)).setText(
                MessageFormat.format(getString(R.string.about_us_find_share), appName));
            ((TextView) profile_card_about_us.findViewById(R.id.find_us_rate)).setText(
                MessageFormat.format(getString(R.string.about_us_find_rate), appName));

            addCardWithAnimation(profile_card_about_us, 3);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here: it opens SettingsActivity and returns true to
        // consume the event. Any other item falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_menu_settings:
                startActivity(new Intent(ProfileActivity.this, SettingsActivity.class));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessors used by the listener classes. The services are null until onCreate has run.
     */
    public static ShareHelper getShareService(ProfileActivity activity) {
        return activity.shareService;
    }

    public static ContactService getContactService(ProfileActivity activity) {
        return activity.contactService;
    }

    public static RateMeService getRateMeService(ProfileActivity activity) {
        return activity.rateMeService;
    }
}
