/*
 * Shows the EQ and EV results of one node in two tabs, each drawn as a 13 by 13 hand grid, a
 * cumulative line chart or a pair of pie charts. Callers start it through newIntentToShowEqEv,
 * which also stores the weighted frequencies in a static field. performFirstInit reads the extras
 * back, onCreate builds the pager and starts doFetchEqEv, and a successful fetch flows through
 * renderEqEvResult into renderPage for each tab. renderPage draws the chart, then rebuilds the
 * filter and side controls, whose listeners call renderPage again with another selection. The
 * chart kind is stored per tab in SettingsRegistry.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.ExpectedValue;
import com.calnenia.poker.training.solverplus.lookup.HandRangeParser;
import com.calnenia.poker.training.solverplus.lookup.eqev.ComboAggregate;
import com.calnenia.poker.training.solverplus.lookup.eqev.ActionEqEvResult;
import com.calnenia.poker.training.solverplus.lookup.eqev.ActionSpotSummary;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvLookupResult;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvLookupService;
import com.calnenia.poker.training.solverplus.lookup.eqev.EquityPie;
import com.calnenia.poker.training.solverplus.lookup.eqev.PieSlice;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvPieStrengthClass;
import com.calnenia.poker.training.solverplus.lookup.eqev.ComboPoint;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.PostflopPosition;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import tasks.BackgroundTask;
import tasks.ResultCallback;
import com.calnenia.poker.training.solverplus.ui.util.HeatScale;
import com.calnenia.poker.training.solverplus.ui.util.PressAlphaTouchListener;
import com.calnenia.poker.training.solverplus.ui.views.RangeCellPercentageBackground;
import com.calnenia.poker.training.solverplus.ui.views.ColorSegment;
import com.calnenia.poker.training.solverplus.ui.views.ChangeListener;
import com.calnenia.poker.training.solverplus.ui.views.SolverRoundedRectCheckboxView;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.calnenia.poker.training.solverplus.util.Callback;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import com.google.android.material.tabs.TabLayout;
import com.calnenia.poker.training.solverplus.ui.charts.line.MultiLineChartView;
import com.calnenia.poker.training.solverplus.ui.charts.pie.SimplePieChartView;
import linechart.ChartPoint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the request parameters read from the launching Intent, the two inflated tab pages and the
 * last fetched result. It redraws a page by discarding the children of its containers and
 * inflating fresh views each time rather than updating existing ones. Every render path goes
 * through renderPage, so a change made for one listener applies to all chart kinds.
 */
public class EqEvDisplayActivity extends BaseNavigationActivity {

    /**
     * Radius given to the line series point styles; the points themselves are hidden, so this only
     * matters if point display is turned on.
     */
    public static final int POINT_RADIUS = 4;
    /**
     * Shared text size for the tick labels on both axes of the line chart and for the percentage
     * labels drawn on pie slices.
     */
    public static final int LABEL_TEXT_SIZE = 10;
    /**
     * Extra room added past 100 on the x axis, so the line chart's x range runs from 0 to 105 and
     * the last cumulative point at 100 is not drawn against the edge.
     */
    private static final double BUFFER_AMOUNT_X = 5;
    /**
     * Fraction of the y span added above and below the data; for values from -2 to 6 the span is
     * 8, the pad is 0.8 and the axis runs from -2.8 to 6.8.
     */
    private static final double BUFFER_AMOUNT_Y = .1;
    /**
     * Sentinel meaning no y value has been seen yet while renderLineChart scans points for their
     * minimum and maximum; the first point seen replaces it in both trackers.
     */
    private static final float DEFAULT_Y_VALUE = Float.MIN_VALUE;

    /**
     * Extra keys written by the two Intent factories and read back in performFirstInit. Their
     * literal names are also printed in bug reports, so renaming one changes both the Intent
     * contract and the report text.
     */
    private static final String EQ_EV_DISPLAY_STREETTYPE = "EQ_EV_DISPLAY_STREETTYPE";
    private static final String EQ_EV_DISPLAY_PLAYERLABEL = "EQ_EV_DISPLAY_PLAYERLABEL";
    private static final String EQ_EV_DISPLAY_NODEID = "EQ_EV_DISPLAY_NODEID";
    private static final String EQ_EV_DISPLAY_SPOTID = "EQ_EV_DISPLAY_SPOTID";
    private static final String EQ_EV_DISPLAY_PREFLOPACTIONID = "EQ_EV_DISPLAY_PREFLOPACTIONID";
    private static final String EQ_EV_DISPLAY_BOARDCARDSSTRINGREP = "EQ_EV_DISPLAY_BOARDCARDSSTRINGREP";
    private static final String EQ_EV_DISPLAY_HERO_SEAT = "EQ_EV_DISPLAY_HERO_SEAT";
    private static final String EQ_EV_DISPLAY_VILLAIN_SEAT = "EQ_EV_DISPLAY_VILLAIN_SEAT";
    private static final String EQ_EV_DISPLAY_OOP_PLAYER = "EQ_EV_DISPLAY_OOP_PLAYER";

    /**
     * Maps a hand's combo count to the grid layout that has exactly that many tiles. Only counts
     * 4, 6 and 12 have an entry; any other count yields a null layout id when a cell is tapped.
     */
    private static final Map<Integer, Integer> COMBO_GRID_COUNT_TO_LAYOUT_ID;

    /**
     * The three lists are indexed in parallel by combo position 0 to 11: entry i of each names the
     * hole card container, the colored background and the value label slot of the i-th tile in a
     * combo grid layout. Smaller grids use only their first 4 or 6 entries.
     */
    private static final List<Integer> COMBOS_GRID_HOLECARD_CONTAINER_IDS;
    private static final List<Integer> COMBOS_GRID_BACKGROUND_IDS;
    private static final List<Integer> COMBOS_GRID_COMBOS_LABEL_CONTAINER_IDS;

    /**
     * Row and cell ids of the 13 by 13 hand grid. createChartView walks rows and then cells in
     * list order, pairing each of the 169 cells with the next RangeHand value, so the order here
     * must match the order of RangeHand.values().
     */
    private static final List<Integer> ROW_IDS;
    private static final List<Integer> ROW_CELL_IDS;

    /**
     * Grey used for the axis lines and tick labels of the line chart.
     */
    private static final int AXIS_COLOR;

    /**
     * Request parameters copied from the Intent extras in performFirstInit; they are sent
     * unchanged to the lookup service and listed in bug reports.
     */
    private Street streetType;
    private PlayerRole playerType;
    private String nodeId;
    private String spotId;
    private String preflopActionId;
    private String boardCardsStringRepresentation;
    /**
     * The player who is out of position; onCreate compares it with playerType to choose the
     * initial IP or OOP view of the hand grid.
     */
    private PlayerRole oop;
    private HeroSeatPosition hero;
    private Position villain;
    /**
     * Static rather than an extra, so it is set by the Intent factories before the activity starts
     * and shared by every instance. Whichever factory ran last decides the value, and
     * performFirstInit returns false while it is null.
     */
    private static HandRangeParser weightedFrequency;

    /**
     * Pages for the EQ and EV tabs, inflated once from the same layout in initializePager and
     * filled later by renderEqEvResult.
     */
    private ViewGroup eqPage;
    private ViewGroup evPage;

    /**
     * Which player's data the hand grid shows; read by createChartView and initializeAdapter, and
     * changed from outside through setActivePositionType.
     */
    private PostflopPosition activePositionType;
    private TabLayout tabLayout;
    private EqEvLookupService eqEvLookupService;
    /**
     * Last successful lookup; it is null until the foreground step of doFetchEqEv stores it, and
     * while it is null bug reports use a placeholder instead of a URL.
     */
    private EqEvLookupResult result;
    private SettingsStore settingsRegistry;

    /**
     * Only updates the field; nothing is redrawn here, so a caller must render the page again for
     * the change to appear.
     */
    public void setActivePositionType(final PostflopPosition activePositionType) {
        this.activePositionType = activePositionType;
    }

