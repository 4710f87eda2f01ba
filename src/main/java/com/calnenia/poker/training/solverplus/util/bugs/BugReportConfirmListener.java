/*
 * Dialog click handler that passes the screenshot and attachment captured when the dialog was
 * built to BugReporter.sendBugReport.
 */
package com.calnenia.poker.training.solverplus.util.bugs;

import android.content.DialogInterface;

import java.io.File;

public class BugReportConfirmListener implements DialogInterface.OnClickListener {

    final BugReporter bugReporter;
    final File screenshot;
    final BugReportAttachment bugReportable;

    public BugReportConfirmListener(BugReporter bugReporter, File file, BugReportAttachment bugReportable) {
        this.bugReporter = bugReporter;
        this.screenshot = file;
        this.bugReportable = bugReportable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is ignored, so any click sends; BugReporter registers this listener
        // only on the positive button.
        BugReporter.sendBugReport(bugReporter, screenshot, bugReportable);
    }
}
