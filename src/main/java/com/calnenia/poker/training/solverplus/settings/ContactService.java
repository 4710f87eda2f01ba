/*
 * Builds pre-addressed e-mail drafts for questions, feedback, referrals and subscriptions and
 * hands each one to the system chooser, so the user picks the mail app. All four send methods
 * follow one pattern: an ACTION_SEND intent with the same To and CC recipients, a subject, a body,
 * then createChooser. Three of them append the diagnostic block from createMetadataInfo, which
 * combines package version, device build fields, installation source and licence state from
 * LicenseManager.
 */
package com.calnenia.poker.training.solverplus.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.PirateUtil;

import java.text.MessageFormat;
import java.util.Date;

public class ContactService {

    private final Activity activity;
    /**
     * Created per service instance and supplies the installation time, the days installed and the
     * upgrade flag for the metadata block.
     */
    private final LicenseManager licenseRegistry;
    private final String appName;

    /**
     * Needs a live activity because every send method starts the chooser from it and resolves
     * strings through it.
     */
    public ContactService(Activity activity) {
        this.activity = activity;
        this.licenseRegistry = new LicenseManager(activity);
        this.appName = activity.getString(R.string.app_name);
    }

    public void sendUpgradeQuestion() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
        intent.putExtra(Intent.EXTRA_CC, new String[]{"owner@helpdesk.example"});
        // MessageFormat fills the {0} placeholder in the subject resource with the app name;
        // single quotes in that resource must be doubled or MessageFormat drops them.
        intent.putExtra(Intent.EXTRA_SUBJECT, MessageFormat.format(activity.getString(R.string.dialog_ask_a_question_email_subject), activity.getString(R.string.app_name)));
        String text = MessageFormat.format(activity.getString(R.string.dialog_ask_a_question_email_line_1), activity.getString(R.string.app_name));
        // The seven blank lines leave room for the user's text above the metadata block.
        text += "\n\n\n\n\n\n\n" + createMetadataInfo() + "\n";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the picker every time, even when the user has set a default mail
        // app.
        activity.startActivity(Intent.createChooser(intent, "Choose your Email client"));
    }

    public void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
        intent.putExtra(Intent.EXTRA_CC, new String[]{"owner@helpdesk.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " Feedback (Android)");
        String text = "Hi!\n\nHere is my feedback regarding " + appName + ": ";
        text += "\n\n\n\n\n\n\n" + createMetadataInfo() + "\n";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Choose your Email client"));
    }

    public void referAFriend() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
        intent.putExtra(Intent.EXTRA_CC, new String[]{"owner@helpdesk.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Refer a friend request for " + appName);

        // Unlike the other drafts, the referral body carries no metadata block.
        String text = "Dear Brightpeak Team\n\n" +
                "I would like to refer your app " + appName + " to a friend. " +
                "Could you please provide me with a referral code?" +
                "\n\n\nThank you,\n\n\n";

        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Choose your Email client"));
    }

    public void subscribe() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
        intent.putExtra(Intent.EXTRA_CC, new String[]{"owner@helpdesk.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " Subscribe (Android)");
        String text = "Hi!" +
                "\n\nPlease subscribe me to your list." +
                "\n\n\n" +
                "\n\n" +
                "\n\n" +
                createMetadataInfo() + "\n";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Choose your Email client"));
    }


    /** The metadata block of the e-mails; the bug report calls it by this name. */
    public String getContactSummary() {
        // Rebuilds the block on each call, so the days value and the package data are read again
        // each time.
        return createMetadataInfo();
    }

    /**
     * Returns a multi-line block that starts with a dashed separator line, for example "version:
     * 2.1 (42)" on the second line and one "label: value" line for each field after it.
     */
    public String createMetadataInfo() {

        // These defaults remain in the output if the package lookup below fails.
        String versionName = "not available";
        int versionCode = -1;

        try {
            // Flags 0 request only the basic PackageInfo, which already holds the version name and
            // code.
            final PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final long installationTime = licenseRegistry.getInstallationTime();
        final long daysInstalled = licenseRegistry.getDaysInstalled();

        String metaData = "---------------------------------------------";
        metaData += "\nversion: " + versionName + " (" + versionCode + ")";
        // Holds the Android release string, such as "13", despite the label.
        metaData += "\nbundle version " + Build.VERSION.RELEASE;

        metaData += "\nmodel: " + Build.MODEL + "(" + Build.DEVICE + ")";

        metaData += "\nsource: " + PirateUtil.getInstallationSource(activity);
        metaData += "\ndays: " + daysInstalled;
        metaData += "\nup: " + licenseRegistry.isUpgraded();
        // The installation time is read as epoch milliseconds and printed through Date.toString,
        // so its format and time zone follow the device defaults.
        metaData += "\no: [" + new Date(installationTime) + "]";

        return metaData;
    }
}
