/*
 * Builds the About screen: onCreate creates the rating and contact services, then wires each row
 * of the layout to a small listener class that is handed this activity. The listeners reach the
 * services and the two easter-egg tap counters through the static accessors at the bottom, so
 * those fields only hold useful values after onCreate has run. Short taps and long taps on the
 * easter-egg view raise separate counters, which EasterEggLongTapListener reads to decide whether
 * to open EasterEggActivity. The version row shows the installed package's versionName followed by
 * its versionCode in parentheses.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;

import com.calnenia.poker.training.solverplus.settings.ContactService;
import rating.RateMeService;

public class AboutActivity extends BaseNavigationActivity {
    /**
     * Created in onCreate and read at click time by RateUsClickListener through getRateMeService.
     */
    private RateMeService rateMeService;

    /**
     * Created in onCreate and read at click time by SendFeedbackClickListener and
     * SubscribeClickListener.
     */
    private ContactService contactService;

    /**
     * Both counters live on the activity instance, so they start at zero for each new activity
     * object. Nothing here resets or saves them while it lives.
     */
    private int easterEggTappedCounter = 0;
    private int easterEggLongTappedCounter = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.about;
    }


    @Override
    public final int getTitleResId() {
        return R.string.about_title;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The services must exist before any row can be clicked, because the listeners fetch them
        // through the static getters when clicked rather than at construction.
        rateMeService = new RateMeService(AboutActivity.this);
        contactService = new ContactService(AboutActivity.this);

        View easterEgg = findViewById(R.id.easter_egg);
        easterEgg.setOnClickListener(new EasterEggTapListener(AboutActivity.this));
        easterEgg.setOnLongClickListener(new EasterEggLongTapListener(AboutActivity.this));

        findViewById(R.id.settings_rate_us).setOnClickListener(new RateUsClickListener(AboutActivity.this));

        findViewById(R.id.settings_send_feedback).setOnClickListener(new SendFeedbackClickListener(AboutActivity.this));

        findViewById(R.id.settings_our_apps).setOnClickListener(new OurAppsClickListener(this));

        findViewById(R.id.settings_subscribe).setOnClickListener(new SubscribeClickListener(AboutActivity.this));

        findViewById(R.id.settings_credits).setOnClickListener(new CreditsClickListener(AboutActivity.this));

        // If the package lookup fails, the stack trace is printed and the version view keeps
        // whatever text the layout gives it.
        try {
            TextView version = (TextView) findViewById(R.id.settings_versionnumber);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version.setText(packageInfo.versionName + " (" + packageInfo.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors let the listener classes in this package read and write the private fields.
     * Each accessor takes the activity explicitly.
     */
    public static ContactService getContactService(AboutActivity activity) {
        return activity.contactService;
    }

    public static int getEasterEggLongTappedCounter(AboutActivity activity) {
        return activity.easterEggLongTappedCounter;
    }

    public static int getEasterEggTappedCounter(AboutActivity activity) {
        return activity.easterEggTappedCounter;
    }

    public static RateMeService getRateMeService(AboutActivity activity) {
        return activity.rateMeService;
    }

    public static void setEasterEggLongTappedCounter(AboutActivity activity, int easterEggLongTappedCounter) {
        activity.easterEggLongTappedCounter = easterEggLongTappedCounter;
    }

    public static void setEasterEggTappedCounter(AboutActivity activity, int easterEggTappedCounter) {
        activity.easterEggTappedCounter = easterEggTappedCounter;
    }
}
