/*
 * Opens the settings screen from the drawer and drives its bug reporter with an Attachment that
 * supplies a label, metadata lines and one named text attachment. Confirming the dialog must start
 * a chooser that wraps an ACTION_SEND_MULTIPLE mail. Its body must carry the label and metadata,
 * and its streams must be the screenshot and the text file. Cancelling must start nothing.
 * External storage is marked mounted before the screen opens.
 */
package com.calnenia.poker.training.solverplus.util.bugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.ui.settings.ScreenStarter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A bug report from a screen: confirm dialog, then an e-mail with the screenshot and the text attachments. */
@RunWith(RobolectricTestRunner.class)
public class BugReporterTest {

    /**
     * Fixed attachment: the map key becomes the prefix of the attached file's name and its value
     * the file content, which the stream assertions depend on.
     */
    static class Attachment implements BugReportAttachment {
        @Override
        public Map<String, String> getNameAndAdditionalAttachmentContent() {
            return Collections.singletonMap("lookup-urls", "https://training-server.example/a\n");
        }

        @Override
        public String getLabel() {
            return "GTO lookup";
        }

        @Override
        public List<String> getMetadataLines() {
            return Arrays.asList("spot: mtt-25");
        }
    }

    private BaseNavigationActivity screen;

    @Before
    public void openScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen = (BaseNavigationActivity) ScreenStarter.openFromDrawer(R.id.menu_settings);
    }

    @Test
    public void confirmedReportSendsAnEmailWithAttachments() {
        screen.getBugReporter().report(new Attachment());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm click, so the chooser has been started before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("support@bugreports.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Feature: GTO lookup"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("spot: mtt-25"));
        ArrayList<Uri> streams = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two streams: first the screenshot under the file provider's bugs path, then one file for
        // the single map entry, named with a suffix after its key.
        assertEquals(2, streams.size());
        assertTrue(streams.get(0).toString(), streams.get(0).toString()
                .startsWith("content://com.calnenia.poker.training.solverplus.fileprovider/bugs/screenshot-"));
        assertTrue(streams.get(1).getLastPathSegment().startsWith("lookup-urls-"));
    }

    @Test
    public void cancelledReportSendsNothing() {
        screen.getBugReporter().report(new Attachment());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the negative button started no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
