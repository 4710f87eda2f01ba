/*
 * Drives the GTO lookup screens end to end under Robolectric, against a StandInServer started for
 * each test, whose base URL is written into SettingsStore before any activity is built. The
 * helpers chain the navigation: home() resolves the launcher activity and follows it to
 * HomeActivity, and formats() taps the GTO Lookup card. spotPicker() then taps a format card, and
 * runoutToFlop() picks a preflop action and types the hero cards and the flop on the card
 * keyboard. Each helper waits for its screen's content before it returns, so later steps act on
 * loaded data. Tests check what the screens show and which request paths appear in
 * server.requests.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calnenia.poker.training.solverplus.ui.UiTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.SpotFetcher;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotFormats;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutAdapter;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutDecisionPointItem;
import com.calnenia.poker.training.solverplus.ui.postflopplus.DirectOpenActivity;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** GTO lookup formats, spot picker, runout and direct open, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GtoLookupTest {

    /**
     * Started before each test and stopped after it; its requests list holds the request strings
     * the app sent, which tests search for lookup paths and query parameters.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Started with port 0, so the URL actually used has to be read back through getBaseUrl
        // rather than assumed.
        server = StandInServer.start(0);
        // The screens load from the configured base URL, so it is pointed at this server before
        // any activity is built; formatsRetryAfterAFailedLoad relies on changing this setting
        // between loads.
        new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so each one is stopped here as well.
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    private static HomeActivity home() throws Exception {
        // Finds the launcher activity through the package manager rather than naming it, so the
        // flow starts from the app's real entry screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first match is built through full setup and then followed to HomeActivity;
        // launchers.get(0) throws if the package declares no launcher activity.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), main).setup().get();
        return follow(launcher, HomeActivity.class);
    }

    /** Home -> featured "GTO Lookup" card -> the format cards. */
    private ChooseGtoSpotFormatActivity formats() throws Exception {
        HomeActivity home = home();
        clickableWithText(home.findViewById(R.id.menu_cards_container), "GTO Lookup").performClick();
        final ChooseGtoSpotFormatActivity formats = follow(home, ChooseGtoSpotFormatActivity.class);
        // The format cards appear only after the server's list loads, so the helper waits until
        // there are four, one per format that homeCardOpensTheFormatsTheServerHas expects.
        waitFor("format cards", () -> texts(formats.findViewById(R.id.menu_cards_container)).size() == 4);
        return formats;
    }

    /** Formats -> a format card -> its spot picker with its preflop action buttons. */
    private <T extends StartGtoLookupActivity> T spotPicker(String format, Class<T> screen) throws Exception {
        ChooseGtoSpotFormatActivity formats = formats();
        clickableWithText(formats.findViewById(R.id.menu_cards_container), format).performClick();
        final T picker = follow(formats, screen);
        // The picker adds its preflop action buttons after the spot loads, so a child count above
        // zero means it is ready to be tapped.
        waitFor("action buttons", () -> ((ViewGroup) picker.findViewById(R.id.action_type_button_containers)).getChildCount() > 0);
        return picker;
    }

    private static void key(Activity activity, int id) {
        // idle() runs first so that work posted by the previous click has run before this one; the
        // id must exist in the activity's layout, or findViewById returns null and performClick
        // throws.
        idle();
        activity.findViewById(id).performClick();
    }

    private static GtoRunoutAdapter adapter(Activity runout) {
        // Returns null until the runout sets its adapter, which is why runoutToFlop's wait checks
        // for null before counting items.
        return (GtoRunoutAdapter) ((RecyclerView) runout.findViewById(R.id.gto_runout_listings_container)).getAdapter();
    }

    /**
     * Counts only decision-point rows; other rows, such as the hero cards row or the closing
     * summary, are skipped. For example, after the first flop lookup the count is 1, and after BB
     * checks it is 2.
     */
    private static int decisionRows(GtoRunoutAdapter adapter) {
        int n = 0;
        for (Object item : GtoRunoutAdapter.getGtoRunoutItems(adapter)) {
            n += item instanceof GtoRunoutDecisionPointItem ? 1 : 0;
        }
        return n;
    }

    /** MTT BTN vs BB, SRP: hero cards As Ks and the flop 7h 2c 9d typed on the card keyboard. */
    private GtoRunoutActivity runoutToFlop() throws Exception {
        return runoutToFlop("SRP");
    }

    private GtoRunoutActivity runoutToFlop(String preflopAction) throws Exception {
        StartGtoLookupMttActivity picker = spotPicker("MTT", StartGtoLookupMttActivity.class);
        clickableWithText(picker.findViewById(R.id.action_type_button_containers), preflopAction).performClick();
        final GtoRunoutActivity runout = follow(picker, GtoRunoutActivity.class);
        // Two items mean the hero cards row is in place; the keyboard is not typed into before
        // that.
        waitFor("hero card row", () -> adapter(runout) != null && adapter(runout).getItemCount() == 2);
        // Each card is a rank key then a suit key, and done closes the group: As Ks for the hero,
        // then 7h 2c 9d for the flop. These become hc=AsKs and f=7h2c9d in the lookup request.
        key(runout, R.id.card_keyboard_view_suit_selection_digit_A);
        key(runout, R.id.equity_calculator_card_digit_selector_suit_spade_container);
        key(runout, R.id.card_keyboard_view_suit_selection_digit_K);
        key(runout, R.id.equity_calculator_card_digit_selector_suit_spade_container);
        key(runout, R.id.done_button);
        key(runout, R.id.card_keyboard_view_suit_selection_digit_7);
        key(runout, R.id.equity_calculator_card_digit_selector_suit_heart_container);
        key(runout, R.id.card_keyboard_view_suit_selection_digit_2);
        key(runout, R.id.equity_calculator_card_digit_selector_suit_club_container);
        key(runout, R.id.card_keyboard_view_suit_selection_digit_9);
        key(runout, R.id.equity_calculator_card_digit_selector_suit_diamond_container);
        key(runout, R.id.done_button);
        return runout;
    }

    // ------------------------------------------------------------------ formats

    @Test
    public void homeCardOpensTheFormatsTheServerHas() throws Exception {
        ChooseGtoSpotFormatActivity formats = formats();

        // Compared as one string, so both the set of formats and their display order must match.
        assertEquals("[MTT, Cash, Spin & Go, Heads-Up Cash]", texts(formats.findViewById(R.id.menu_cards_container)).toString());
        // Shows that the cards were built from the server's structuredAvailableSpots response.
        assertTrue(server.requests.toString().contains("training/structuredAvailableSpots"));
    }

    @Test
    public void aFormatMissingOnTheServerIsDisabled() throws Exception {
        ChooseGtoSpotFormatActivity formats = formats();
        // Fetches the format list again and removes SPIN_AND_GO from it, so the rebuilt cards lack
        // exactly that one format.
        StructuredSpotFormats spots = new SpotFetcher(formats).getStructuredAvailableSpots();
        spots.getStructuredSpotFormats().remove(SpotFormat.SPIN_AND_GO);
        ViewGroup container = formats.findViewById(R.id.menu_cards_container);
        // Cleared first so that populateMenuCards builds the cards into an empty container and
        // each label is found once.
        container.removeAllViews();

        ChooseGtoSpotFormatActivity.populateMenuCards(formats, spots);

        // An available format keeps full alpha, while the missing one is drawn with alpha below 1.
        assertEquals(1f, clickableWithText(container, "MTT").getAlpha(), 0f);
        View spin = clickableWithText(container, "Spin & Go");
        assertTrue(spin.getAlpha() < 1f);
        // Clears earlier starts so that a click on the dimmed card which starts nothing leaves
        // getNextStartedActivity returning null.
        shadowOf(formats).clearNextStartedActivities();
        spin.performClick();
        idle();
        assertEquals(null, shadowOf(formats).getNextStartedActivity());
    }

    @Test
    public void formatsRetryAfterAFailedLoad() throws Exception {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        // A server started and stopped at once gives a base URL with nothing listening, so the
        // first load fails and the no-connection view shows.
        StandInServer gone = StandInServer.start(0);
        gone.stop();
        settings.setSolverPlusServerBaseUrl(gone.getBaseUrl());
        final ChooseGtoSpotFormatActivity formats =
                Robolectric.buildActivity(ChooseGtoSpotFormatActivity.class).setup().get();
        waitFor("no connection", () -> formats.findViewById(R.id.no_connection_container).getVisibility() == View.VISIBLE);

        // The working URL is set before the retry, so the retried load reaches the live server and
        // fills in the four cards.
        settings.setSolverPlusServerBaseUrl(server.getBaseUrl());
        formats.findViewById(R.id.retry_button).performClick();

        waitFor("format cards", () -> texts(formats.findViewById(R.id.menu_cards_container)).size() == 4);
    }

    // ------------------------------------------------------------------ spot picker

    @Test
    public void mttSpotShowsHeroRangeAndOneButtonPerPreflopAction() throws Exception {
        final StartGtoLookupMttActivity picker = spotPicker("MTT", StartGtoLookupMttActivity.class);

        // First of each group is chosen: Open, 25bb, hero BTN, villain BB.
        assertTrue(texts(picker.findViewById(R.id.stacksize_options_group)).size() == 2);
        // With the default selections this spot offers exactly these two preflop actions, in this
        // order.
        assertEquals("[SRP, 3-Bet]", texts(picker.findViewById(R.id.action_type_button_containers)).toString());
        // Neither the category options nor the lock panel is shown for this MTT spot.
        assertEquals(View.GONE, picker.findViewById(R.id.segregated_category_options_container).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.ranges_lock_container).getVisibility());
        // The range loaded for the default seats shows an OPEN 2.5 legend first and contains AA in
        // its grid.
        assertTrue(texts(picker.findViewById(R.id.chart_legend_container)).get(0).startsWith("OPEN 2.5"));
        assertTrue(texts(picker.findViewById(R.id.start_gto_lookup_range_hero)).contains("AA"));

        // Another hero seat: its villain seats replace the old ones and the range is loaded again.
        assertEquals("[BTN, CO, BB]", texts(picker.findViewById(R.id.hero_position_options_group)).toString());
        // Choosing BB as hero leaves BTN as the only villain seat, as the next assertion checks.
        clickableWithText(picker.findViewById(R.id.hero_position_options_group), "BB").performClick();
        assertEquals("[BTN]", texts(picker.findViewById(R.id.villain_position_options_group)).toString());
        // The range reloads asynchronously, so the test waits until the legend's first entry
        // starts with CALL.
        waitFor("the range of BB vs BTN", () -> texts(picker.findViewById(R.id.chart_legend_container)).get(0).startsWith("CALL"));
        assertEquals("[SRP, 3-Bet]", texts(picker.findViewById(R.id.action_type_button_containers)).toString());

        clickableWithText(picker.findViewById(R.id.action_type_button_containers), "3-Bet").performClick();
        // Tapping an action button starts GtoRunoutActivity directly, with no screen in between.
        Intent runout = shadowOf(picker).getNextStartedActivity();
        assertEquals(GtoRunoutActivity.class.getName(), runout.getComponent().getClassName());
    }

    @Test
    public void lockedSpotOfAFreeUserOpensTheUpgradeScreen() throws Exception {
        StartGtoLookupCashHeadsUpActivity picker = spotPicker("Heads-Up Cash", StartGtoLookupCashHeadsUpActivity.class);

        // For a free user the Heads-Up Cash spot shows the lock panel, and tapping it starts
        // UpgradePropositionActivity.
        View lock = picker.findViewById(R.id.ranges_lock_container);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        Intent upgrade = shadowOf(picker).getNextStartedActivity();
        assertEquals(UpgradePropositionActivity.class.getName(), upgrade.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ runout

    /** Lays the whole list out (tall enough for every row) and taps the text in the last decision row. */
    private static RecyclerView layOutAll(Activity runout) {
        // RecyclerView creates view holders only for rows that fit in its bounds; an exact 1080 by
        // 20000 measure and layout gives every row room, so findViewHolderForAdapterPosition can
        // find any position.
        RecyclerView list = runout.findViewById(R.id.gto_runout_listings_container);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static void tapInLastDecision(Activity runout, String text) {
        RecyclerView list = layOutAll(runout);
        List<Object> items = GtoRunoutAdapter.getGtoRunoutItems(adapter(runout));
        // Walks back past trailing rows that are not decisions, such as the summary; a list with
        // no decision row would push last below zero and throw.
        int last = items.size() - 1;
        while (!(items.get(last) instanceof GtoRunoutDecisionPointItem)) {
            last--;
        }
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        // The row's texts are used as the failure message, so a missing label shows what the row
        // held instead.
        assertTrue(texts(row).toString(), texts(row).contains(text));
        clickableWithText(row, text).performClick();
        idle();
    }

    private static void typeCard(Activity runout, int digit, int suit) {
        // Enters one board card: a rank key, a suit key, then done.
        key(runout, digit);
        key(runout, suit);
        key(runout, R.id.done_button);
    }

    @Test
    public void runoutFromHoleCardsThroughTheStreetsToTheHandSummary() throws Exception {
        final GtoRunoutActivity runout = runoutToFlop();
        // Once the hero cards and flop are typed, a single lookup produces the first decision row,
        // which is BB's flop decision.
        waitFor("first flop decision", () -> decisionRows(adapter(runout)) == 1);
        // The query carries the spot id s, the preflop action id pAId (the spot id plus ~SRP), the
        // flop f, the hero cards hc and the node n=r:0.
        assertTrue(server.requests.toString(), server.requests.toString()
                .contains("training/gto/lookup?s=MTT-OPEN_RAISE-2500-BTN-BB&pAId=MTT-OPEN_RAISE-2500-BTN-BB~SRP&f=7h2c9d&hc=AsKs&n=r:0"));

        // BB acts first: the villain's options show frequencies only; the hero's show EV, frequency and grade.
        tapInLastDecision(runout, "check");
        // Each tapped option appends the next decision, so after BB's check the hero's decision is
        // the second row.
        assertEquals(2, decisionRows(adapter(runout)));
        tapInLastDecision(runout, "check");
        // The flop is checked through: no server call until the turn card is typed.
        assertEquals(1, server.requests.stream().filter(r -> r.contains("gto/lookup")).count());
        // Typing 3s as the turn triggers the second lookup, whose node extends r:0 with X:X for
        // the two flop checks and then 3s.
        typeCard(runout, R.id.card_keyboard_view_suit_selection_digit_3, R.id.equity_calculator_card_digit_selector_suit_spade_container);
        // Three decision rows: the two flop checks plus BB's first turn decision.
        waitFor("turn decision", () -> decisionRows(adapter(runout)) == 3);
        assertTrue(server.requests.toString().contains("&n=r:0:X:X:3s"));
        tapInLastDecision(runout, "check");
        tapInLastDecision(runout, "check");
        typeCard(runout, R.id.card_keyboard_view_suit_selection_digit_4, R.id.equity_calculator_card_digit_selector_suit_diamond_container);
        // After both turn checks and the river card 4d, the fifth decision row is BB's first river
        // decision.
        waitFor("river decision", () -> decisionRows(adapter(runout)) == 5);
        tapInLastDecision(runout, "check");
        tapInLastDecision(runout, "check");

        List<Object> items = GtoRunoutAdapter.getGtoRunoutItems(adapter(runout));
        // After the river's last action the list ends with the CriteriaWrapper summary row instead
        // of a decision.
        assertTrue(items.get(items.size() - 1) instanceof com.calnenia.poker.training.solverplus.ui.lookup.adapter.CriteriaWrapper);
        RecyclerView list = layOutAll(runout);
        View summary = list.findViewHolderForAdapterPosition(items.size() - 1).itemView;
        List<String> shown = texts(summary);
        // The summary shows the grade labels and the hero's seat.
        assertTrue(shown.toString(), shown.contains("Perfect") && shown.contains("Blunder") && shown.contains("(BTN)"));
        summary.findViewById(R.id.next_hand_button).performClick();
        // The next-hand button finishes the runout activity.
        assertTrue(runout.isFinishing());
    }

    @Test
    public void threeBetRunoutTakesHoleCardsOfTheHerosCallThreeBetRange() throws Exception {
        // Only the preflop action differs here: pAId ends in ~THREE_BET, while the hero cards,
        // flop and node stay the same.
        final GtoRunoutActivity runout = runoutToFlop("3-Bet");
        waitFor("first flop decision", () -> decisionRows(adapter(runout)) == 1);
        assertTrue(server.requests.toString(), server.requests.toString()
                .contains("pAId=MTT-OPEN_RAISE-2500-BTN-BB~THREE_BET&f=7h2c9d&hc=AsKs&n=r:0"));
    }

    @Test
    public void aFreeUserWithTheQuotaSpentSeesTheLockedPanel() throws Exception {
        // Saving today and setting today's completed count to FREE_TRAINING_PER_DAY uses up the
        // free quota before the runout opens.
        LookupTrackingRegistry registry = new LookupTrackingRegistry(RuntimeEnvironment.getApplication());
        registry.saveCurrentDay();
        registry.setCompletedToday(LicenseManager.FREE_TRAINING_PER_DAY);

        final GtoRunoutActivity runout = runoutToFlop();
        waitFor("locked panel", () -> runout.findViewById(R.id.feature_locked_container).getVisibility() == View.VISIBLE);

        assertEquals("Daily free lookups used up", ((TextView) runout.findViewById(R.id.feature_locked_title)).getText().toString());
        // While the locked panel shows, no decision row is added.
        assertEquals(0, decisionRows(adapter(runout)));
    }

    // ------------------------------------------------------------------ direct open

    @Test
    public void directOpenIntentOpensTheRunoutAtTheGivenNode() throws Exception {
        // The extras give the node r:0:X, the hero and board cards, the pioServerId of the spot
        // with its preflop action, and the hero's position type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectOpenActivity.class)
                .putExtra("nodeId", "r:0:X")
                .putExtra("heroCard1", "As").putExtra("heroCard2", "Ks")
                .putExtra("boardCard1", "7h").putExtra("boardCard2", "2c").putExtra("boardCard3", "9d")
                .putExtra("pioServerId", "MTT-OPEN_RAISE-2500-BTN-BB~SRP")
                .putExtra("heroPositionType", "IP");
        final DirectOpenActivity open = Robolectric.buildActivity(DirectOpenActivity.class, intent).setup().get();
        // DirectOpenActivity starts the runout and finishes itself, so the wait ends once it is
        // finishing.
        waitFor("runout started", open::isFinishing);

        final GtoRunoutActivity runout = follow(open, GtoRunoutActivity.class);
        // r:0 is looked up, then the villain's check X is replayed: the hero's decision follows.
        waitFor("replayed decisions", () -> adapter(runout) != null && decisionRows(adapter(runout)) == 2);
        // The lookup still starts at n=r:0 with the given cards, so the node path is replayed from
        // its first step.
        assertTrue(server.requests.toString().contains("f=7h2c9d&hc=AsKs&n=r:0"));
    }

    @Test
    public void directOpenOfASpotTheServerLacksClosesInsteadOfStayingBlank() throws Exception {
        // The same cards as above, but with a FOUR_BET preflop action, which is not among the SRP
        // and 3-Bet actions the picker shows for this spot.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectOpenActivity.class)
                .putExtra("nodeId", "r:0")
                .putExtra("heroCard1", "As").putExtra("heroCard2", "Ks")
                .putExtra("boardCard1", "7h").putExtra("boardCard2", "2c").putExtra("boardCard3", "9d")
                .putExtra("pioServerId", "MTT-OPEN_RAISE-2500-BTN-BB~FOUR_BET")
                .putExtra("heroPositionType", "IP");
        final DirectOpenActivity open = Robolectric.buildActivity(DirectOpenActivity.class, intent).setup().get();
        // For this spot the activity finishes on its own; the wait would time out if it stayed
        // open.
        waitFor("direct open closed", open::isFinishing);

        // Nothing is started, so the user is not left on an empty runout screen.
        assertNull(shadowOf(open).getNextStartedActivity());
    }
}