    static {
        // Filled once when the class loads; the id lists are fixed-size Arrays.asList views.
        COMBO_GRID_COUNT_TO_LAYOUT_ID = new HashMap<>();
        COMBO_GRID_COUNT_TO_LAYOUT_ID.put(4, R.layout.range_split_combos_grid_4);
        COMBO_GRID_COUNT_TO_LAYOUT_ID.put(6, R.layout.range_split_combos_grid_6);
        COMBO_GRID_COUNT_TO_LAYOUT_ID.put(12, R.layout.range_split_combos_grid_12);

        COMBOS_GRID_HOLECARD_CONTAINER_IDS = Arrays.asList(R.id.combos_holecard_container_1, R.id.combos_holecard_container_2,
                R.id.combos_holecard_container_3, R.id.combos_holecard_container_4, R.id.combos_holecard_container_5, R.id.combos_holecard_container_6,
                R.id.combos_holecard_container_7, R.id.combos_holecard_container_8, R.id.combos_holecard_container_9, R.id.combos_holecard_container_10,
                R.id.combos_holecard_container_11, R.id.combos_holecard_container_12);
        COMBOS_GRID_BACKGROUND_IDS = Arrays.asList(R.id.combos_background_1, R.id.combos_background_2, R.id.combos_background_3, R.id.combos_background_4,
                R.id.combos_background_5, R.id.combos_background_6, R.id.combos_background_7, R.id.combos_background_8, R.id.combos_background_9,
                R.id.combos_background_10, R.id.combos_background_11, R.id.combos_background_12);
        COMBOS_GRID_COMBOS_LABEL_CONTAINER_IDS = Arrays.asList(R.id.combos_labels_1, R.id.combos_labels_2, R.id.combos_labels_3, R.id.combos_labels_4,
                R.id.combos_labels_5, R.id.combos_labels_6, R.id.combos_labels_7, R.id.combos_labels_8, R.id.combos_labels_9, R.id.combos_labels_10,
                R.id.combos_labels_11, R.id.combos_labels_12);

        ROW_IDS = Arrays.asList(R.id.nash_chart_row_1, R.id.nash_chart_row_2, R.id.nash_chart_row_3,
                R.id.nash_chart_row_4, R.id.nash_chart_row_5, R.id.nash_chart_row_6,
                R.id.nash_chart_row_7, R.id.nash_chart_row_8, R.id.nash_chart_row_9,
                R.id.nash_chart_row_10, R.id.nash_chart_row_11, R.id.nash_chart_row_12,
                R.id.nash_chart_row_13);
        ROW_CELL_IDS = Arrays.asList(R.id.nash_chart_cell_1, R.id.nash_chart_cell_2, R.id.nash_chart_cell_3,
                R.id.nash_chart_cell_4, R.id.nash_chart_cell_5, R.id.nash_chart_cell_6,
                R.id.nash_chart_cell_7, R.id.nash_chart_cell_8, R.id.nash_chart_cell_9,
                R.id.nash_chart_cell_10, R.id.nash_chart_cell_11, R.id.nash_chart_cell_12,
                R.id.nash_chart_cell_13);

        AXIS_COLOR = Color.parseColor("#999999");
    }

    /**
     * Builds an Intent with fixed sample values for one flop node and parses a built-in JSON
     * string into the static weightedFrequency, so the screen can be opened without a caller
     * supplying data. Like newIntentToShowEqEv, it changes the static frequencies for any instance
     * started afterwards.
     */
    public static Intent newStubIntent(final Activity callerActivity) {
        final Intent intent = new Intent(callerActivity, EqEvDisplayActivity.class);
        intent.putExtra(EQ_EV_DISPLAY_STREETTYPE, Street.FLOP);
        intent.putExtra(EQ_EV_DISPLAY_PLAYERLABEL, PlayerRole.VILLAIN);
        intent.putExtra(EQ_EV_DISPLAY_NODEID, "r:0");
        intent.putExtra(EQ_EV_DISPLAY_SPOTID, "openraise_100bb_ep_cash");
        intent.putExtra(EQ_EV_DISPLAY_PREFLOPACTIONID, "OR_BBvsEP_THREE_BET_V1");
        intent.putExtra(EQ_EV_DISPLAY_BOARDCARDSSTRINGREP, "Td4c4h");
        intent.putExtra(EQ_EV_DISPLAY_HERO_SEAT, HeroSeatPosition.EP);
        intent.putExtra(EQ_EV_DISPLAY_VILLAIN_SEAT, Position.BB);
        intent.putExtra(EQ_EV_DISPLAY_OOP_PLAYER, PlayerRole.VILLAIN);
        // Parsed here rather than passed as an extra because the frequencies travel through the
        // static field, which performFirstInit checks for null.
        weightedFrequency = JsonHandler.fromJson("{\"holeCardWeightedFrequencies\":{\"AcQs\":0.3,\"AsQc\":0.2,\"9s8s\":0.3,\"Ah8h\":0.3,\"AcJc\":0.3,\"QdJd\":0.2,\"Ts9s\":0.5,\"JhJc\":0.5,\"QhQd\":1.0,\"8s7s\":0.3,\"AdKh\":0.7,\"AhKd\":0.8,\"AhAc\":1.0,\"Kd7d\":0.3,\"Ah9h\":0.3,\"JsTs\":0.5,\"KdKc\":1.0,\"KsQs\":0.1,\"KhKd\":1.0,\"7s6s\":0.3,\"AsKs\":1.0,\"AcQc\":0.5,\"AsQs\":0.5,\"AsAd\":1.0,\"5s4s\":0.3,\"AsTs\":0.3,\"AcKd\":0.8,\"AdKc\":0.7,\"AhKs\":0.7,\"AsKh\":0.7,\"6h5h\":0.3,\"QsQh\":1.0,\"AcQd\":0.2,\"AdQc\":0.2,\"Js8s\":0.3,\"As9s\":0.3,\"As8s\":0.3,\"Ad2d\":0.3,\"Kd6d\":0.3,\"7d6d\":0.3,\"Kc6c\":0.2,\"KsKd\":1.0,\"8h7h\":0.3,\"QdQc\":1.0,\"AsAh\":1.0,\"Ah2h\":0.2,\"JsJc\":0.5,\"Kh6h\":0.2,\"Kh7h\":0.3,\"AdKs\":0.8,\"AsKd\":0.7,\"KsJs\":0.5,\"Ac2c\":0.2,\"QsTs\":0.5,\"QsJs\":0.2,\"KsKh\":1.0,\"KsTs\":0.5,\"Kc7c\":0.3,\"AhQs\":0.3,\"AsQh\":0.2,\"6d5d\":0.3,\"KcQc\":0.2,\"9c8c\":0.3,\"5d4d\":0.3,\"QhQc\":1.0,\"AhKh\":1.0,\"7h6h\":0.3,\"AsJs\":0.3,\"8c7c\":0.3,\"KhJh\":0.5,\"AdQs\":0.3,\"AsQd\":0.3,\"6c5c\":0.3,\"Th9h\":0.5,\"QsQd\":1.0,\"8d7d\":0.3,\"JcTc\":0.5,\"9d8d\":0.3,\"AcQh\":0.2,\"AhQc\":0.2,\"AcKh\":0.8,\"AhKc\":0.8,\"AcKc\":1.0,\"AhQh\":0.5,\"AdAc\":1.0,\"KhQh\":0.2,\"JhJd\":0.5,\"KhKc\":1.0,\"Jd8d\":0.3,\"AhAd\":1.0,\"JdJc\":0.5,\"7c6c\":0.3,\"KcJc\":0.5,\"JsJh\":0.5,\"AdQh\":0.2,\"AhQd\":0.2,\"Ac9c\":0.3,\"Jc8c\":0.3,\"QsQc\":1.0,\"JhTh\":0.5,\"Tc9c\":0.5,\"6s5s\":0.3,\"KdJd\":0.5,\"Ac8c\":0.3,\"AdKd\":1.0,\"AhTh\":0.3,\"AhJh\":0.3,\"AcKs\":0.8,\"AsKc\":0.7,\"AdQd\":0.5,\"QcTc\":0.5,\"Ad9d\":0.3,\"AdJd\":0.3,\"AcTc\":0.3,\"Jh8h\":0.3,\"KdQd\":0.2,\"KhTh\":0.5,\"Ks7s\":0.3,\"AsAc\":1.0,\"QhTh\":0.5,\"QhJh\":0.2,\"9h8h\":0.3,\"KcTc\":0.5,\"As2s\":0.3,\"Ks6s\":0.3,\"KsKc\":1.0,\"QcJc\":0.2,\"Ad8d\":0.3,\"JsJd\":0.5},\"nashHandWeightedFrequencies\":{\"JJ\":0.5,\"A2s\":0.2,\"AQs\":0.5,\"J8s\":0.3,\"AKo\":0.7,\"AKs\":1.0,\"K6s\":0.2,\"KQs\":0.1,\"_a87s\":0.3,\"_a65s\":0.3,\"A9s\":0.3,\"KK\":1.0,\"ATs\":0.3,\"QQ\":1.0,\"AA\":1.0,\"K7s\":0.3,\"JTs\":0.5,\"AJs\":0.3,\"KTs\":0.5,\"T9s\":0.5,\"QTs\":0.5,\"_a54s\":0.3,\"_a98s\":0.3,\"KJs\":0.5,\"_a76s\":0.3,\"QJs\":0.2,\"A8s\":0.3,\"AQo\":0.2}}", HandRangeParser.class);
        return intent;
    }

