/*
 * Builds and launches an email intent for a bug report. It measures the screen in dp and composes
 * a body from a description prompt, the contact summary, the feature label and the metadata lines.
 * It then collects content URIs for the screenshot and for each non-blank text attachment, writing
 * each attachment to a cache file through the shared text file saver. Finally it opens a chooser.
 * The activity, contact service and saver all come from the BugReporter passed in.
 */
package com.calnenia.poker.training.solverplus.util.bugs;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.content.FileProvider;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.AppLog;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class BugReportEmailRunnable implements Runnable {

    final BugReporter bugReporter;
    final BugReportAttachment bugReportable;
    final File screenshot;

    public BugReportEmailRunnable(BugReporter bugReporter, BugReportAttachment bugReportable, File file) {
        this.bugReporter = bugReporter;
        this.bugReportable = bugReportable;
        this.screenshot = file;
    }

    @Override
    public final void run() {
        Display defaultDisplay = BugReporter.getActivity(bugReporter).getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = BugReporter.getActivity(bugReporter).getResources().getDisplayMetrics().density;
        // Converts pixels to dp by dividing by density and truncating; for example, 1920 px at
        // density 2.625 gives 731.43, which is stored as 731.
        int dpHeight = (int) ((float) displayMetrics.heightPixels / density);
        int dpWidth = (int) ((float) displayMetrics.widthPixels / density);
        AppLog.debug("For Bug reporting screen width/height is : [" + dpWidth + "/" + dpHeight + "]dp");
        // ACTION_SEND_MULTIPLE lets EXTRA_STREAM carry a list of URIs instead of a single one.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("plain/text");
        String appName = BugReporter.getActivity(bugReporter).getString(R.string.app_name);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@bugreports.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Bug Report for Android app " + appName);
        StringBuilder metadata = new StringBuilder();
        // Each line gets a trailing newline, so an empty list adds nothing between the screen
        // figures and the closing blank lines.
        for (String line : this.bugReportable.getMetadataLines()) {
            metadata.append(line);
            metadata.append("\n");
        }
        String metadataText = metadata.toString();
        intent.putExtra(Intent.EXTRA_TEXT,
                "Please write a brief description of the bug here: \n\n\n\n\n\n...\n\n\n\n\n\n\n\n\n" + BugReporter.getContactService(bugReporter).getContactSummary()


                + "\n\n============================\nBug Metadata:\nFeature: " + this.bugReportable.getLabel() + "\nScreen density: " + density + "\nScreen dpWidth: " + dpWidth + "\nScreen dpHeight: " + dpHeight + "\n\n"


                + metadataText



                + "\n\n");
        ArrayList<Uri> arrayList = new ArrayList<>();
        // A null screenshot only logs a warning; the report still goes out with text and any other
        // attachments.
        if (this.screenshot == null) {
            AppLog.warn("Failed to generate screenshot.");
        } else {
            // Files are shared as content URIs; getUriForFile needs the authority from resources
            // to match a declared FileProvider that covers the file's directory.
            arrayList.add(FileProvider.getUriForFile(BugReporter.getActivity(bugReporter), BugReporter.getActivity(bugReporter).getString(R.string.fileprovider_authority), this.screenshot));
        }
        for (Map.Entry<String, String> entry : this.bugReportable.getNameAndAdditionalAttachmentContent().entrySet()) {
            String content = entry.getValue();
            // Null or blank content is skipped, so no empty file is written for it.
            if (StringUtils.isNotBlank(content)) {
                AppLog.info("Found additional content for text attachment ... attaching now.");
                File writeTextToFile = BugReporter.getBugReportTextFileSaver(bugReporter).writeTextToFile(entry.getKey(), content);
                // A null from the saver means storage was not mounted or the write failed; that
                // attachment is dropped without stopping the report.
                if (writeTextToFile != null) {
                    arrayList.add(FileProvider.getUriForFile(BugReporter.getActivity(bugReporter), BugReporter.getActivity(bugReporter).getString(R.string.fileprovider_authority), writeTextToFile));
                }
            }
        }
        // EXTRA_STREAM is added only when at least one file is attached; otherwise the mail
        // carries body text alone.
        if (!arrayList.isEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
        }
        // The chooser makes the user pick a sending app each time instead of using a default.
        BugReporter.getActivity(bugReporter).startActivity(Intent.createChooser(intent, "Send mail..."));
    }
}
