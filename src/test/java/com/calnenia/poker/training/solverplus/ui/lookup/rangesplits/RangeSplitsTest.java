/*
 * Exercises the range-splits screen reached from a played GTO runout, and the EQ/EV explorer,
 * under Robolectric with a StandInServer set up per test as the lookup base URL.
 * rangeSplitsFromRunout walks from the launcher to an MTT SRP runout and types hero As Ks and a
 * board. It can also play both flop checks and type a turn, then taps the range-split button of
 * the villain's first decision on the last street. Tests read the legend, grid, combinatorics rows
 * and lock panels, toggle card removal, and check the started intents; markLifetimePurchased
 * switches on the unlocked cases. eqEvPage builds the explorer straight from an intent and reads
 * its pages by reflection.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.calnenia.poker.training.solverplus.ui.UiTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.HandRangeParser;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.ChooseGtoSpotFormatActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.StartGtoLookupMttActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutAdapter;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutDecisionPointItem;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** Range splits + combinatorics (from a played runout) and the EQ/EV explorer, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RangeSplitsTest {

    /**
     * Started before each test and stopped after it; requests holds the request strings the app
     * sent, which the EQ/EV test searches.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Started with port 0, so the base URL is read back from the server and stored in
        // SettingsStore before any activity is built.
        server = StandInServer.start(0);
        new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so each one is stopped here as well.
        server.stop();
    }

    private static void key(Activity activity, int id) {
        // idle() runs first so that work posted by the previous click has run before this one is
        // made.
        idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Seven keys: a rank and a suit for each of three cards, then done. rangeSplitsFromRunout
     * treats the key at index 6 as the flop's done key.
     */
    private static final int[] FLOP_7H_2C_9D = {R.id.card_keyboard_view_suit_selection_digit_7, R.id.equity_calculator_card_digit_selector_suit_heart_container,
            R.id.card_keyboard_view_suit_selection_digit_2, R.id.equity_calculator_card_digit_selector_suit_club_container,
            R.id.card_keyboard_view_suit_selection_digit_9, R.id.equity_calculator_card_digit_selector_suit_diamond_container, R.id.done_button};

    private ActionHandRangeDisplayActivity rangeSplitsFromRunout() throws Exception {
        return rangeSplitsFromRunout(FLOP_7H_2C_9D);
    }

    /**
     * Launcher -> Home -> GTO Lookup -> MTT -> SRP -> As Ks on the flop keys (7h 2c 9d by default); with further keys
     * after the flop's done, both players check and those keys type the turn. Then the villain's first decision of
     * the last street -> "Range splits".
     */
    private ActionHandRangeDisplayActivity rangeSplitsFromRunout(int... boardKeys) throws Exception {
        // Resolves the app's launcher activity through the package manager and starts the flow
        // from it; get(0) throws if there is none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), main).setup().get();
        HomeActivity home = follow(launcher, HomeActivity.class);
        clickableWithText(home.findViewById(R.id.menu_cards_container), "GTO Lookup").performClick();
        final ChooseGtoSpotFormatActivity formats = follow(home, ChooseGtoSpotFormatActivity.class);
        // Four format cards mean the server's format list has loaded.
        waitFor("format cards", () -> texts(formats.findViewById(R.id.menu_cards_container)).size() == 4);
        clickableWithText(formats.findViewById(R.id.menu_cards_container), "MTT").performClick();
        final StartGtoLookupMttActivity picker = follow(formats, StartGtoLookupMttActivity.class);
        waitFor("action buttons", () -> ((ViewGroup) picker.findViewById(R.id.action_type_button_containers)).getChildCount() > 0);
        clickableWithText(picker.findViewById(R.id.action_type_button_containers), "SRP").performClick();
        final GtoRunoutActivity runout = follow(picker, GtoRunoutActivity.class);
        final RecyclerView list = runout.findViewById(R.id.gto_runout_listings_container);
        // Two adapter items mean the hero cards row is ready, so the keys are not typed before it
        // exists.
        waitFor("hero card row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        int[] keys = {R.id.card_keyboard_view_suit_selection_digit_A, R.id.equity_calculator_card_digit_selector_suit_spade_container,
                R.id.card_keyboard_view_suit_selection_digit_K, R.id.equity_calculator_card_digit_selector_suit_spade_container, R.id.done_button};
        // Types hero As Ks, then the board keys below.
        for (int id : keys) {
            key(runout, id);
        }
        for (int i = 0; i < boardKeys.length; i++) {
            key(runout, boardKeys[i]);
            // Right after the seventh key (the flop's done), and only when more keys follow, it
            // waits for BB's flop decision and checks for both players, so the remaining keys type
            // the turn. With the default seven keys the loop only types the flop.
            if (i == 6 && boardKeys.length > 7) {
                waitFor("flop decision", () -> decisionRows(runout).size() == 1);
                // Row 0 is BB's flop decision; the first check adds row 1, the hero's decision,
                // which the second tap checks.
                tap(list, decisionRows(runout).get(0), "check");
                tap(list, decisionRows(runout).get(1), "check");
            }
        }
        // Index among the decision rows of the villain's first decision on the last street: 0 on
        // the flop. With a turn, rows 0 and 1 are the flop checks, so the index is 2.
        final int street = boardKeys.length > 7 ? 2 : 0;
        // Polls until that decision row exists and its bound view shows the range-split button,
        // laying the list out each time so a newly added row gets a holder.
        waitFor("decision with its range-split button", () -> {
            if (decisionRows(runout).size() <= street) {
                return false;
            }
            View button = layOut(list).findViewHolderForAdapterPosition(decisionRows(runout).get(street)).itemView
                    .findViewById(R.id.range_split_button_layer);
            return button != null && button.getVisibility() == View.VISIBLE;
        });
        // The last poll laid out the list, so the holder for the same position is found without
        // another layout.
        list.findViewHolderForAdapterPosition(decisionRows(runout).get(street)).itemView.findViewById(R.id.range_split_button_layer).performClick();
        final ActionHandRangeDisplayActivity splits = follow(runout, ActionHandRangeDisplayActivity.class);
        // Ready only once combinatorics rows exist and the full-screen loading view is no longer
        // visible.
        waitFor("combinatorics rows", () -> ((ViewGroup) splits.findViewById(R.id.combinatorics_container)).getChildCount() > 0
                && splits.findViewById(R.id.full_screen_loading_container).getVisibility() != View.VISIBLE);
        return splits;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // An exact 1080 by 20000 measure gives every row room, so RecyclerView creates a holder
        // for each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Adapter positions of the runout's decision rows. */
    private static List<Integer> decisionRows(GtoRunoutActivity runout) {
        // Positions are added in ascending list order, so get(0) is the first decision.
        List<Integer> rows = new ArrayList<>();
        List<Object> items = GtoRunoutAdapter.getGtoRunoutItems((GtoRunoutAdapter) ((RecyclerView) runout.findViewById(R.id.gto_runout_listings_container)).getAdapter());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof GtoRunoutDecisionPointItem) {
                rows.add(i);
            }
        }
        return rows;
    }

    private static void tap(RecyclerView list, int position, String text) {
        // Lays the list out first, so a row added since the last layout has a holder to click in.
        clickableWithText(layOut(list).findViewHolderForAdapterPosition(position).itemView, text).performClick();
        idle();
    }

    /** Combinatorics row label to its count text. */
    private static Map<String, String> combinatoricsRows(ActionHandRangeDisplayActivity splits) {
        // Rows that lack either view are skipped, and a repeated label keeps only the last count
        // read.
        Map<String, String> rows = new HashMap<>();
        ViewGroup container = splits.findViewById(R.id.combinatorics_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView label = container.getChildAt(i).findViewById(R.id.combinatorics_action_type_label);
            TextView percent = container.getChildAt(i).findViewById(R.id.lines_row_percent);
            if (label != null && percent != null) {
                rows.put(label.getText().toString(), percent.getText().toString());
            }
        }
        return rows;
    }

    private static String combinatoricsNumbers(ActionHandRangeDisplayActivity splits) {
        // Collects the count texts in display order; comparing the joined strings detects a change
        // in any row.
        List<String> numbers = new ArrayList<>();
        ViewGroup rows = splits.findViewById(R.id.combinatorics_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView percent = rows.getChildAt(i).findViewById(R.id.lines_row_percent);
            if (percent != null) {
                numbers.add(percent.getText().toString());
            }
        }
        return numbers.toString();
    }

    @Test
    public void rangeSplitsFromARunoutShowTheActionSplitAndCombinatorics() throws Exception {
        // A lifetime purchase unlocks the grid, the combinatorics rows and the EQ/EV button for
        // this test.
        new LicenseManager(RuntimeEnvironment.getApplication()).markLifetimePurchased();
        ActionHandRangeDisplayActivity splits = rangeSplitsFromRunout();

        // One legend row per action of the villain's decision (check / bet), each with its combos and share.
        List<String> legend = texts(splits.findViewById(R.id.dialog_legend_container));
        assertTrue(legend.toString(), legend.contains("CHECK"));
        assertTrue(legend.toString(), legend.stream().anyMatch(t -> t.endsWith("%)") && t.contains(" combos (")));
        // The actions' combos add up to the combos of the range at this node (hole-card weights on the live board).
        double combos = legend.stream().filter(t -> t.contains(" combos (")).mapToDouble(t -> Double.parseDouble(t.split(" ")[0])).sum();
        // The reference is the sum of the hole-card weighted frequencies from the activity's
        // static accessor; the 0.2 tolerance allows for rounding of the shown counts.
        double weighted = ActionHandRangeDisplayActivity.getWeightedFrequency().getHoleCardWeightedFrequencies().values().stream().mapToDouble(f -> f).sum();
        assertEquals(legend.toString(), weighted, combos, 0.2);
        // The 13x13 grid is shown unlocked, the hero and board cards and the combinatorics rows with numbers.
        assertEquals(View.GONE, splits.findViewById(R.id.range_chart_container_lock).getVisibility());
        assertTrue(texts(splits.findViewById(R.id.range_chart_container)).containsAll(java.util.Arrays.asList("AA", "AKs", "72o")));
        // Only the flop was typed, so the turn container stays hidden.
        assertEquals(View.VISIBLE, splits.findViewById(R.id.flop_container).getVisibility());
        assertEquals(View.GONE, splits.findViewById(R.id.turn_container).getVisibility());
        String counts = combinatoricsNumbers(splits);
        assertTrue(counts, counts.contains("%)"));

        // Tapping a hand cell shows its combos.
        clickableWithText(splits.findViewById(R.id.range_chart_container), "AA").performClick();
        idle();
        // The AA cell's combo tiles include rank A texts.
        assertTrue(texts(splits.findViewById(R.id.combos_container)).contains("A"));

        // Upgraded: the EQ/EV button opens the explorer for this node.
        assertEquals(View.VISIBLE, splits.findViewById(R.id.extended_fab).getVisibility());
        splits.findViewById(R.id.extended_fab).performClick();
        Intent eqEv = shadowOf(splits).getNextStartedActivity();
        assertEquals(EqEvDisplayActivity.class.getName(), eqEv.getComponent().getClassName());
        // The extras carry the spot id without the ~SRP suffix, and the flop as one string.
        assertEquals("MTT-OPEN_RAISE-2500-BTN-BB", eqEv.getStringExtra("EQ_EV_DISPLAY_SPOTID"));
        assertEquals("7h2c9d", eqEv.getStringExtra("EQ_EV_DISPLAY_BOARDCARDSSTRINGREP"));
    }

    @Test
    public void cardRemovalChangesTheComboCountsAndIsKept() throws Exception {
        new LicenseManager(RuntimeEnvironment.getApplication()).markLifetimePurchased();
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        // Starting with card removal off gives a baseline; switching it on must change the numbers
        // and store the setting.
        settings.setCombinatoricsCardRemoval(false);
        final ActionHandRangeDisplayActivity splits = rangeSplitsFromRunout();
        Switch cardRemoval = splits.findViewById(R.id.combinatorics_card_removal);
        assertEquals(View.VISIBLE, splits.findViewById(R.id.combinatorics_card_removal_container).getVisibility());
        final String without = combinatoricsNumbers(splits);

        cardRemoval.setChecked(true);
        // Waits both for a change and for the loading view to be hidden, so the compared numbers
        // are the recomputed ones.
        waitFor("recomputed combinatorics", () -> !combinatoricsNumbers(splits).equals(without)
                && splits.findViewById(R.id.full_screen_loading_container).getVisibility() != View.VISIBLE);

        // The switch state is kept in SettingsStore.
        assertTrue(settings.isCombinatoricsCardRemoval());
        assertNotEquals(without, combinatoricsNumbers(splits));
    }

    @Test
    public void drawsMadeByTheTurnBoardAloneAreNotCountedAsTheRangesDraws() throws Exception {
        new LicenseManager(RuntimeEnvironment.getApplication()).markLifetimePurchased();
        // 7h 8h 9h, then 6h: four hearts and four straight ranks on the board.
        ActionHandRangeDisplayActivity splits = rangeSplitsFromRunout(R.id.card_keyboard_view_suit_selection_digit_7, R.id.equity_calculator_card_digit_selector_suit_heart_container,
                R.id.card_keyboard_view_suit_selection_digit_8, R.id.equity_calculator_card_digit_selector_suit_heart_container,
                R.id.card_keyboard_view_suit_selection_digit_9, R.id.equity_calculator_card_digit_selector_suit_heart_container, R.id.done_button,
                R.id.card_keyboard_view_suit_selection_digit_6, R.id.equity_calculator_card_digit_selector_suit_heart_container, R.id.done_button);
        // Ten keys: the flop 7h 8h 9h, both players' checks, then the turn 6h, so the turn
        // container shows.
        assertEquals(View.VISIBLE, splits.findViewById(R.id.turn_container).getVisibility());

        Map<String, String> rows = combinatoricsRows(splits);
        // On four hearts any heart in hand makes a flush, so Flush has a count, while flush draws
        // and OESD made by the board alone count 0.
        assertTrue(rows.toString(), rows.get("Flush").contains("%)"));
        assertEquals(rows.toString(), "0", rows.get("Flush Draw"));
        assertEquals(rows.toString(), "0", rows.get("OESD"));
    }

    @Test
    public void aFreeUserGetsTheThreeUpgradeClicks() throws Exception {
        ActionHandRangeDisplayActivity splits = rangeSplitsFromRunout();

        // Each of the three locks is visible and starts UpgradePropositionActivity;
        // getNextStartedActivity consumes each intent, so every loop pass sees only its own.
        int[] locks = {R.id.range_chart_container_lock, R.id.combinatorics_line_lock_container, R.id.extended_fab_locked};
        for (int lock : locks) {
            assertEquals(View.VISIBLE, splits.findViewById(lock).getVisibility());
            splits.findViewById(lock).performClick();
            Intent upgrade = shadowOf(splits).getNextStartedActivity();
            assertEquals(UpgradePropositionActivity.class.getName(), upgrade.getComponent().getClassName());
        }
        // The EQ/EV explorer can't be reached unpaid: its button opens the upgrade screen too.
        assertEquals(View.GONE, splits.findViewById(R.id.extended_fab).getVisibility());
        splits.findViewById(R.id.open_eq_ev_display).performClick();
        assertEquals(UpgradePropositionActivity.class.getName(), shadowOf(splits).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page ("eqPage" or "evPage") of the explorer for BB's first flop node on 7h 2c 9d, once the EQ page shows. */
    private static View eqEvPage(String page) throws Exception {
        HandRangeParser weights = new HandRangeParser();
        // Built with an empty HandRangeParser and the first seat and position values; the factory
        // needs a Context, so a bare Activity is built without setup.
        Intent intent = EqEvDisplayActivity.newIntentToShowEqEv(Robolectric.buildActivity(Activity.class).get(),
                Street.FLOP, PlayerRole.VILLAIN, "r:0", "MTT-OPEN_RAISE-2500-BTN-BB", "MTT-OPEN_RAISE-2500-BTN-BB~SRP", "7h2c9d",
                HeroSeatPosition.values()[0], Position.values()[0], PlayerRole.VILLAIN, weights);
        final EqEvDisplayActivity eqEv = Robolectric.buildActivity(EqEvDisplayActivity.class, intent).setup().get();
        // The pages are private fields read by reflection; a renamed field makes getDeclaredField
        // throw.
        java.lang.reflect.Field eqPageField = EqEvDisplayActivity.class.getDeclaredField("eqPage");
        eqPageField.setAccessible(true);
        final View eqPage = (View) eqPageField.get(eqEv);
        // Waits for the EQ page's container to show, meaning the server data has arrived before
        // either page is returned.
        waitFor("EQ page", () -> eqPage.findViewById(R.id.page_container).getVisibility() == View.VISIBLE);
        eqPageField = EqEvDisplayActivity.class.getDeclaredField(page);
        eqPageField.setAccessible(true);
        return (View) eqPageField.get(eqEv);
    }

    @Test
    public void eqEvExplorerShowsTheEqGridFromTheServer() throws Exception {
        View eqPage = eqEvPage("eqPage");
        // The explorer asks the eqev lookup with spot, street FLOP, preflop action id, flop and
        // node r:0.
        assertTrue(server.requests.toString(), server.requests.toString()
                .contains("training/gto/eqev/lookup?s=MTT-OPEN_RAISE-2500-BTN-BB&st=FLOP&pAId=MTT-OPEN_RAISE-2500-BTN-BB~SRP&f=7h2c9d&n=r:0"));
        List<String> grid = texts(eqPage.findViewById(R.id.eq_ev_display_container));
        // 169 cells: one per hand in a 13 by 13 grid.
        assertEquals(169, grid.size());
        assertTrue(texts(eqPage.findViewById(R.id.eq_ev_display_page_option_selectors_container)).contains("ALL"));
    }

    @Test
    public void eqEvSwitchingSidesKeepsTheChosenActionsValues() throws Exception {
        View evPage = eqEvPage("evPage");
        ((RadioButton) evPage.findViewById(R.id.range_chart_switch_oop)).setChecked(true);
        idle();
        // The bet: its EVs, taken with the bigger pot, differ from the node's overall ones.
        ((RadioButton) evPage.findViewById(R.id.action_option_3)).setChecked(true);
        idle();
        List<String> oopAction = comboTiles(evPage, "T9s");

        ((RadioButton) evPage.findViewById(R.id.range_chart_switch_ip)).setChecked(true);
        idle();
        ((RadioButton) evPage.findViewById(R.id.range_chart_switch_oop)).setChecked(true);
        idle();

        assertTrue(((RadioButton) evPage.findViewById(R.id.action_option_3)).isChecked());
        assertEquals(oopAction, comboTiles(evPage, "T9s"));
    }

    /** Taps a hand's cell in the page's grid: the tiles of its combos with their values. */
    private static List<String> comboTiles(View evPage, String hand) {
        // Taps the hand's cell, then reads the texts of the combo tiles that appear.
        clickableWithText(evPage.findViewById(R.id.range_chart_container), hand).performClick();
        idle();
        return texts(evPage.findViewById(R.id.range_split_combos_grid_container));
    }
}