    /**
     * Puts every lookup parameter into the Intent as a String or Serializable extra and stores the
     * frequencies in the static field as a side effect. The call must happen before the activity
     * starts for performFirstInit to see a non-null value.
     */
    public static Intent newIntentToShowEqEv(Activity selfActivity, Street streetType, PlayerRole playerType, String nodeId, String spotId,
                                             String preflopActionId, String boardCardsStringRepresentation, HeroSeatPosition heroSeat,
                                             Position villainSeat, PlayerRole oop, final HandRangeParser weightedFrequency) {
        final Intent intent = new Intent(selfActivity, EqEvDisplayActivity.class);
        intent.putExtra(EQ_EV_DISPLAY_STREETTYPE, streetType);
        intent.putExtra(EQ_EV_DISPLAY_PLAYERLABEL, playerType);
        intent.putExtra(EQ_EV_DISPLAY_NODEID, nodeId);
        intent.putExtra(EQ_EV_DISPLAY_SPOTID, spotId);
        intent.putExtra(EQ_EV_DISPLAY_PREFLOPACTIONID, preflopActionId);
        intent.putExtra(EQ_EV_DISPLAY_BOARDCARDSSTRINGREP, boardCardsStringRepresentation);
        intent.putExtra(EQ_EV_DISPLAY_HERO_SEAT, heroSeat);
        intent.putExtra(EQ_EV_DISPLAY_VILLAIN_SEAT, villainSeat);
        intent.putExtra(EQ_EV_DISPLAY_OOP_PLAYER, oop);
        EqEvDisplayActivity.weightedFrequency = weightedFrequency;
        return intent;
    }

    /**
     * Adds the screen's menu, which carries the bug report action handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.eqev_activity_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a bug report from the lookup URL, the frequencies as JSON and each request parameter
     * labeled with its extra key; every other menu id is passed on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_bug:
                // result stays null until a fetch succeeds, so a report sent while loading or
                // after a failed fetch carries a placeholder instead of a URL.
                final String url = result != null ? result.getUrlPath() : "[no url found]";
                final String weightedFrequenciesAsJson = JsonHandler.toJson(weightedFrequency);
                final List<String> additionalBugInfo = new ArrayList<String>();
                // Each line pairs an extra key with the current field value, so a report shows
                // exactly what this screen received and sent to the lookup.
                additionalBugInfo.add("EQ_EV_DISPLAY_STREETTYPE - " + streetType);
                additionalBugInfo.add("EQ_EV_DISPLAY_PLAYERLABEL - " + playerType);
                additionalBugInfo.add("EQ_EV_DISPLAY_NODEID - " + nodeId);
                additionalBugInfo.add("EQ_EV_DISPLAY_SPOTID - " + spotId);
                additionalBugInfo.add("EQ_EV_DISPLAY_PREFLOPACTIONID - " + preflopActionId);
                additionalBugInfo.add("EQ_EV_DISPLAY_BOARDCARDSSTRINGREP - " + boardCardsStringRepresentation);
                additionalBugInfo.add("EQ_EV_DISPLAY_HERO_SEAT - " + hero);
                additionalBugInfo.add("EQ_EV_DISPLAY_VILLAIN_SEAT - " + villain);
                additionalBugInfo.add("EQ_EV_DISPLAY_OOP_PLAYER - " + oop);
                final EqEvReportAttachment bugReportable = new EqEvReportAttachment(url, weightedFrequenciesAsJson, additionalBugInfo);
                getBugReporter().reportBug(bugReportable);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates two pages from the same layout and hands them to EqEvPagerAdapter keyed by position,
     * 0 for EQ and 1 for EV, matching the order of the tabs added below. The pages are kept in
     * fields because renderEqEvResult fills them later, after the fetch returns.
     */
    private void initializePager() {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        final Map<Integer, View> positionToInflatedPages = new HashMap<>();

        eqPage = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_page, null);
        positionToInflatedPages.put(0, eqPage);

