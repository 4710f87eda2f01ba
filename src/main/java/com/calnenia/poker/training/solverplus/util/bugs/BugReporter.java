package com.calnenia.poker.training.solverplus.util.bugs;

import android.app.Activity;
import android.app.AlertDialog;

import com.calnenia.poker.training.solverplus.R;

import com.calnenia.poker.training.solverplus.settings.ContactService;
import screenshot.ScreenshotService;

import java.io.File;

/**
 * A utility class for helping with taking a screenshot, metadata, and emailing the bug report. Just instantiate with an activity and then call {@link #reportBug(BugReportAttachment)}.
 */
public class BugReporter {

    private final ScreenshotService screenshotService;
    private final ContactService contactService;
    private final BugReportTextFileSaver bugReportTextFileSaver;

    private final Activity activity;

    public BugReporter(Activity activity) {
        this.activity = activity;
        this.screenshotService = new ScreenshotService(activity);
        this.contactService = new ContactService(activity);
        this.bugReportTextFileSaver = new BugReportTextFileSaver(activity);
    }

    public static Activity getActivity(BugReporter bugReporter) {
        return bugReporter.activity;
    }

    public static BugReportTextFileSaver getBugReportTextFileSaver(BugReporter bugReporter) {
        return bugReporter.bugReportTextFileSaver;
    }

    public static ContactService getContactService(BugReporter bugReporter) {
        return bugReporter.contactService;
    }

    /**
     * Entry point to be called by developer when he wishes to report a bug. This method will bring up a dialog to confirm the bug report and take a screenshot of the activity. 
     * The screenshot will be attached as well as the bug description entered by the user.
     * @param bugReportable The entity that is being bug reported and whose getMetadataLines() and getLabel() should be attached to the bug report.
     */
    public final void reportBug(BugReportAttachment bugReportable) {
        File screenshot = this.screenshotService.takeScreenshot();



        new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setTitle(R.string.bug_report_confirmation_title).setMessage(R.string.bug_report_confirmation_blurb)
                .setPositiveButton(android.R.string.yes, new BugReportConfirmListener(this, screenshot, bugReportable))
                .setNegativeButton(android.R.string.no, null).show();

    }

    /** Same as {@link #reportBug(BugReportAttachment)}; the screens' menus call it by this name. */
    public final void report(BugReportAttachment bugReportable) {
        reportBug(bugReportable);
    }

    public static void sendBugReport(BugReporter bugReporter, File screenshot, BugReportAttachment bugReportable) {
        bugReporter.activity.runOnUiThread(new BugReportEmailRunnable(bugReporter, bugReportable, screenshot));
    }
}
