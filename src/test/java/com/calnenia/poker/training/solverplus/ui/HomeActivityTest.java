/*
 * Starts the app the way the system does, from the manifest's single launcher activity to
 * HomeActivity. It reads the home screen's visible texts and drawer menu to check which cards a
 * fresh install, a four-day-old install and a paid licence see, and that a drawer item starts its
 * screen. Licence and install state is written through LicenseManager before startFromLauncher, so
 * Home finds it when it is built. The purchase-record test uses LicenseManager alone, with no
 * screen.
 */
package com.calnenia.poker.training.solverplus.ui;

import static com.calnenia.poker.training.solverplus.ui.UiTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.BootstrapService;
import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.settings.SettingsActivity;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The app's start: launcher -> BootstrapActivity -> HomeActivity with its cards, drawer and licence refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts the manifest's launcher activity the way the system does, and follows it to the home screen. */
    static HomeActivity startFromLauncher() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher entry is expected in the manifest.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcherClass =
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity launcher = Robolectric.buildActivity(launcherClass, main).setup().get();
        // Runs any main-thread work still queued, so a start posted by the launcher is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started intents; each call removes and returns the oldest one.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launcher starts the next screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself after handing over to Home.
        assertTrue(launcher.isFinishing());
        // Home is built from the launcher's own intent, so any extras it set reach Home.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    @Test
    public void launcherOpensHomeWithItsCards() throws Exception {
        HomeActivity home = startFromLauncher();

        // texts walks visible views depth first, so the list follows the layout's order and get(0)
        // is the first card's text.
        List<String> shown = texts(home.findViewById(R.id.menu_cards_container), new ArrayList<String>());
        // A fresh install: the featured GTO lookup card first, then the two-per-row cards, then the free-quota card.
        assertEquals("GTO Lookup", shown.get(0));
        assertTrue(shown.toString(), shown.contains("Preflop Multiway"));
        assertTrue(shown.contains("Saved Hands"));
        assertTrue(shown.contains("Shared Hands"));
        assertTrue(shown.contains("Join our Community"));
        // The quota card shows the daily free allowance as a plain number.
        assertTrue(shown.contains(String.valueOf(LicenseManager.FREE_TRAINING_PER_DAY)));
        // Rate-me needs 6 hours since installation, cross promotion 3 days, the discount a pricing tier.
        assertFalse(shown.contains("Rate us"));
        assertFalse(shown.contains("Postflop+"));
        assertEquals(View.GONE, home.findViewById(R.id.home_postflop_tv_live_container).getVisibility());
    }

    @Test
    public void crossPromotionAndRateCardsAppearForAnOlderInstall() throws Exception {
        // The first start's migrations record the install time; then the install is made four days old.
        new BootstrapService().bootstrap(RuntimeEnvironment.getApplication());
        // Four days back is 345,600,000 ms, or 96 hours, past both the 6-hour and 3-day
        // thresholds.
        new LicenseManager(RuntimeEnvironment.getApplication())
                .setTimeOfInstallation(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        HomeActivity home = startFromLauncher();

        List<String> shown = texts(home.findViewById(R.id.menu_cards_container), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("Rate us"));
        assertTrue(shown.contains("Postflop+"));
        assertTrue(shown.contains("GTO Ranges+"));
        assertTrue(shown.contains("Preflop+"));
    }

    @Test
    public void drawerItemStartsItsActivity() throws Exception {
        HomeActivity home = startFromLauncher();
        NavigationView navigationView = home.findViewById(R.id.nav_view);

        // performIdentifierAction runs the item's handler as a tap would, without the drawer being
        // opened.
        navigationView.getMenu().performIdentifierAction(R.id.menu_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(home).getNextStartedActivity();
        // The settings item names SettingsActivity as its explicit component.
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void licenceRefreshOnResumeLeavesTheAppUnpaid() throws Exception {
        HomeActivity home = startFromLauncher();

        // onResume asked the Play billing library for purchases; with no Play store here nothing is found.
        assertFalse(home.getLicenseRegistry().isUpgraded());
        // The upgrade item stays visible while the app is unpaid.
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(R.id.menu_upgrade_proposition).isVisible());
    }

    @Test
    public void onlyAPurchaseRecordUpgrades() {
        LicenseManager licence = new LicenseManager(RuntimeEnvironment.getApplication());
        // Writes the easter-egg flag straight into the licence preferences.
        licence.getPreferences().edit().putBoolean("EASTER_EGG_UNLOCK_UPGRADE", true).commit();
        assertTrue(licence.isEasterEggModeEnabled());
        // The flag alone does not count as upgraded.
        assertFalse(licence.isUpgraded());

        licence.markSubscriptionPurchased();
        assertTrue(licence.isUpgraded());
        // Revoking the subscription drops the upgrade, and a lifetime purchase on its own restores
        // it.
        licence.revokeSubscriptionPurchased();
        assertFalse(licence.isUpgraded());
        licence.markLifetimePurchased();
        assertTrue(licence.isUpgraded());
    }

    @Test
    public void upgradedUsersSeeNeitherTheQuotaCardNorTheUpgradeItem() throws Exception {
        // Paid state set from test code only (a stand-in for a Play purchase record).
        new LicenseManager(RuntimeEnvironment.getApplication()).markLifetimePurchased();
        HomeActivity home = startFromLauncher();

        List<String> shown = texts(home.findViewById(R.id.menu_cards_container), new ArrayList<String>());
        // Once paid, Home shows no quota card, so the daily allowance number is missing.
        assertFalse(shown.toString(), shown.contains(String.valueOf(LicenseManager.FREE_TRAINING_PER_DAY)));
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertFalse(drawer.findItem(R.id.menu_upgrade_proposition).isVisible());
    }
}
