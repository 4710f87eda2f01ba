/*
 * Drives the shared-hands feature end to end under Robolectric. Before each test a fresh
 * StandInServer is started and its base URL is written into SettingsStore, before any screen reads
 * it. The tests cover sharing a played hand to the share sheet, then listing, replaying and
 * deleting it. They also cover the failure dialog when the server is down, retrying a list load
 * once a server is back, and opening hands from view links. GtoRunoutActivity keeps its last
 * request in static state, so it is cleared after every test and before every check that reads it;
 * otherwise a value from an earlier step could satisfy the assertion.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.playedHand;
import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.request;
import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.waitForStart;
import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.sharehands.ShareHandService;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShareHandsTest {

    /**
     * Captures the hand id after the i= query parameter in the shared text; \S+ stops at the first
     * whitespace, so words after the link are not taken into the id.
     */
    private static final Pattern LINK = Pattern.compile("https://training-server\\.example/sharehand\\?i=(\\S+)");

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The base URL is read back from the started server rather than built from the argument.
        // It is stored before any activity is built, so every request in the test goes to this
        // server.
        server = StandInServer.start(0);
        new SettingsStore(app).setSolverPlusServerBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // Clears the static request so a later test's assertions on GtoRunoutActivity can't pass
        // on a value left by this one.
        GtoRunoutActivity.clearOriginalRequest();
        server.stop();
    }

    @Test
    public void sharedHandGoesToTheShareSheetAndTheSharedListThatOpensAndDeletesIt() {
        // The hand is set through a static setter before the activity is built and set up, so the
        // screen has something to share from its first lifecycle pass.
        ShareHandActivity.setGtoLookupCriteria(playedHand("As"));
        ShareHandActivity share = Robolectric.buildActivity(ShareHandActivity.class).setup().get();
        share.findViewById(R.id.external_share_hand_button).performClick();
        // waitForStart polls until the activity starts an intent with this action; the chooser
        // wraps the actual send intent in EXTRA_INTENT, which is where the text with the link
        // lives.
        Intent chooser = waitForStart(share, Intent.ACTION_CHOOSER);
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("'BTN vs. BB - "));
        Matcher link = LINK.matcher(text);
        assertTrue(text, link.find());
        // After the chooser is up, the loading overlay must be hidden again.
        assertEquals(View.GONE, share.findViewById(R.id.full_screen_loading_container).getVisibility());

        SharedHandsMainActivity list = openFromDrawer(R.id.menu_sharedhands_home, SharedHandsMainActivity.class);
        RecyclerView hands = list.findViewById(R.id.shared_hands_container);
        waitUntil(() -> hands.getAdapter() != null);
        assertEquals(2, hands.getAdapter().getItemCount()); // the hand and the help card
        // RecyclerView creates row views only during layout, so it is measured and laid out at a
        // fixed 2000 by 1000 size before findViewByPosition(0) can return the first row.
        hands.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        hands.layout(0, 0, 2000, 1000);
        View row = hands.getLayoutManager().findViewByPosition(0);
        assertEquals("BTN vs BB", ((TextView) row.findViewById(R.id.shared_blurb)).getText().toString());

        // Cleared here so the check below proves that the play button itself set the request.
        GtoRunoutActivity.clearOriginalRequest();
        row.findViewById(R.id.play_button).performClick();
        // Here waitForStart matches the started intent by the target class name instead of an
        // action.
        waitForStart(list, GtoRunoutActivity.class.getName());
        assertEquals("As", GtoRunoutActivity.getOriginalRequest().getHeroCard1().toShortString());

        // Delete asks for confirmation; the positive button confirms it, and idling the main
        // looper runs the posted UI work that shows the deleted layer.
        row.findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.deleted_layer).getVisibility());
        // The removal from ShareHandService's stored hands may land after the UI change, so the
        // test polls until getAll is empty instead of checking once.
        waitUntil(() -> new ShareHandService(app).getAll().isEmpty());
    }

    @Test
    public void failedUploadShowsTheFailureDialog() {
        // With the server stopped before the click, the upload cannot succeed.
        server.stop();
        ShareHandActivity.setGtoLookupCriteria(playedHand("As"));
        ShareHandActivity share = Robolectric.buildActivity(ShareHandActivity.class).setup().get();
        share.findViewById(R.id.external_share_hand_button).performClick();
        // Waits for any dialog to appear, then checks its title and that the loading overlay was
        // hidden on the failure path too.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("FAILED TO SHARE", dialogTitle());
        assertEquals(View.GONE, share.findViewById(R.id.full_screen_loading_container).getVisibility());
    }

    @Test
    public void sharedListWithoutConnectionOffersRetry() throws Exception {
        // The list is built with no server running, so its load fails and the no-connection view
        // is expected.
        server.stop();
        SharedHandsMainActivity list = Robolectric.buildActivity(SharedHandsMainActivity.class).setup().get();
        View noConnection = list.findViewById(R.id.no_connection_container);
        waitUntil(() -> noConnection.getVisibility() == View.VISIBLE);

        // A fresh server is started and its URL saved before retry is pressed, so the retried load
        // reaches it; it holds no shared hands, which leaves only the help card.
        server = StandInServer.start(0);
        new SettingsStore(app).setSolverPlusServerBaseUrl(server.getBaseUrl());
        noConnection.findViewById(R.id.retry_button).performClick();
        RecyclerView hands = list.findViewById(R.id.shared_hands_container);
        waitUntil(() -> hands.getAdapter() != null);
        assertEquals(1, hands.getAdapter().getItemCount()); // only the help card
    }

    @Test
    public void viewLinkOpensTheHandAboveHomeAndTheSharedList() {
        ShareHandService service = new ShareHandService(app);
        // The hand is shared through the service directly to get a real link. The test then checks
        // that the manifest routes ACTION_VIEW for that URL to the receive activity first.
        String url = service.shareHand(request(playedHand("Qs"))).createUrlString();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(ReceiveExternalShareHandLinkActivity.class.getName(), handlers.get(0).activityInfo.name);

        GtoRunoutActivity.clearOriginalRequest();
        ReceiveExternalShareHandLinkActivity receive =
                Robolectric.buildActivity(ReceiveExternalShareHandLinkActivity.class, view).setup().get();
        // The receive activity is expected to finish itself once it has fetched the hand and
        // started the next screens.
        waitUntil(receive::isFinishing);
        // the runout intent was built for the fetched hand (the back stack is Home, shared hands, runout)
        assertEquals("Qs", GtoRunoutActivity.getOriginalRequest().getHeroCard1().toShortString());
        // No dialog at all means the fetch did not take the failure path.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void linkWithoutIdShowsTheFailureDialog() {
        // This link has no i parameter, so no id can be read. The test expects the failure dialog,
        // no request to the server and the activity still open behind the dialog.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://training-server.example/sharehand"));
        ReceiveExternalShareHandLinkActivity receive =
                Robolectric.buildActivity(ReceiveExternalShareHandLinkActivity.class, view).setup().get();
        assertEquals("FAILED TO FETCH HAND", dialogTitle());
        assertTrue(server.requests.isEmpty());
        assertTrue(!receive.isFinishing());
    }

    /**
     * Reads the title text from the latest dialog's R.id.dialog_title view; this throws if no
     * dialog has been shown yet.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    /**
     * Selects the drawer item on a fresh HomeActivity and asserts that the started intent targets
     * the expected screen. It then builds that screen from the same intent, so any extras the
     * drawer sets reach it.
     */
    private <T extends Activity> T openFromDrawer(int itemId, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }
}