        evPage = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_page, null);
        positionToInflatedPages.put(1, evPage);

        tabLayout.addTab(tabLayout.newTab().setText("EQ"));
        tabLayout.addTab(tabLayout.newTab().setText("EV"));

        final PagerAdapter pagerAdapter = new EqEvPagerAdapter(positionToInflatedPages);
        viewPager.setAdapter(pagerAdapter);
        // A limit above the page count keeps both pages retained by the ViewPager, so the views
        // filled by renderEqEvResult are not torn down when the user swipes to the other tab.
        viewPager.setOffscreenPageLimit(10);

        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Chooses the starting side, creates the settings registry, tab layout and lookup service,
     * then builds the pager and starts the fetch; the fetch callback renders into the pages, so
     * initializePager must run first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        // If playerType equals oop the grid opens on the OOP data; any other pairing opens on IP.
        if (oop == playerType) {
            activePositionType = PostflopPosition.OOP;
        } else {
            activePositionType = PostflopPosition.IP;
        }
        settingsRegistry = new SettingsStore(this);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        eqEvLookupService = new EqEvLookupService(this);

        // initializePager needs tabLayout, set above, and must create eqPage and evPage before the
        // fetch callback renders into them.
        initializePager();
        doFetchEqEv();
    }

    /**
     * Runs the lookup off the UI thread behind a progress bar and renders on the UI thread. A null
     * result is treated as a connection failure: the user is shown the no-connection prompt, whose
     * retry runs this whole method again. The background step may throw FeatureLockedException;
     * how that is handled is up to doBackgroundLoadWithProgressBar.
     */
    private void doFetchEqEv() {
        runInBackground(new BackgroundTask() {

            @Override
            public Object doInBackground() {
                // Six request values go to the lookup service; hero and villain are not part of
                // the lookup and appear only in bug reports, while oop only steers which side is
                // shown.
                return eqEvLookupService.fetchLookup(nodeId, streetType, spotId, preflopActionId, boardCardsStringRepresentation);
            }
        }, new ResultCallback() {

            @Override
            public boolean onResult(final Object result) {
                if (result == null) {
                    showNoConnection(new Callback() {

                        @Override
                        public void onDone() {
                            doFetchEqEv();
                        }
                    });
                } else {
                    // Stored before rendering so the bug report action can include the result's
                    // URL.
                    EqEvDisplayActivity.this.result = (EqEvLookupResult) result;
                    renderEqEvResult();
                }
                return true;
            }
        });
    }

    /**
     * Splits the fetched result into parallel EV and EQ page models, one EqEvForActionResultPage
     * per action, then renders each tab with selection index 0 and the totals over all actions.
     * The same overall lists are passed both as the shown data and as the adapter data, so
     * choosing ALL later restores them.
     */
    private void renderEqEvResult() {
        AppLog.info("Found eveq lookup for [" + result.getSpotId() + "/" + result.getPreflopActionId() + "] with ["
                + result.getEqEvForActionResults().size() + "] actionResults");

        final List<ActionSpotSummary> evActionResultsForPage = new ArrayList<>();
        final List<ActionSpotSummary> eqActionResultsForPage = new ArrayList<>();
        // Each action adds one entry to both lists in the same order, so position i in the EV list
        // and in the EQ list describe the same action, and the filter buttons number them from 1.
        for (final ActionEqEvResult actionResult : result.getEqEvForActionResults()) {
            evActionResultsForPage.add(new ActionSpotSummary(
                actionResult.getActionType(),
                actionResult.getBet(),
                actionResult.getIpEvs(),
                actionResult.getOopEvs(),
                actionResult.getIpEvPie(),
                actionResult.getOopEvPie(),
                actionResult.getIpAggregatedEvCombos(),
                actionResult.getOopAggregatedEvCombos()));
            eqActionResultsForPage.add(new ActionSpotSummary(
                actionResult.getActionType(),
                actionResult.getBet(),
                actionResult.getIpEqs(),
                actionResult.getOopEqs(),
                actionResult.getIpEqPie(),
                actionResult.getOopEqPie(),
                actionResult.getIpAggregatedEqCombos(),
                actionResult.getOopAggregatedEqCombos()));
        }

        // Arguments are the shown points, the action pages, the shown pies, index 0 for ALL, then
        // the overall points and pies the filter buttons fall back to, and finally the selected
        // and full combo lists, which are the same here because nothing is filtered yet.
        renderPage(evPage, "IP EV",
                result.getIpEvs(),
                "OOP EV",
                result.getOopEvs(),
                evActionResultsForPage,
                result.getIpEvPie(),
                result.getOopEvPie(),
                0,
                EquityMode.EV,
                result.getIpEvs(),
                result.getOopEvs(),
                result.getIpEvPie(),
                result.getOopEvPie(),
                result.getIpAggregatedEvCombos(),
                result.getOopAggregatedEvCombos(),
                result.getIpAggregatedEvCombos(),
                result.getOopAggregatedEvCombos());
        // Set up after the first render; its listeners re-render with these same overall lists.
        initializeChartToggle(evPage, "IP EV",
                result.getIpEvs(),
                "OOP EV",
                result.getOopEvs(),
                evActionResultsForPage,
                result.getIpEvPie(),
                result.getOopEvPie(),
                EquityMode.EV,
                result.getIpAggregatedEvCombos(),
                result.getOopAggregatedEvCombos());
        // page_container is set visible only here, once the page has its chart and controls.
        evPage.findViewById(R.id.page_container).setVisibility(View.VISIBLE);

        renderPage(eqPage, "IP EQ",
                result.getIpEqs(),
                "OOP EQ",
                result.getOopEqs(),
                eqActionResultsForPage,
                result.getIpEqPie(),
                result.getOopEqPie(),
                0,
                EquityMode.EQ,
                result.getIpEqs(),
                result.getOopEqs(),
                result.getIpEqPie(),
                result.getOopEqPie(),
                result.getIpAggregatedEqCombos(),
                result.getOopAggregatedEqCombos(),
                result.getIpAggregatedEqCombos(),
                result.getOopAggregatedEqCombos());
        initializeChartToggle(eqPage, "IP EQ",
                result.getIpEqs(),
                "OOP EQ",
                result.getOopEqs(),
                eqActionResultsForPage,
                result.getIpEqPie(),
                result.getOopEqPie(),
                EquityMode.EQ,
                result.getIpAggregatedEqCombos(),
                result.getOopAggregatedEqCombos());
        eqPage.findViewById(R.id.page_container).setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the filter controls of one page after every render. It clears the option rows and
     * the combo area, leaving only the hint view, then lays out radio buttons three per row, each
     * tagged with its index and 0 for ALL. It then wires the narrowing switch to the selected
     * index and sets the IP/OOP toggles from activePositionType.
     */
    private void initializeAdapter(List<ActionSpotSummary> actionResultsForPage, final ViewGroup pageView,
                                   final String ipTitle, final String oopTitle, int selectedIndex, EquityMode pageType,
                                   final List<ComboPoint> ipAdapterPoints, final List<ComboPoint> oopAdapterPoints,
                                   final EquityPie ipAdapterPie, final EquityPie oopAdapterPie,
                                   final List<ComboAggregate> selectedIpAggregatedCombos,
                                   final List<ComboAggregate> selectedOopAggregatedCombos,
                                   final List<ComboAggregate> allIpAggregatedCombos,
                                   final List<ComboAggregate> allOopAggregatedCombos) {

        ViewGroup optionsContainer = pageView.findViewById(R.id.eq_ev_display_page_option_selectors_container);
        optionsContainer.removeAllViews();

        ViewGroup comboGridView = pageView.findViewById(R.id.range_split_combos_grid_container);
        comboGridView.removeAllViews();
        // Clearing the grid container drops any combo grid opened by tapping a cell, so after each
        // render the hint is shown until a cell is tapped again.
        View comboHintView = getLayoutInflater().inflate(R.layout.eq_ev_display_combo_hint, null);
        comboGridView.addView(comboHintView);

        View layoutView = getLayoutInflater().inflate(R.layout.eq_ev_display_page_action_option_selectors, null);
        RadioButton allOption = layoutView.findViewById(R.id.action_option_1);
        allOption.setText("ALL");
        // Only checked, never unchecked, because the row is freshly inflated on every call.
        if (selectedIndex == 0) {
            allOption.setChecked(true);
        }
        allOption.setAlpha(1f);
        allOption.setTag(0);
        optionsContainer.addView(layoutView);

        List<RadioButton> allOptions = new ArrayList<>();
        allOptions.add(allOption);

        // Actions are numbered from 1 because index 0 belongs to ALL, so action i is list position
        // i - 1.
        for (int i = 1; i <= actionResultsForPage.size(); i++) {
            final ActionSpotSummary actionResultPage = actionResultsForPage.get(i - 1);
            final RadioButton currentOption;
            // i modulo 3 picks the slot: 1 and 2 fill the second and third slots of the current
            // row, and 0 inflates a new row whose first slot is used. With five actions the rows
            // are ALL, 1, 2 and then 3, 4, 5.
            if (i % 3 == 0) {
                layoutView = getLayoutInflater().inflate(R.layout.eq_ev_display_page_action_option_selectors, null);
                optionsContainer.addView(layoutView);
                currentOption = layoutView.findViewById(R.id.action_option_1);
            } else if (i % 3 == 1) {
                currentOption = layoutView.findViewById(R.id.action_option_2);
            } else {
                currentOption = layoutView.findViewById(R.id.action_option_3);
            }
            currentOption.setAlpha(1f);

            // Exactly one button across all rows ends up checked: the one whose index equals
            // selectedIndex.
            if (i == selectedIndex) {
                currentOption.setChecked(true);
            } else {
                currentOption.setChecked(false);
            }

            // Actions whose type shows an amount get the bet size appended after the label.
            if (actionResultPage.getActionType().isShowAmount()) {
                currentOption.setText(actionResultPage.getActionType().getLabel() + " " + actionResultPage.getAsBet().formatBigBlinds(true));
            } else {
                currentOption.setText(actionResultPage.getActionType().getLabel());
            }
            currentOption.setTag(i);
            allOptions.add(currentOption);
        }

        final RadioButton allOptionAlias = allOption;
        // ALL gets copies of the overall point lists; renderLineChart sorts the lists it receives
        // in place, and the copies keep that reordering off the lists held as adapter data.
        allOption.setOnCheckedChangeListener(new RadioRefreshListener(EqEvDisplayActivity.this, allOptionAlias, actionResultsForPage, pageView, ipTitle,
                oopTitle, new ArrayList<ComboPoint>(ipAdapterPoints), new ArrayList<ComboPoint>(oopAdapterPoints), ipAdapterPie, oopAdapterPie, 0, pageType,
                ipAdapterPoints, oopAdapterPoints, ipAdapterPie, oopAdapterPie, allIpAggregatedCombos, allOopAggregatedCombos,
                allIpAggregatedCombos, allOopAggregatedCombos));

        // The checked state comes from the stored setting. A listener is attached only for the
        // index currently selected, so toggling persists the setting and re-renders the same
        // selection.
        final Switch rangeSplitNarrowingSwitch = pageView.findViewById(R.id.narrow_range_split_switch);
        rangeSplitNarrowingSwitch.setChecked(settingsRegistry.isRangeSplitNarrowing());
        if (selectedIndex == 0) {
            rangeSplitNarrowingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    settingsRegistry.setRangeSplitNarrowing(isChecked);

                    renderPage(pageView, ipTitle, new ArrayList<>(ipAdapterPoints), oopTitle,
                            new ArrayList<>(oopAdapterPoints), actionResultsForPage, ipAdapterPie, oopAdapterPie, 0, pageType,
                            ipAdapterPoints, oopAdapterPoints, ipAdapterPie, oopAdapterPie, allIpAggregatedCombos,
                            allOopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
                }
            });
        }

        // Second pass once all buttons exist: allOptions index i is the button for action i, and
        // its tag minus one gives the same list position as i - 1.
        for (int i = 1; i <= actionResultsForPage.size(); i++) {
            final ActionSpotSummary actionResultPage = actionResultsForPage.get(i - 1);

            RadioButton currentOption = allOptions.get(i);
            final ActionSpotSummary actionResultPageFinal = actionResultsForPage.get((Integer) currentOption.getTag() - 1);
            currentOption.setOnCheckedChangeListener(new RadioRefreshListener(EqEvDisplayActivity.this,
                    currentOption, actionResultsForPage, pageView, ipTitle, oopTitle,
                    actionResultPageFinal.getIpPoints(), actionResultPageFinal.getOopPoints(), actionResultPageFinal.getIpPie(),
                    actionResultPageFinal.getOopPie(), i, pageType, ipAdapterPoints, oopAdapterPoints, ipAdapterPie, oopAdapterPie,
                    actionResultPageFinal.getIpAggregatedCombos(), actionResultPageFinal.getOopAggregatedCombos(),
                    allIpAggregatedCombos, allOopAggregatedCombos));

            // Copied into a final local so the anonymous listener below can capture it.
            final int finalIndex = i;
            if (selectedIndex == finalIndex) {
                rangeSplitNarrowingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        settingsRegistry.setRangeSplitNarrowing(isChecked);

                        renderPage(pageView, ipTitle, actionResultPage.getIpPoints(), oopTitle, actionResultPage.getOopPoints(),
                                actionResultsForPage, actionResultPage.getIpPie(), actionResultPage.getOopPie(), finalIndex, pageType,
                                ipAdapterPoints, oopAdapterPoints, ipAdapterPie, oopAdapterPie, actionResultPage.getIpAggregatedCombos(),
                                actionResultPage.getOopAggregatedCombos(), allIpAggregatedCombos, allOopAggregatedCombos);
                    }
                });
            }
        }

        // The toggles are set from the shared activePositionType field, so both tabs open on the
        // same side.
        final RadioButton ipToggle = pageView.findViewById(R.id.range_chart_switch_ip);
        final RadioButton oopToggle = pageView.findViewById(R.id.range_chart_switch_oop);
        if (activePositionType == PostflopPosition.OOP) {
            oopToggle.setChecked(true);
            ipToggle.setChecked(false);
        } else {
            oopToggle.setChecked(false);
            ipToggle.setChecked(true);
        }
        final ActionSpotSummary selectedPage = selectedIndex == 0 ? null : actionResultsForPage.get(selectedIndex - 1);
        final List<ComboPoint> shownIpPoints = selectedPage == null ? new ArrayList<ComboPoint>(ipAdapterPoints) : selectedPage.getIpPoints();
        final List<ComboPoint> shownOopPoints = selectedPage == null ? new ArrayList<ComboPoint>(oopAdapterPoints) : selectedPage.getOopPoints();
        final EquityPie shownIpPie = selectedPage == null ? ipAdapterPie : selectedPage.getIpPie();
        final EquityPie shownOopPie = selectedPage == null ? oopAdapterPie : selectedPage.getOopPie();
        // Both toggle listeners receive the current selection index and the selected combos; only
        // their PositionType argument differs.
        oopToggle.setOnCheckedChangeListener(new PositionRadioListener(EqEvDisplayActivity.this,
                allOptionAlias, actionResultsForPage, pageView, ipTitle,
                oopTitle, shownIpPoints, shownOopPoints, shownIpPie, shownOopPie, selectedIndex, pageType,
                ipAdapterPoints, oopAdapterPoints, ipAdapterPie, oopAdapterPie, selectedIpAggregatedCombos,
                selectedOopAggregatedCombos, PostflopPosition.OOP, allIpAggregatedCombos, allOopAggregatedCombos));

        ipToggle.setOnCheckedChangeListener(new PositionRadioListener(EqEvDisplayActivity.this,
                allOptionAlias, actionResultsForPage, pageView, ipTitle,
                oopTitle, shownIpPoints, shownOopPoints, shownIpPie, shownOopPie, selectedIndex, pageType,
                ipAdapterPoints, oopAdapterPoints, ipAdapterPie, oopAdapterPie, selectedIpAggregatedCombos,
                selectedOopAggregatedCombos, PostflopPosition.IP, allIpAggregatedCombos, allOopAggregatedCombos));
    }

    /**
     * Wires the three chart kind checkboxes of one page, hand grid, line and pie, as a mutually
     * exclusive group. Turning one on switches the others off without firing their listeners,
     * stores the kind for this page type and re-renders from index 0 with the lists given here.
     * The stored kind is then applied with the NoListener toggles, so restoring state does not
     * trigger a render.
     */
    private void initializeChartToggle(ViewGroup pageView, final String ipTitle, final List<ComboPoint> ipPoints, final String oopTitle,
                                       final List<ComboPoint> oopPoints, final List<ActionSpotSummary> actionResultsForPage,
                                       final EquityPie ipPie, final EquityPie oopPie, final EquityMode pageType,
                                       final List<ComboAggregate> selectedIpAggregatedCombos, List<ComboAggregate> selectedOopAggregatedCombos) {
        // Collects the three boxes so each listener can switch off the other two.
        final List<SolverRoundedRectCheckboxView> checkboxViews = new ArrayList<>();
        final SolverRoundedRectCheckboxView rangeSplitCheckboxView = pageView.findViewById(R.id.eq_ev_display_page_chart_toggle_range_split);
        checkboxViews.add(rangeSplitCheckboxView);
        rangeSplitCheckboxView.setSolverRoundedRectCheckboxListener(new ChangeListener() {

            @Override
            public void onChanged() {
                for (final SolverRoundedRectCheckboxView view : checkboxViews) {
                    if (view != rangeSplitCheckboxView) {
                        view.applyOffStyle();
                    }
                }
                settingsRegistry.setChartType(ChartType.RANGE, pageType);
                // Index 0 resets the action filter to ALL.
                renderPage(pageView, ipTitle, ipPoints, oopTitle, oopPoints, actionResultsForPage, ipPie, oopPie, 0, pageType, ipPoints, oopPoints, ipPie, oopPie,
                        selectedIpAggregatedCombos, selectedOopAggregatedCombos, selectedIpAggregatedCombos, selectedOopAggregatedCombos);
            }
        });

        final SolverRoundedRectCheckboxView lineCheckboxView = pageView.findViewById(R.id.eq_ev_display_page_chart_toggle_line);
        checkboxViews.add(lineCheckboxView);
        // The line and pie boxes start off; which box is actually on is decided below from the
        // stored setting.
        lineCheckboxView.applyOffStyle();
        final ChangeListener lineListener = new ChangeListener() {

            @Override
            public void onChanged() {
                for (final SolverRoundedRectCheckboxView view : checkboxViews) {
                    if (view != lineCheckboxView) {
                        view.applyOffStyle();
                    }
                }
                settingsRegistry.setChartType(ChartType.LINE, pageType);
                renderPage(pageView, ipTitle, ipPoints, oopTitle, oopPoints, actionResultsForPage, ipPie, oopPie, 0, pageType, ipPoints, oopPoints, ipPie, oopPie,
                        selectedIpAggregatedCombos, selectedOopAggregatedCombos, selectedIpAggregatedCombos, selectedOopAggregatedCombos);
            }
        };
        lineCheckboxView.setSolverRoundedRectCheckboxListener(lineListener);

        final SolverRoundedRectCheckboxView pieCheckboxView = pageView.findViewById(R.id.eq_ev_display_page_chart_toggle_pie);
        checkboxViews.add(pieCheckboxView);
        pieCheckboxView.applyOffStyle();
        pieCheckboxView.setSolverRoundedRectCheckboxListener(new ChangeListener() {

            @Override
            public void onChanged() {
                for (final SolverRoundedRectCheckboxView view : checkboxViews) {
                    if (view != pieCheckboxView) {
                        view.applyOffStyle();
                    }
                }
                settingsRegistry.setChartType(ChartType.PIE, pageType);
                renderPage(pageView, ipTitle, ipPoints, oopTitle, oopPoints, actionResultsForPage, ipPie, oopPie, 0, pageType, ipPoints, oopPoints, ipPie, oopPie,
                        selectedIpAggregatedCombos, selectedOopAggregatedCombos, selectedIpAggregatedCombos, selectedOopAggregatedCombos);
            }
        });

        // Reads the value stored per page type, so the EQ and EV tabs can show different chart
        // kinds; the empty default branch leaves the boxes as set above.
        final ChartType eqEvChartType = settingsRegistry.getChartType(pageType);
        switch (eqEvChartType) {
            case RANGE:
                rangeSplitCheckboxView.applyOnStyle();
                lineCheckboxView.applyOffStyle();
                pieCheckboxView.applyOffStyle();
                break;
            case LINE:
                rangeSplitCheckboxView.applyOffStyle();
                lineCheckboxView.applyOnStyle();
                pieCheckboxView.applyOffStyle();
                break;
            case PIE:
                rangeSplitCheckboxView.applyOffStyle();
                lineCheckboxView.applyOffStyle();
                pieCheckboxView.applyOnStyle();
                break;
            default:
        }
    }

    /**
     * Single entry point for redrawing a page, used by the first render and by every listener. The
     * chart is drawn from the selected data first, then initializeAdapter rebuilds the controls;
     * the adapter lists are kept separate from the shown ones so the ALL button can always restore
     * the full data.
     */
    public void renderPage(final ViewGroup pageView, final String ipTitle, final List<ComboPoint> ipPoints, final String oopTitle,
                           final List<ComboPoint> oopPoints, final List<ActionSpotSummary> actionResultsForPage,
                           final EquityPie ipPie, final EquityPie oopPie, final int selectedIndex, final EquityMode pageType,
                           final List<ComboPoint> ipAdapterPoints, final List<ComboPoint> oopAdapterPoints,
                           final EquityPie ipAdapterPie, final EquityPie oopAdapterPie, final List<ComboAggregate> selectedIpAggregatedCombos,
                           final List<ComboAggregate> selectedOopAggregatedCombos,
                           final List<ComboAggregate> allIpAggregatedCombos, final List<ComboAggregate> allOopAggregatedCombos) {
        renderChart(pageView, ipTitle, ipPoints, oopTitle, oopPoints, ipPie, oopPie, selectedIpAggregatedCombos, selectedOopAggregatedCombos, pageType);
        initializeAdapter(actionResultsForPage, pageView, ipTitle, oopTitle, selectedIndex, pageType, ipAdapterPoints, oopAdapterPoints, ipAdapterPie,
                oopAdapterPie, selectedIpAggregatedCombos, selectedOopAggregatedCombos, allIpAggregatedCombos, allOopAggregatedCombos);
    }

    /**
     * Chooses the drawing by the chart kind stored for this page type; the grid takes combos and
     * points, the line chart only points, and the pie chart the pies and points.
     */
    private void renderChart(final ViewGroup pageView, final String ipTitle, final List<ComboPoint> ipPoints, final String oopTitle,
                             final List<ComboPoint> oopPoints, final EquityPie ipChartPie, final EquityPie oopChartPie,
                             final List<ComboAggregate> selectedIpAggregatedCombos,
                             final List<ComboAggregate> selectedOopAggregatedCombos, final EquityMode pageType) {

        final ChartType eqEvChartType = settingsRegistry.getChartType(pageType);
        switch (eqEvChartType) {
            case RANGE:
                renderRangeSplitChart(pageView, pageType, ipPoints, oopPoints, selectedIpAggregatedCombos, selectedOopAggregatedCombos);
                break;
            case LINE:
                renderLineChart(pageView, ipTitle, ipPoints, oopTitle, oopPoints);
                break;
            case PIE:
                renderPieChart(pageView, ipTitle, ipChartPie, oopTitle, oopChartPie, ipPoints, oopPoints);
                break;
            default:
        }
    }

    /**
     * Replaces the page's chart area with a fresh hand grid from createChartView, then hides the
     * line legend and shows the IP/OOP switch.
     */
    private void renderRangeSplitChart(final ViewGroup pageView, final EquityMode pageType, final List<ComboPoint> ipPoints, final List<ComboPoint> oopPoints,
                                       final List<ComboAggregate> selectedIpAggregatedCombos, final List<ComboAggregate> selectedOopAggregatedCombos) {
        final ViewGroup rangeFrameContainer = pageView.findViewById(R.id.eq_ev_display_container);
        rangeFrameContainer.removeAllViews();
        final ViewGroup rangeSplitLayoutView = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_range_split, null);
        rangeFrameContainer.addView(rangeSplitLayoutView);
        final View rangeSplitView = createChartView(pageView, pageType, selectedIpAggregatedCombos, selectedOopAggregatedCombos, ipPoints, oopPoints);

        final ViewGroup rangeSplitContainer = rangeSplitLayoutView.findViewById(R.id.range_chart_container);
        rangeSplitContainer.removeAllViews();
        rangeSplitContainer.addView(rangeSplitView);
        pageView.findViewById(R.id.legend_line).setVisibility(View.GONE);
        // Shown only for the grid; the line and pie renderers hide it again.
        pageView.findViewById(R.id.range_chart_position_type_group_container).setVisibility(View.VISIBLE);
    }

    /**
     * Builds the 13 by 13 hand grid for the side in activePositionType. Cells with aggregated data
     * get a heat color from the hand's average divided by a scale maximum. For EQ the maximum is
     * 100; for EV it starts at 0 and rises to the largest average, so with averages 2 and 8 the
     * colors use 0.25 and 1. Tapping an active cell fills the page's combo area with one tile per
     * combo of that hand.
     */
    private View createChartView(ViewGroup pageView, EquityMode pageEqOrEv, List<ComboAggregate> aggregatedCombos, List<ComboAggregate> aggregatedOopCombos, List<ComboPoint> ipPoints, List<ComboPoint> oopPoints) {
        final View layoutView = getLayoutInflater().inflate(R.layout.training_gto_details_range_chart, null);

        float handMax = pageEqOrEv == EquityMode.EQ ? 100f : 0;

        final List<ComboAggregate> comboSelections;
        final List<ComboPoint> pointsSelected;
        if (activePositionType == PostflopPosition.OOP) {
            comboSelections = aggregatedOopCombos;
            pointsSelected = oopPoints;
        } else {
            comboSelections = aggregatedCombos;
            pointsSelected = ipPoints;
        }
        // When several aggregated entries share a hand, the last one wins.
        Map<StartingHand, ComboAggregate> eqEvAggregatedCombosByHand = new HashMap<>();
        for (ComboAggregate comboSelection : comboSelections) {
            eqEvAggregatedCombosByHand.put(comboSelection.getHand(), comboSelection);
            if (pageEqOrEv == EquityMode.EV && comboSelection.getAverageEvOfAllCombos() > handMax) {
                handMax = comboSelection.getAverageEvOfAllCombos();
            }
        }
        final float finalHandMax = handMax;

        final Map<HoleCards, ComboPoint> holeCardForComboToPoint = new HashMap<>();
        // Indexes the side's points by hole card so each tile of a tapped hand can find its own
        // value.
        for (ComboPoint comboPoint : pointsSelected) {
            final HoleCards holeCard = new HoleCards(comboPoint.getCard1(), comboPoint.getCard2());
            holeCardForComboToPoint.put(holeCard, comboPoint);
        }
        final StartingHand[] rangeHandValues = StartingHand.values();
        int currentRangeHand = 0;
        for (Integer rowId : ROW_IDS) {
            final ViewGroup rowContainer = layoutView.findViewById(rowId);

            for (Integer rowCellId : ROW_CELL_IDS) {
                final ViewGroup rowContainerCell = rowContainer.findViewById(rowCellId);
                final TextView rowCellHandLabel = rowContainerCell.findViewById(R.id.nash_chart_cell_hand);
                // currentRangeHand runs from 0 to 168 across all rows, giving one cell per
                // RangeHand value in declaration order.
                final StartingHand rangeHand = rangeHandValues[currentRangeHand];
                rowCellHandLabel.setText(rangeHand.getLabel());
                final View cellContainer = rowContainerCell.findViewById(R.id.nash_chart_cell_container);
                final ComboAggregate aggregatedCombo = eqEvAggregatedCombosByHand.get(rangeHand);
                // A hand absent from the aggregated list gets the disabled label style and a
                // transparent cell with no click listener.
                if (aggregatedCombo == null) {
                    rowCellHandLabel.setTextAppearance(this, R.style.eqEvDetailCellHandLabelDisabled);
                    cellContainer.setBackgroundResource(R.color.transparent);
                } else {
                    rowCellHandLabel.setTextAppearance(this, R.style.eqEvDetailCellHandLabel);
                    cellContainer.setBackgroundResource(R.color.training_gto_details_range_background_default);

                    // With narrowing on, the fill share is the hand's weighted frequency, or 0
                    // when the hand has none; otherwise the share is 1.
                    Float handWeightRatio = 0f;
                    if (isRangeSplitNarrowingEnabled()) {
                        Float ratio = weightedFrequency.getNashHandWeightedFrequencies().get(rangeHand.getKey());
                        if (ratio == null) {
                            ratio = 0f;
                        }
                        handWeightRatio = ratio;
                    } else {
                        handWeightRatio = 1f;
                    }

                    final RangeCellPercentageBackground rangeCellPercentageBackground = rowContainerCell.findViewById(R.id.range_percentage_cell_background);
                    rangeCellPercentageBackground.setGuarantee100PercentFill(true);
                    // For EQ a hand average of 50 with the maximum of 100 gives 0.5 on the heat
                    // scale.
                    int avgValueFrom0To1 = HeatScale.colorForValueFrom0To1(aggregatedCombo.getAverageEvOfAllCombos() / finalHandMax);
                    rangeCellPercentageBackground.addItem(new ColorSegment(1f, handWeightRatio, Integer.valueOf(avgValueFrom0To1)));

                    rowContainerCell.setOnTouchListener(new PressAlphaTouchListener());
                    rowContainerCell.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            final ViewGroup comboGridContainerViewGroup = pageView.findViewById(R.id.range_split_combos_grid_container);
                            comboGridContainerViewGroup.removeAllViews();
                            // The layout is chosen by combo count from
                            // COMBO_GRID_COUNT_TO_LAYOUT_ID, and combo i uses entry i of the three
                            // parallel id lists.
                            final int comboCount = rangeHand.getComboCount();
                            final Integer layoutId = COMBO_GRID_COUNT_TO_LAYOUT_ID.get(comboCount);
                            final View comboGridView = getLayoutInflater().inflate(layoutId, null);

                            final List<HoleCards> allHoleCards = rangeHand.getAllCombos();
                            for (int i = 0; i < allHoleCards.size(); i++) {
                                final HoleCards currentHoleCard = allHoleCards.get(i);
                                final int currentHoleCardContainerId = COMBOS_GRID_HOLECARD_CONTAINER_IDS.get(i);
                                final ViewGroup holeCardContainerViewGroup = comboGridView.findViewById(currentHoleCardContainerId);
                                holeCardContainerViewGroup.removeAllViews();
                                final View holeCardView = getLayoutInflater().inflate(R.layout.range_split_combos_grid_label_holecard, null);
                                TextView holeCardDigit1 = holeCardView.findViewById(R.id.hole_card_digit_1);
                                holeCardDigit1.setText(currentHoleCard.getCard1().getDigit().getLabel());
                                TextView holeCardDigit2 = holeCardView.findViewById(R.id.hole_card_digit_2);
                                holeCardDigit2.setText(currentHoleCard.getCard2().getDigit().getLabel());
                                ImageView holeCardSuit1 = holeCardView.findViewById(R.id.hole_card_suit_1);
                                holeCardSuit1.setImageBitmap(BitmapFactory.decodeResource(getResources(), currentHoleCard.getCard1().getSuit().getImageResourceId()));
                                ImageView holeCardSuit2 = holeCardView.findViewById(R.id.hole_card_suit_2);
                                holeCardSuit2.setImageBitmap(BitmapFactory.decodeResource(getResources(), currentHoleCard.getCard2().getSuit().getImageResourceId()));

                                // The parent of each background tile gets the default tile color,
                                // so tiles without a point still show a neutral background.
                                final int currentComboBackgroundId = COMBOS_GRID_BACKGROUND_IDS.get(i);
                                final RangeCellPercentageBackground comboBackground = comboGridView.findViewById(currentComboBackgroundId);
                                ((ViewGroup) comboBackground.getParent()).setBackgroundResource(R.color.eq_ev_display_combo_grid_background_default);
                                comboBackground.setGuarantee100PercentFill(true);

                                Float comboWeightRatio = 0f;
                                if (isRangeSplitNarrowingEnabled()) {
                                    Float ratio = weightedFrequency.getNashHandWeightedFrequencies().get(rangeHand.getKey());
                                    if (ratio == null) {
                                        ratio = 0f;
                                    }
                                    comboWeightRatio = ratio;
                                } else {
                                    comboWeightRatio = 1f;
                                }

                                // A combo without a point keeps its hole card labels but gets
                                // neither a colored fill nor a value label.
                                final ComboPoint holeCardToPoint = holeCardForComboToPoint.get(currentHoleCard);
                                if (holeCardToPoint != null) {
                                    // Uses the same scale maximum as the cell, so a tile and its
                                    // hand's cell share one color scale.
                                    int pointColor = HeatScale.colorForValueFrom0To1(holeCardToPoint.getEv() / finalHandMax);
                                    comboBackground.addItem(new ColorSegment(1f, comboWeightRatio, pointColor));

                                    final int currentComboLabelContainerId = COMBOS_GRID_COMBOS_LABEL_CONTAINER_IDS.get(i);
                                    final ViewGroup comboLabelContainerViewGroup = comboGridView.findViewById(currentComboLabelContainerId);
                                    comboLabelContainerViewGroup.removeAllViews();
                                    final View valueLabelView = getLayoutInflater().inflate(R.layout.range_split_combos_grid_label_value, null);
                                    valueLabelView.setBackgroundResource(R.color.transparent);
                                    final TextView valueView = valueLabelView.findViewById(R.id.action_label);
                                    // toPlainString prints the Ev's decimal value without exponent
                                    // notation.
                                    valueView.setText(new ExpectedValue(holeCardToPoint.getEv()).getValue().toPlainString());
                                    comboLabelContainerViewGroup.addView(valueLabelView);
                                }

                                holeCardContainerViewGroup.addView(holeCardView);
                            }

                            comboGridContainerViewGroup.addView(comboGridView);
                        }
                    });
                }

                currentRangeHand++;
            }
        }
        return layoutView;
    }

    /**
     * Draws the IP and OOP pies side by side, hides the line legend and the IP/OOP switch, and
     * fills the shared legend with one entry per EqEvPieStrengthClass. Only four legend slots
     * exist: classes beyond the fourth are left out, and unused slots stay in place but are made
     * transparent.
     */
    private void renderPieChart(final ViewGroup pageView, final String ipTitle, final EquityPie ipPie,
                                final String oopTitle, final EquityPie oopPie, final List<ComboPoint> ipPoints, final List<ComboPoint> oopPoints) {
        final ViewGroup chartContainer = pageView.findViewById(R.id.eq_ev_display_container);
        chartContainer.removeAllViews();
        pageView.findViewById(R.id.legend_line).setVisibility(View.GONE);
        pageView.findViewById(R.id.range_chart_position_type_group_container).setVisibility(View.GONE);
        final ViewGroup chartInflated = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_pie_chart_combined, null);
        chartContainer.addView(chartInflated);
        ViewGroup chartContainerIP = chartInflated.findViewById(R.id.ip_chart);
        chartContainerIP.addView(renderSinglePieChart(ipPie, ipTitle, ipPoints));
        ViewGroup chartContainerOOP = chartInflated.findViewById(R.id.oop_chart);
        chartContainerOOP.addView(renderSinglePieChart(oopPie, oopTitle, oopPoints));
        List<View> legendContainers = new ArrayList<>(Arrays.asList(
                chartInflated.findViewById(R.id.legend_container_1),
                chartInflated.findViewById(R.id.legend_container_2),
                chartInflated.findViewById(R.id.legend_container_3),
                chartInflated.findViewById(R.id.legend_container_4)));
        List<ImageView> legendDots = new ArrayList<>(Arrays.asList(
                (ImageView) chartInflated.findViewById(R.id.legend_dot_1),
                (ImageView) chartInflated.findViewById(R.id.legend_dot_2),
                (ImageView) chartInflated.findViewById(R.id.legend_dot_3),
                (ImageView) chartInflated.findViewById(R.id.legend_dot_4)));
        List<TextView> legendTexts = new ArrayList<>(Arrays.asList(
                (TextView) chartInflated.findViewById(R.id.legend_text_1),
                (TextView) chartInflated.findViewById(R.id.legend_text_2),
                (TextView) chartInflated.findViewById(R.id.legend_text_3),
                (TextView) chartInflated.findViewById(R.id.legend_text_4)));
        int totalLegendCount = legendContainers.size();

        List<EqEvPieStrengthClass> strengthClasses = new ArrayList<>(Arrays.asList(EqEvPieStrengthClass.values()));
        for (int i = 0; i < strengthClasses.size(); i++) {
            EqEvPieStrengthClass strengthClass = strengthClasses.get(i);
            if (i >= totalLegendCount) {
                break;
            }

            // Removing from the front leaves in legendContainers exactly the slots not used; with
            // three classes, slot 4 remains and is hidden below. Dots and texts are indexed by i
            // instead because those lists are not shrunk.
            legendContainers.remove(0).setAlpha(1f);
            legendDots.get(i).setImageTintList(
                    ColorStateList.valueOf(
                            Color.parseColor(
                                    strengthClass.getHexColorString())));
            legendTexts.get(i).setText(strengthClass.getLabel());
        }
        for (View unusedView : legendContainers) {
            unusedView.setAlpha(0f);
        }
    }

    /**
     * Builds one pie from the slices of the given EqEvPie. Each slice's percentage is rounded half
     * up to a whole number for its label, and slices that round to 0 are skipped entirely: 0.4 is
     * dropped, 0.5 is shown as "1%". The color list is filled in the same loop as the data points,
     * so the n-th color always belongs to the n-th drawn slice.
     */
    private ViewGroup renderSinglePieChart(final EquityPie current, String title, List<ComboPoint> points) {
        final ViewGroup chartInflated = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_pie_chart, null);
        TextView legendText = chartInflated.findViewById(R.id.legend_text);
        legendText.setText(title);
        // The chart is taken as the first child of the inflated layout, so the layout must keep
        // the ShinobiChart in that position.
        final SimplePieChartView pieChart = (SimplePieChartView) chartInflated.getChildAt(0);

        final ArrayList<piechart.PieSlice> pieSlices = new ArrayList<>();
        for (int i = 0; i < current.getSlices().size(); i++) {
            PieSlice slice = current.getSlices().get(i);
            // Rounding half up to zero decimals; 37.5 becomes 38 and 37.4 becomes 37.
            int sliceExpectedEquityPlainIntValue = new BigDecimal(slice.getPercentageFrom0To100()).setScale(0, RoundingMode.HALF_UP).intValue();
            if (sliceExpectedEquityPlainIntValue > 0) {
                String pieLabel = sliceExpectedEquityPlainIntValue + "%";
                // The slice keeps the unrounded percentage, so slice sizes use the exact
                // value while the label shows the rounded one.
                pieSlices.add(new piechart.PieSlice(pieLabel, Color.parseColor(slice.getStrengthClass().getHexColorString()),
                        slice.getPercentageFrom0To100(), Math.round(slice.getPercentageFrom0To100() * 3.6f)));
            }
        }
        pieChart.setSliceConfigurations(pieSlices);

        return chartInflated;
    }

    /**
     * Plots each side's points as a line: points are sorted by their order value, x is the
     * cumulative share of frequency through that point in percent, and y is the point's value. For
     * frequencies 2, 1 and 1 the total is 4 and the x values are 50, 75 and 100. Both sides share
     * one y range built from the overall minimum and maximum, padded by BUFFER_AMOUNT_Y. The lists
     * are sorted in place, which reorders the caller's lists.
     */
    private void renderLineChart(final ViewGroup pageView, final String ipTitle, final List<ComboPoint> ipAdapterPoints,
                                 final String oopTitle, final List<ComboPoint> oopAdapterPoints) {
        final ViewGroup chartInflated = (ViewGroup) getLayoutInflater().inflate(R.layout.eq_ev_display_chart, null);
        final ViewGroup chartContainer = pageView.findViewById(R.id.eq_ev_display_container);
        chartContainer.removeAllViews();
        chartContainer.addView(chartInflated);
        final MultiLineChartView chart = (MultiLineChartView) chartInflated.getChildAt(0);

        final ArrayList<ChartPoint> ipDataAdapter = new ArrayList<>();
        final ArrayList<ChartPoint> oopDataAdapter = new ArrayList<>();

        // Sorting first makes the cumulative x values rise along each line.
        Collections.sort(ipAdapterPoints, new EqEvChartComparator());
        Collections.sort(oopAdapterPoints, new EqEvChartComparator());

        float ipTotalFreq = 0;
        for (ComboPoint point : ipAdapterPoints) {
            ipTotalFreq += point.getFrequency();
        }

        float cumulativeFreq = 0;
        float yValueMin = DEFAULT_Y_VALUE;
        float yValueMax = DEFAULT_Y_VALUE;
        for (int i = 0; i < ipAdapterPoints.size(); i++) {
            final ComboPoint current = ipAdapterPoints.get(i);
            // The current point's frequency is added before dividing, so x marks the end of that
            // point's share and the last point lands on 100.
            float percent = (cumulativeFreq + current.getFrequency()) / ipTotalFreq * 100;
            cumulativeFreq += current.getFrequency();

            ipDataAdapter.add(new ChartPoint(percent, current.getEv()));

            // The sentinel check makes the first point seen set both minimum and maximum; later
            // points only widen them.
            if (yValueMin == DEFAULT_Y_VALUE) {
                yValueMin = current.getEv();
            } else if (current.getEv() < yValueMin) {
                yValueMin = current.getEv();
            }

            if (yValueMax == DEFAULT_Y_VALUE) {
                yValueMax = current.getEv();
            } else if (current.getEv() > yValueMax) {
                yValueMax = current.getEv();
            }
        }

        float oopTotalFreq = 0;
        for (ComboPoint point : oopAdapterPoints) {
            oopTotalFreq += point.getFrequency();
        }

        // Reset so the OOP line starts its cumulative share from 0, while yValueMin and yValueMax
        // keep the IP extremes so one range covers both lines.
        cumulativeFreq = 0;
        for (int i = 0; i < oopAdapterPoints.size(); i++) {
            final ComboPoint current = oopAdapterPoints.get(i);
            float percent = (cumulativeFreq + current.getFrequency()) / oopTotalFreq * 100;
            cumulativeFreq += current.getFrequency();

            oopDataAdapter.add(new ChartPoint(percent, current.getEv()));

            if (yValueMin == DEFAULT_Y_VALUE) {
                yValueMin = current.getEv();
            } else if (current.getEv() < yValueMin) {
                yValueMin = current.getEv();
            }

            if (yValueMax == DEFAULT_Y_VALUE) {
                yValueMax = current.getEv();
            } else if (current.getEv() > yValueMax) {
                yValueMax = current.getEv();
            }
        }

        // The view scales both axes to the points it is given; a line needs at least one point.
        if (!ipDataAdapter.isEmpty()) {
            chart.addLine(ipDataAdapter, R.color.eq_ev_display_chart_ip);
        }
        if (!oopDataAdapter.isEmpty()) {
            chart.addLine(oopDataAdapter, R.color.eq_ev_display_chart_oop);
        }
        chart.invalidate();

        // The page legend shows the two series titles; the IP/OOP switch is hidden because this
        // chart draws both sides at once.
        pageView.findViewById(R.id.legend_line).setVisibility(View.VISIBLE);
        ((TextView) pageView.findViewById(R.id.legend_text_oop)).setText(oopTitle);
        ((TextView) pageView.findViewById(R.id.legend_text_ip)).setText(ipTitle);
        pageView.findViewById(R.id.range_chart_position_type_group_container).setVisibility(View.GONE);
    }

    /**
     * Reads the lookup parameters back from the extras and returns true only when all are present,
     * the strings are not blank and the static weightedFrequency is set. Without extras the fields
     * keep their current values, which on a new instance are null, so the check fails.
     */
    @Override
    public boolean performFirstInit() {
        final Bundle params = getIntent().getExtras();
        if (params != null) {
            streetType = (Street) params.getSerializable(EQ_EV_DISPLAY_STREETTYPE);
            playerType = (PlayerRole) params.getSerializable(EQ_EV_DISPLAY_PLAYERLABEL);
            nodeId = params.getString(EQ_EV_DISPLAY_NODEID);
            spotId = params.getString(EQ_EV_DISPLAY_SPOTID);
            preflopActionId = params.getString(EQ_EV_DISPLAY_PREFLOPACTIONID);
            boardCardsStringRepresentation = params.getString(EQ_EV_DISPLAY_BOARDCARDSSTRINGREP);
            oop = (PlayerRole) params.getSerializable(EQ_EV_DISPLAY_OOP_PLAYER);
            hero = (HeroSeatPosition) params.getSerializable(EQ_EV_DISPLAY_HERO_SEAT);
            villain = (Position) params.getSerializable(EQ_EV_DISPLAY_VILLAIN_SEAT);
        }
        // StringUtils.isNotBlank rejects null, empty and whitespace-only strings, so the board
        // string and ids must hold visible text.
        return streetType != null && playerType != null && oop != null && hero != null && villain != null &&
                StringUtils.isNotBlank(boardCardsStringRepresentation) && StringUtils.isNotBlank(nodeId) &&
                StringUtils.isNotBlank(spotId) && StringUtils.isNotBlank(preflopActionId) &&
                weightedFrequency != null;
    }

    /**
     * Returns false, so the narrowing branches in createChartView take the share of 1 and every
     * fill covers its whole cell or tile.
     */
    private boolean isRangeSplitNarrowingEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.eq_ev_display;
    }

    @Override
    public int getTitleResId() {
        return R.string.eq_ev_display_title;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Orders points by ascending order value; Integer.compare avoids the overflow a subtraction
     * could hit with widely separated values.
     */
    private static class EqEvChartComparator implements Comparator<ComboPoint> {

        @Override
        public int compare(ComboPoint eqEvPoint, ComboPoint t1) {
            return Integer.compare(eqEvPoint.getOrder(), t1.getOrder());
        }
    }
}
