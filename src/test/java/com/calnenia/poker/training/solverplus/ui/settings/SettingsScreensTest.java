/*
 * Opens Settings, About and Profile from the home drawer through ScreenStarter, so each screen is
 * built from the intent a real tap starts. Tests cover switches that persist through SettingsStore
 * across reopening, entries that start BackdoorActivity with a screen-name extra, code submissions
 * checked against the request log of a local test server, the version and credits, the feedback
 * and share intents, and the logo gesture that opens another screen.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import static com.calnenia.poker.training.solverplus.ui.settings.ScreenStarter.click;
import static com.calnenia.poker.training.solverplus.ui.settings.ScreenStarter.follow;
import static com.calnenia.poker.training.solverplus.ui.settings.ScreenStarter.openFromDrawer;
import static com.calnenia.poker.training.solverplus.ui.settings.ScreenStarter.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.calnenia.poker.training.solverplus.ui.backdoor.BackdoorActivity;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;


/** Settings, About (credits, easter egg) and Profile, each opened the way a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void settingsSwitchSurvivesReopening() throws Exception {
        Activity settings = openFromDrawer(R.id.menu_settings);
        Switch haptic = settings.findViewById(R.id.settings_switch_card_keyboard_haptic_feedback);
        Switch tv = settings.findViewById(R.id.settings_switch_postflop_tv_notifications);
        SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
        // The haptic default is read from the store rather than assumed, so the test works
        // whichever way it starts.
        boolean haptics = store.isCardKeyboardHapticFeedback();
        assertEquals(haptics, haptic.isChecked());
        assertTrue(tv.isChecked());

        haptic.performClick();
        tv.performClick();
        // Finishing and opening again from a new home screen shows the switch states come from
        // storage, not from the old screen.
        settings.finish();

        Activity reopened = openFromDrawer(R.id.menu_settings);
        assertEquals(!haptics, ((Switch) reopened.findViewById(R.id.settings_switch_card_keyboard_haptic_feedback)).isChecked());
        assertFalse(((Switch) reopened.findViewById(R.id.settings_switch_postflop_tv_notifications)).isChecked());
        // The store agrees with the reopened switches.
        assertEquals(!haptics, store.isCardKeyboardHapticFeedback());
        assertFalse(store.isSolverTvNotificationsEnabled());
    }

    @Test
    public void settingsEntriesOpenAboutAndTheCodeScreens() throws Exception {
        Activity settings = openFromDrawer(R.id.menu_settings);
        settings.findViewById(R.id.settings_discount_code).performClick();
        // Discount code and Registration both start BackdoorActivity and differ only in the
        // screen-name extra.
        Intent discount = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.calnenia.poker.training.solverplus.ui.backdoor.BackdoorActivity", discount.getComponent().getClassName());
        assertEquals("Discount code", discount.getStringExtra("BackdoorActivity.BUNDLE_KEY_SCREEN_NAME"));

        settings.findViewById(R.id.settings_registration).performClick();
        assertEquals("Registration", shadowOf(settings).getNextStartedActivity()
                .getStringExtra("BackdoorActivity.BUNDLE_KEY_SCREEN_NAME"));

        // click fails unless the tap starts AboutActivity.
        click(settings, R.id.settings_about, AboutActivity.class);
    }

    @Test
    public void codeEntriesAreSentToTheServerWhichRefusesThem() throws Exception {
        // Only this test needs a server, so it starts one on a free port and stops it in finally.
        StandInServer server = StandInServer.start(0);
        try {
            new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl(server.getBaseUrl());
            Activity settings = openFromDrawer(R.id.menu_settings);
            Activity discount = click(settings, R.id.settings_discount_code, BackdoorActivity.class);
            assertEquals("Discount code", ((Toolbar) discount.findViewById(R.id.toolbar)).getTitle().toString());
            submit(discount, "SPRING50");
            // The code is sent as the c query parameter of submitUnlockCode.
            assertTrue(server.requests.contains("/solverplus_v12/webservice/promotions/solver/submitUnlockCode?c=SPRING50"));

            Activity registration = click(settings, R.id.settings_registration, BackdoorActivity.class);
            submit(registration, "KEY1");
            // Registration goes to a different endpoint on the sync path, with the code as
            // backdoorkey.
            assertTrue(server.requests.toString(), server.requests.contains(
                    "/sync_v12/backdoorregistration?product=postflop_android&serverVersionCode=1&backdoorkey=KEY1"));
            // A refused code leaves the licence free.
            assertFalse(new LicenseManager(RuntimeEnvironment.getApplication()).isUpgraded());
        } finally {
            server.stop();
        }
    }

    /**
     * Types the code, submits it, and waits (up to 200 polls 50 ms apart) for the result text,
     * which must read Code not accepted.
     */
    private static void submit(Activity backdoor, String code) throws Exception {
        ((EditText) backdoor.findViewById(R.id.backdoor_code)).setText(code);
        backdoor.findViewById(R.id.backdoor_submit).performClick();
        TextView result = backdoor.findViewById(R.id.backdoor_result);
        ScreenStarter.waitFor(() -> result.getText().length() > 0);
        assertEquals("Code not accepted", result.getText().toString());
    }

    @Test
    public void aboutShowsVersionCreditsAndTheEasterEgg() throws Exception {
        Activity about = openFromDrawer(R.id.menu_about);
        // The version line shows version name 1.0 and version code 1.
        assertEquals("1.0 (1)", texts(about.findViewById(R.id.settings_versionnumber)).get(0));

        Activity credits = click(about, R.id.settings_credits, CreditActivity.class);
        assertTrue(texts(credits.getWindow().getDecorView()).toString().contains("Jackson"));

        about.findViewById(R.id.settings_send_feedback).performClick();
        // Feedback starts a chooser whose EXTRA_INTENT is the ACTION_SEND mail, with the support
        // address first.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Three taps and two long taps on the logo open the easter egg screen.
        for (int i = 0; i < 3; i++) {
            about.findViewById(R.id.easter_egg).performClick();
        }
        about.findViewById(R.id.easter_egg).performLongClick();
        // After three taps, one long tap still starts nothing.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        about.findViewById(R.id.easter_egg).performLongClick();
        // The second long tap starts a screen; follow asserts that one was started and builds it.
        follow(about);
    }

    @Test
    public void profileFromTheDrawerHeaderShowsTheFreeLicence() throws Exception {
        HomeActivity home = ScreenStarter.startHome();
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        Activity profile = follow(home);
        assertEquals(ProfileActivity.class, profile.getClass());

        // The four cards slide in one after another.
        ScreenStarter.waitFor(() -> texts(profile.findViewById(R.id.profile_main_container)).contains("Share Solver+ with friends"));
        String shown = texts(profile.findViewById(R.id.profile_main_container)).toString();
        // A user without a purchase sees Free and a count of hours.
        assertTrue(shown, shown.contains("Free"));
        assertTrue(shown, shown.contains(" hours"));

        profile.findViewById(R.id.profile_card_about_us_share).performClick();
        // Sharing starts a chooser wrapping an ACTION_SEND whose text links to the Play store.
        Intent share = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }
}
