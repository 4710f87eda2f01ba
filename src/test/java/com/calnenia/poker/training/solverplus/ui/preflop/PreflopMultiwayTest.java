/*
 * Drives the preflop multiway screens end to end under Robolectric against a local test server
 * whose base URL each test stores in SettingsStore before any screen is built. Helpers chain from
 * the home card to the spot-group pager (openPreflopHome) and then to the 25 BB MTT runout
 * (openRunout). Each step pulls the next started intent with follow, builds that activity, and
 * polls with waitFor until an adapter appears. layout forces a large measure so short RecyclerView
 * lists bind their items as children, which lets choose and seatOf index children by adapter
 * position. Tests count server.requests to tell a local tree walk from a server lookup.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import static com.calnenia.poker.training.solverplus.ui.UiTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.poker.training.solverplus.ui.preflop.rangesplit.PreflopMultiwayRangeSplitActivity;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** Preflop multiway home (spot groups), runout (local tree walk, summary) and range split, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PreflopMultiwayTest {

    /**
     * Started on a free port (0) before each test and stopped after it; tests read its requests
     * log to see which endpoints the screens called.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        // Points the app's server setting at this server before any activity in the test is built.
        new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl(server.getBaseUrl());
    }

    /**
     * Runs even when a test fails, so the next test can start its own server.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls the condition up to 200 times, idling the main looper and sleeping 25 ms between
     * checks, so background work gets about 5 seconds of sleep to post its results.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle delivers anything posted during the final sleep; the assertion then fails
        // with a message naming what was awaited.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; children are
     * visited in index order, and null means no match in the subtree.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drains the intents started by from until one targets the expected class, skipping earlier
     * starts and intents without a component. The match is built through create, start and resume,
     * then the looper is idled so the new screen's posted work runs.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !expected.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(from).getNextStartedActivity(); // e.g. an offer the home screen showed first
        }
        assertNotNull(expected.getSimpleName() + " was started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Home screen card "Preflop Multiway" -> the spot groups loaded from the stand-in server. */
    private PreflopMultiwayHomeActivity openPreflopHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the card by its visible title, then climbs parents to the view with id card_view,
        // so the click goes to the card rather than the title text.
        View title = findByText(home.findViewById(R.id.menu_cards_container), "Preflop Multiway");
        View card = title;
        while (card.getId() != R.id.card_view) {
            card = (View) card.getParent();
        }
        card.performClick();
        PreflopMultiwayHomeActivity preflopHome = follow(home, PreflopMultiwayHomeActivity.class);
        ViewPager pager = preflopHome.findViewById(R.id.view_pager);
        // The pager's adapter being set is taken as the sign that the spot groups have loaded.
        waitFor("the spot groups", () -> pager.getAdapter() != null);
        // Laying out the pager creates the page views that mttPage searches.
        layout(pager);
        return preflopHome;
    }

    /** The MTT page (the only format with a 40 BB spot); the pager adds pages in its own child order. */
    private static View mttPage(PreflopMultiwayHomeActivity preflopHome) {
        ViewPager pager = preflopHome.findViewById(R.id.view_pager);
        // Pages are matched by content because the pager's child order need not follow the tab
        // order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (findByText(pager.getChildAt(i), "40BB") != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no MTT page among " + pager.getChildCount());
    }

    private PreflopMultiwayRunoutActivity openRunout() throws Exception {
        PreflopMultiwayHomeActivity preflopHome = openPreflopHome();
        // The 25BB label sits inside its card, so the click goes to the label's parent.
        View card = findByText(mttPage(preflopHome), "25BB");
        ((View) card.getParent()).performClick();
        PreflopMultiwayRunoutActivity runout = follow(preflopHome, PreflopMultiwayRunoutActivity.class);
        RecyclerView list = runout.findViewById(R.id.gto_runout_listings_container);
        waitFor("the preflop tree", () -> list.getAdapter() != null);
        layout(list);
        return runout;
    }

    /**
     * Measures the view at exactly 20000 by 2000 pixels and lays it out there, which is large
     * enough for these short lists to bind every item, so child index equals adapter position.
     */
    private static void layout(View list) {
        // Idling first lets pending adapter updates run before the measure.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 2000);
    }

    /** Taps the action card at `index` (0-based) of the last decision card. */
    private static void choose(RecyclerView list, int index) {
        // The last adapter item is bottom padding, so itemCount - 2 is the newest decision card;
        // with 3 items (LJ, HJ, padding) that is child 1, the HJ card.
        View lastCard = list.getChildAt(list.getAdapter().getItemCount() - 2);
        // index 0 picks the first option and 1 the second; any other index throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.available_decision_1, R.id.available_decision_2};
        lastCard.findViewById(ids[index]).findViewById(R.id.option_card_view).performClick();
        // Laying out again binds the card the choice added.
        layout(list);
    }

    /**
     * Reads the seat label of the card at that child position; callers lay the list out first so
     * the position is bound.
     */
    private static String seatOf(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.seat_name)).getText().toString();
    }

    @Test
    public void spotGroupsShowOneTabPerFormatWithSortedStackCards() throws Exception {
        PreflopMultiwayHomeActivity preflopHome = openPreflopHome();

        TabLayout tabs = preflopHome.findViewById(R.id.tab_layout);
        // Four format tabs are expected, MTT first and CASH second.
        assertEquals(4, tabs.getTabCount());
        assertEquals("MTT", tabs.getTabAt(0).getText().toString());
        assertEquals("CASH", tabs.getTabAt(1).getText().toString());
        List<String> shown = texts(mttPage(preflopHome), new ArrayList<>());
        // texts collects in view order, so 25BB before 40BB shows the stack cards sorted
        // ascending.
        assertTrue(shown.toString(), shown.indexOf("25BB") < shown.indexOf("40BB"));
        assertTrue(shown.contains("Open GTO Ranges+"));
        assertTrue(server.requests.toString().contains("training/preflop/structuredAvailablePreflopSpots"));

        // GTO Ranges+ is not installed here: the cross-promotion button opens its store page
        mttPage(preflopHome).findViewById(R.id.button_open_gto_ranges).performClick();
        // The cross-promotion tap starts an intent whose data is the store page of GTO Ranges+.
        Intent store = shadowOf(preflopHome).getNextStartedActivity();
        assertEquals("market://details?id=com.calnenia.pokerrangesplus", store.getDataString());
    }

    @Test
    public void failedLoadOffersARetryThatLoadsTheSpots() throws Exception {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        settings.setSolverPlusServerBaseUrl("http://127.0.0.1:9"); // nothing listens there
        PreflopMultiwayHomeActivity preflopHome = Robolectric.buildActivity(PreflopMultiwayHomeActivity.class).setup().get();
        View noConnection = preflopHome.findViewById(R.id.no_connection_container);
        waitFor("the no-connection prompt", () -> noConnection.getVisibility() == View.VISIBLE);

        // The URL is fixed only after the failure, so the retry succeeds only if it reads the
        // setting again.
        settings.setSolverPlusServerBaseUrl(server.getBaseUrl());
        noConnection.findViewById(R.id.retry_button).performClick();
        ViewPager pager = preflopHome.findViewById(R.id.view_pager);
        waitFor("the spot groups after the retry", () -> pager.getAdapter() != null);
        // After the retry the same four format tabs appear as on a normal first load.
        assertEquals(4, ((TabLayout) preflopHome.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void stackCardOpensTheRunoutAndAnActionAdvancesToTheNextSeat() throws Exception {
        PreflopMultiwayRunoutActivity runout = openRunout();
        RecyclerView list = runout.findViewById(R.id.gto_runout_listings_container);

        assertEquals("MTT", ((TextView) runout.findViewById(R.id.game_type)).getText().toString());
        assertEquals("25 BB", ((TextView) runout.findViewById(R.id.show_hand_stacksize)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount()); // first seat + bottom padding
        assertEquals("LJ", seatOf(list, 0));

        // The log size taken before the choice lets the last assertion prove that choosing sent no
        // request.
        int requestsBefore = server.requests.size();
        choose(list, 0); // LJ folds
        // The fold appends HJ's card before the padding: LJ card, HJ card and padding make 3.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("HJ", seatOf(list, 1));
        // The option not chosen on LJ's card, the second one, is dimmed to alpha 0.15.
        assertEquals(0.15f, list.getChildAt(0).findViewById(R.id.available_decision_2).getAlpha(), 0.001f);
        assertEquals("the tree is walked locally", requestsBefore, server.requests.size());
    }

    @Test
    public void foldingToTheBigBlindEndsTheHandWithASummary() throws Exception {
        PreflopMultiwayRunoutActivity runout = openRunout();
        RecyclerView list = runout.findViewById(R.id.gto_runout_listings_container);

        // Each pass checks that the newest decision card belongs to the next seat in order, then
        // folds it.
        for (String seat : new String[] {"LJ", "HJ", "CO", "BTN", "SB"}) {
            assertEquals(seat, seatOf(list, list.getAdapter().getItemCount() - 2));
            choose(list, 0); // fold
        }
        // no decision card for the big blind: the summary card ends the runout
        assertEquals(7, list.getAdapter().getItemCount());
        View summary = list.getChildAt(5);
        assertNotNull(summary.findViewById(R.id.close_button));
        // With every seat folded there are no seat action rows to list.
        assertEquals(0, ((ViewGroup) summary.findViewById(R.id.summary_row_seat_action_rows)).getChildCount());

        summary.findViewById(R.id.close_button).performClick();
        // Closing from the summary finishes the runout activity.
        assertTrue(runout.isFinishing());
    }

    @Test
    public void raiseThenFoldsListsTheWinnerAndRetappingAnEarlierCardRewalksTheTree() throws Exception {
        PreflopMultiwayRunoutActivity runout = openRunout();
        RecyclerView list = runout.findViewById(R.id.gto_runout_listings_container);

        choose(list, 0); // LJ folds
        View first = list.getChildAt(0);
        // Tapping another option on an earlier card replaces that choice.
        first.findViewById(R.id.available_decision_2).findViewById(R.id.option_card_view).performClick(); // LJ raises instead
        layout(list);
        // The walk restarts at LJ, so only LJ's card, the new HJ card and the padding remain: 3
        // items.
        assertEquals(3, list.getAdapter().getItemCount());
        // Five folds cover HJ, CO, BTN, SB and BB, leaving LJ's raise unanswered.
        for (int i = 0; i < 5; i++) {
            choose(list, 0); // HJ .. BB fold
        }
        // The summary is again the item just before the padding.
        View summary = list.getChildAt(list.getAdapter().getItemCount() - 2);
        List<String> shown = texts(summary, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("RAISE 2.5 BB"));
        // The hand ends preflop, so the end-of-hand container shows and the postflop one is gone.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.container_to_end_of_hand).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.container_to_postflop).getVisibility());
        // The first text of the first winner row is the winning seat.
        assertEquals("LJ", texts(summary.findViewById(R.id.winner_row_1), new ArrayList<>()).get(0));
    }

    @Test
    public void rangeSplitOpensForACardAndIsLockedForAFreeUser() throws Exception {
        PreflopMultiwayRunoutActivity runout = openRunout();
        RecyclerView list = runout.findViewById(R.id.gto_runout_listings_container);

        // The range split button on LJ's card opens the split for that decision.
        list.getChildAt(0).findViewById(R.id.range_split_button_layer).performClick();
        PreflopMultiwayRangeSplitActivity split = follow(runout, PreflopMultiwayRangeSplitActivity.class);
        ViewGroup legend = split.findViewById(R.id.dialog_legend_container);
        // The legend holds one row per action, so two rows (raise and fold) mean the chart has
        // rendered.
        waitFor("the range chart", () -> legend.getChildCount() == 2);

        List<String> legendTexts = texts(legend, new ArrayList<>());
        assertTrue(legendTexts.toString(), legendTexts.get(0).startsWith("RAISE"));
        assertTrue(legendTexts.contains("FOLD"));
        ViewGroup chart = split.findViewById(R.id.range_chart_container);
        assertNotNull(findByText(chart, "AA"));
        assertNotNull(findByText(chart, "72o"));

        // toggling a legend row hides that action and re-renders
        View raiseRow = legend.getChildAt(0);
        raiseRow.performClick();
        // Waiting for a different view at index 0 proves the legend was rebuilt rather than left
        // as it was.
        waitFor("the re-rendered legend", () -> legend.getChildCount() == 2 && legend.getChildAt(0) != raiseRow);
        // With raise hidden, one action is shown and one hidden.
        assertEquals(1, PreflopMultiwayRangeSplitActivity.getShownRangeDisplayItems(split).size());
        assertEquals(1, PreflopMultiwayRangeSplitActivity.getHiddenRangeDisplayItems(split).size());

        // No purchase is recorded in this test, so the user is free and the chart lock must show.
        assertFalse(new LicenseManager(split).isUpgraded());
        View lock = split.findViewById(R.id.range_chart_container_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // Tapping the lock starts the upgrade offer screen.
        lock.performClick();
        assertEquals(UpgradePropositionActivity.class.getName(),
                shadowOf(split).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidUserSeesTheRangeUnlocked() throws Exception {
        // The purchase is recorded before any screen opens, so the range split sees a paid user
        // from the start.
        new LicenseManager(RuntimeEnvironment.getApplication()).markLifetimePurchased();
        PreflopMultiwayRunoutActivity runout = openRunout();
        RecyclerView list = runout.findViewById(R.id.gto_runout_listings_container);
        list.getChildAt(0).findViewById(R.id.range_split_button_layer).performClick();
        PreflopMultiwayRangeSplitActivity split = follow(runout, PreflopMultiwayRangeSplitActivity.class);
        waitFor("the range chart", () -> ((ViewGroup) split.findViewById(R.id.dialog_legend_container)).getChildCount() == 2);
        // For a paid user the lock layer is gone, not just invisible.
        assertEquals(View.GONE, split.findViewById(R.id.range_chart_container_lock).getVisibility());
    }

    @Test
    public void usedUpDailyFreeLookupsLockTheRunout() throws Exception {
        LookupTrackingRegistry tracking = new LookupTrackingRegistry(RuntimeEnvironment.getApplication());
        // Marks today as the tracked day, then sets today's completed count to the free daily
        // allowance, so none remain.
        tracking.saveCurrentDay();
        tracking.setCompletedToday(new LicenseManager(RuntimeEnvironment.getApplication()).getFreeTrainingPerDay());
        PreflopMultiwayHomeActivity preflopHome = openPreflopHome();
        View card = findByText(mttPage(preflopHome), "25BB");
        ((View) card.getParent()).performClick();
        // Followed by hand instead of through openRunout, which would wait for a tree that never
        // loads here.
        PreflopMultiwayRunoutActivity runout = follow(preflopHome, PreflopMultiwayRunoutActivity.class);

        View locked = runout.findViewById(R.id.feature_locked_container);
        waitFor("the locked notice", () -> locked.getVisibility() == View.VISIBLE);
        // No lookup request reached the server, so the runout was blocked before loading.
        assertFalse(server.requests.toString().contains("training/preflop/gto/lookup"));
    }
}
