/*
 * Opens the platform share chooser with prebuilt text that either recommends the app or describes
 * a played hand. The app name is read from resources once, in the constructor, and used in both
 * messages. The package name is read at share time to build the store link. Both methods start an
 * activity, so they need a live Activity.
 */
package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;
import android.content.Intent;

import com.calnenia.poker.training.solverplus.R;

public class ShareHelper {

    private final Activity activity;
    private final String appName;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        this.appName = activity.getString(R.string.app_name);
    }

    public final void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("plain/text");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appName + " for your mobile device");

        // The package name completes the store link, so the link always points at the installed
        // app's own listing.
        String packageName = activity.getPackageName();
        StringBuilder sb = new StringBuilder();
        sb.append("Hi! ")
                .append("\n\nCheckout ").append(appName).append(" App on the App Store. You might find it super handy for your next poker session. ")
                .append("\n\nIf you have an Android device then download it here from the Google Play store: https://play.google.com/store/apps/details?id=")
                .append(packageName)
                .append("\n\nIf you have an iOS device then download it here from the Apple App store: https://itunes.apple.com/app/id0000000000?mt=8 ")
                .append("\n\n\n");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());

        // Wrapping the intent in a chooser shows the app picker every time instead of a remembered
        // default.
        activity.startActivity(Intent.createChooser(sharingIntent, "Choose your Email client"));
    }

    public final void shareHand(String hand, String position, String details) {
        final String subject = "Check out this '" + hand + "' hand I played as " + position + " on " + appName + "!";

        StringBuilder sb = new StringBuilder("Check out this '").append(hand).append("' hand I played as ").append(position).append(" on ").append(appName).append("!\n\n");

        // The caller's details follow after a blank line, unchanged.
        sb.append(details);

        final String body = sb.toString();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(sendIntent, "Share hand via"));
    }
}
