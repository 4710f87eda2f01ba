/*
 * Starts the app through its launcher to Home, sets licence state with LicenseManager before or
 * between steps, and follows the screens that Home, the drawer, notifications and buttons start.
 * Home's controller is kept so tests can pause and resume it, and startedScreens drains the
 * started-intent queue so later checks see only new starts. Covers plan selection, purchase and
 * trial attempts with no Play store, the timed heavy-discount window with its countdown and
 * notification, the weekly trial and introductory offer Home starts for older installs, and the
 * thank-you screen.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import static com.calnenia.poker.training.solverplus.ui.UiTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.HeavyDiscountChecker;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The upgrade, introductory-offer, weekly-trial and upgrade-successful screens, and the heavy discounts. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeScreensTest {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long literal keeps multiples such as 10 * DAY from
     * overflowing int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Sets state before a screen is built and reads what the screens wrote afterwards.
     */
    private final LicenseManager licence = new LicenseManager(app);
    /**
     * Set by home(), so tests can pause and resume the same Home.
     */
    private ActivityController<HomeActivity> homeController;

    /**
     * Runs only what is already due on the main looper, without moving its clock on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher activity, followed to the home screen. */
    private HomeActivity home() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first launcher entry without asserting how many there are.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), main).setup().get();
        idle();
        // Home is built from the first intent the launcher started.
        homeController = Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        idle();
        return homeController.get();
    }

    /**
     * Reads starts already recorded without idling first, skipping implicit intents, then builds
     * and idles the expected screen.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // e.g. Home's notification-permission request
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return screen;
    }

    /** The screens started since the last look (other intents, such as Home's permission request, are skipped). */
    private static List<String> startedScreens(Activity from) {
        List<String> started = new ArrayList<>();
        // Drains every recorded start, so the next call sees only starts made after this one.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                started.add(next.getComponent().getClassName());
            }
        }
        return started;
    }

    private static List<String> shown(Activity activity) {
        // Starts from the decor view, so the texts of the whole window are read.
        return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    private UpgradePropositionActivity upgradeFromDrawer() throws Exception {
        HomeActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_upgrade_proposition, 0);
        // Idles so that the drawer item's start is recorded before follow reads it.
        idle();
        return follow(home, UpgradePropositionActivity.class);
    }

    @Test
    public void drawerOpensTheUpgradeScreenWithItsOptions() throws Exception {
        UpgradePropositionActivity upgrade = upgradeFromDrawer();

        List<String> shown = shown(upgrade);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Solver+ Pro", "Monthly", "Annual", "Lifetime",
                "Continue", "Unlimited GTO lookups")));
        assertFalse(shown.contains("Heavy discounts, for a short time only"));
        // The drawer passes "SLIDE_IN_MENU" as the screen's source extra.
        assertEquals("SLIDE_IN_MENU", upgrade.getIntent().getStringExtra(UpgradePropositionActivity.EXTRA_SOURCE));
        // Annual is the plan selected when the screen opens.
        assertTrue(upgrade.findViewById(R.id.upgrade_screen_option_annual).isSelected());

        // A tap moves the selection: lifetime becomes selected and annual is cleared.
        upgrade.findViewById(R.id.upgrade_screen_option_lifetime).performClick();
        assertEquals(UpgradeOption.LIFETIME, UpgradePropositionActivity.getSelectedUpgradePath(upgrade));
        assertTrue(upgrade.findViewById(R.id.upgrade_screen_option_lifetime).isSelected());
        assertFalse(upgrade.findViewById(R.id.upgrade_screen_option_annual).isSelected());
    }

    @Test
    public void buyingWithoutPlayLeavesTheAppUnpaidAndCloseGoesHome() throws Exception {
        UpgradePropositionActivity upgrade = upgradeFromDrawer();

        upgrade.findViewById(R.id.upgrade_screen_option_monthly).performClick();
        upgrade.findViewById(R.id.upgrade_proposition_button_continue).performClick();
        idle();
        // With no Play store the purchase never completes: no licence and no current purchase.
        assertFalse(licence.isUpgraded());
        assertNull(UpgradePropositionActivity.getCurrentPurchase(upgrade));
        // The check also drains the queue, so the close's start below is seen alone.
        assertTrue("no thank-you screen without a Play purchase", startedScreens(upgrade).isEmpty());

        upgrade.findViewById(R.id.upgrade_proposition_close).performClick();
        assertEquals(java.util.Arrays.asList(HomeActivity.class.getName()), startedScreens(upgrade));
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void lockedFeatureButtonOpensTheUpgradeScreen() throws Exception {
        HomeActivity home = home();
        // What a locked lookup's button does (GtoLookupUpgradeClickListener).
        UpgradePropositionActivity.startUpgradePropositionActivity(home, "STRT_GTO_LKP_CASH_HEADS_UP");
        UpgradePropositionActivity upgrade = follow(home, UpgradePropositionActivity.class);

        assertTrue(shown(upgrade).contains("Continue"));
        // The id passed at launch comes back as the screen's product id.
        assertEquals("STRT_GTO_LKP_CASH_HEADS_UP", UpgradePropositionActivity.getProductId(upgrade));
    }

    @Test
    public void heavyDiscountWindowIsOpenForADayAfterTheTierArrives() throws Exception {
        // A tier is stored before Home starts, so Home's remote-config fetch has one to clear.
        licence.setHeavyDiscountPricingTier("LOYALTY");
        HomeActivity home = home();
        // Offline, Home's remote-config fetch falls back to the defaults, which have no heavy-discount tier: the
        // stored tier goes. Then a tier arrives and opens the window.
        for (int i = 0; i < 100 && licence.getHeavyDiscountPricingTier() != null; i++) {
            // Up to 100 rounds of 50 ms, about 5 s, for the fetch to clear the stored tier.
            Thread.sleep(50);
            idle();
        }
        assertFalse(licence.getHeavyDiscountWindow().isEnabled());
        licence.setHeavyDiscountPricingTier("LOYALTY");
        // Storing a tier again starts the one-day window from now.
        assertTrue(licence.getHeavyDiscountWindow().isEnabled());

        // Back on Home: the discount card counts the window down (HeavyDiscountTimerThread, every 200 ms).
        homeController.pause().resume();
        // 300 ms is more than one 200 ms tick of the timer thread.
        Thread.sleep(300);
        idle();
        TextView timer = home.findViewById(R.id.discount_timer);
        // Only seconds of the 24-hour window have passed, so the countdown reads 23:59 and some
        // seconds.
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("23:59:"));
        homeController.pause();

        UpgradePropositionActivity.launch(home, "DISCOUNT_TIMER");
        UpgradePropositionActivity upgrade = follow(home, UpgradePropositionActivity.class);
        List<String> shown = shown(upgrade);
        assertTrue(shown.toString(), shown.contains("Heavy discounts, for a short time only"));
        // While the window is open, the monthly plan is hidden and heavy-discount annual is
        // preselected.
        assertEquals(View.GONE, upgrade.findViewById(R.id.upgrade_screen_option_monthly).getVisibility());
        assertEquals(UpgradeOption.HEAVY_DISCOUNT_ANNUAL, UpgradePropositionActivity.getSelectedUpgradePath(upgrade));

        // A day later the window is closed: standard prices again.
        licence.getPreferences().edit().putLong("HEAVY_DISCOUNT_STARTED_AT", System.currentTimeMillis() - DAY - 1000).commit();
        // Moving the start back DAY + 1000 ms, or 86,401,000 ms, puts it one second past the
        // one-day window.
        assertFalse(licence.getHeavyDiscountWindow().isEnabled());
        UpgradePropositionActivity.launch(home, "DISCOUNT_TIMER");
        upgrade = follow(home, UpgradePropositionActivity.class);
        assertEquals(View.GONE, upgrade.findViewById(R.id.upgrade_screen_options_heavy_discounts).getVisibility());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.upgrade_screen_option_monthly).getVisibility());
    }

    @Test
    public void loyaltyDiscountPushNotifiesOnlyWhileTheWindowIsOpen() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no tier stored, the check posts nothing.
        new HeavyDiscountChecker(app).checkHeavyDiscounts();
        assertEquals(0, shadowOf(notifications).size());

        licence.setHeavyDiscountPricingTier("LOYALTY");
        new HeavyDiscountChecker(app).checkHeavyDiscounts();
        // With the LOYALTY tier stored the window is open, and exactly one notification is posted.
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // getSavedIntent reads the intent inside the notification's PendingIntent, which has to
        // open the upgrade screen.
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(UpgradePropositionActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void weeklyTrialWhenDueAndDeclinedGoesHome() throws Exception {
        // Two days after installation, Home starts the weekly trial on its own.
        licence.setTimeOfInstallation(System.currentTimeMillis() - 2 * DAY);
        HomeActivity home = home();
        WeeklyTrialActivity trial = follow(home, WeeklyTrialActivity.class);

        List<String> shown = shown(trial);
        assertTrue(shown.toString(), shown.contains("ACCESS EVERYTHING") && shown.contains("Continue"));
        // Showing the trial counts one showing.
        assertEquals(1, licence.getWeeklyTrialShownCount());
        // No Play store here: no weekly price, the button stays off, and trying leaves the app unpaid.
        assertFalse(trial.findViewById(R.id.free_trial_button_continue).isEnabled());
        assertEquals(View.GONE, trial.findViewById(R.id.free_trial_price_container).getVisibility());

        trial.findViewById(R.id.free_trial_close).performClick();
        // Closing asks for confirmation in an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button starts no screen and leaves the app unpaid.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(licence.isUpgraded());
        assertTrue(startedScreens(trial).isEmpty());

        // Back opens the same dialog, and its negative button goes to Home and finishes the trial.
        trial.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(java.util.Arrays.asList(HomeActivity.class.getName()), startedScreens(trial));
        assertTrue(trial.isFinishing());
    }

    @Test
    public void introductoryOfferWhenDueLeadsToTheUpgradeScreen() throws Exception {
        // Ten days installed, with the offer shown three times and last shown four days ago: the
        // state in which Home starts the introductory offer.
        licence.setTimeOfInstallation(System.currentTimeMillis() - 10 * DAY);
        licence.getPreferences().edit().putInt("FREE_TRIAL_OFFER_SHOWN_COUNT", 3)
                .putLong("FREE_TRIAL_OFFER_SHOWN_AT", System.currentTimeMillis() - 4 * DAY).commit();
        HomeActivity home = home();
        Thread.sleep(1000); // DelayedIntroThread waits 750 ms
        idle();
        IntroductoryOfferActivity offer = follow(home, IntroductoryOfferActivity.class);

        assertTrue(shown(offer).toString(), shown(offer).containsAll(java.util.Arrays.asList("Try Solver+ Pro", "Subscribe")));
        assertFalse("armed only once Play sent the price", offer.findViewById(R.id.upgrade_proposition_button_continue).isEnabled());

        // "More options" opens the upgrade screen with INTRODUCTORY_OFFER as its product id.
        offer.findViewById(R.id.introductory_offer_more_options).performClick();
        UpgradePropositionActivity upgrade = follow(offer, UpgradePropositionActivity.class);
        assertEquals("INTRODUCTORY_OFFER", UpgradePropositionActivity.getProductId(upgrade));

        offer.findViewById(R.id.introductory_offer_close).performClick();
        assertTrue(offer.isFinishing());
        // Drains Home's earlier starts so that only starts after the resume are checked.
        startedScreens(home);
        // Resuming Home and waiting past the 750 ms delay does not bring the closed offer back.
        homeController.pause().resume();
        Thread.sleep(1000);
        idle();
        assertFalse("Home stays usable", startedScreens(home).contains(IntroductoryOfferActivity.class.getName()));
    }

    @Test
    public void upgradeSuccessfulScreenCloses() {
        // Built with no intent, since the screen needs none to show.
        UpgradeSuccessfulActivity done = Robolectric.buildActivity(UpgradeSuccessfulActivity.class).setup().get();
        assertTrue(shown(done).contains("Thank you!"));
        done.findViewById(R.id.upgrade_successful_close).performClick();
        assertTrue(done.isFinishing());
    }
}
