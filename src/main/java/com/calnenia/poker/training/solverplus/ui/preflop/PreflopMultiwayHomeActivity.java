/*
 * Builds the home screen for preflop multiway spots, with one pager page and tab for each game
 * format that has spots. onCreate sets up views and services, then starts a background load:
 * SpotGroupsSupplier fetches the spot groups, and SpotGroupsResultListener either offers a retry
 * or calls populateSpotGroups. populateSpotGroups fills each page with two-cell rows of stack-size
 * cards in ascending order and ends each page with a cross-promotion section. It then attaches the
 * pager adapter and links the tab strip. The static accessors let the helper classes in this
 * package reach the activity's private services.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.SpotFetcher;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.util.AppLauncher;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.calnenia.poker.training.solverplus.preflop.meta.AvailablePreflopSpot;
import com.calnenia.poker.training.solverplus.preflop.meta.AvailablePreflopSpotGroups;

public class PreflopMultiwayHomeActivity extends BaseNavigationActivity {

    /**
     * First pager position; pages are numbered upward from here in the order they are created.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Replaced with a new map on every populateSpotGroups call, and keyed only by formats that had
     * a spot list.
     */
    private Map<SpotFormat, View> spotFormatViewContainer;
    private ViewPager viewPager;

    private SpotFetcher availableSpotService;
    private TabLayout tabLayout;

    private PagerAdapter pagerAdapter;

    private AppLauncher crossPromotionService;

    /**
     * Static accessors give the package's listener and supplier classes access to private fields
     * without holding anything but the activity.
     */
    public static SpotFetcher getAvailableSpotService(PreflopMultiwayHomeActivity activity) {
        return activity.availableSpotService;
    }

    public static AppLauncher getCrossPromotionService(PreflopMultiwayHomeActivity activity) {
        return activity.crossPromotionService;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the load starts, so OpenGtoRangesClickListener can fetch it once buttons
        // exist.
        crossPromotionService = new AppLauncher(this);

        // Both views are stored here because populateSpotGroups later adds tabs and the adapter to
        // them.
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // Must exist before runInBackground, because SpotGroupsSupplier reads it through
        // getAvailableSpotService.
        availableSpotService = new SpotFetcher(this);

        // The result goes to SpotGroupsResultListener, which shows the spots, or on a null result
        // offers a retry that starts this same pair again.
        runInBackground(new SpotGroupsSupplier(this), new SpotGroupsResultListener(this));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.preflop_multiway_home;
    }

    @Override
    public final int getTitleResId() {
        return R.string.preflop_lookup_home_title;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Walks formats in SpotFormat.getAllOrdered order, not map order, so pages always follow that
     * fixed ordering.
     */
    public static void populateSpotGroups(PreflopMultiwayHomeActivity activity, @NonNull AvailablePreflopSpotGroups preflopSpotGroups) {

        int j = DEFAULT_INDEX;
        HashMap<Integer, View> pagerItems = new HashMap<>();

        activity.spotFormatViewContainer = new HashMap<>();

        HashSet<SpotFormat> accumulatedFormatFilterSet = new HashSet<>();

        for (SpotFormat gameType : SpotFormat.getAllOrdered()) {


            List<AvailablePreflopSpot> preflopSpots = preflopSpotGroups.getSpotFormatGroups().get(gameType);
            // A format missing from the map gets no page and no tab; an empty list still gets a
            // page holding only the promo section.
            if (preflopSpots != null) {

                accumulatedFormatFilterSet.add(gameType);


                // View for this format (to be inserted into the ViewPager object).
                View spot_formats_view = activity.getLayoutInflater().inflate(R.layout.spot_formats_list_all_spots, null);
                activity.spotFormatViewContainer.put(gameType, spot_formats_view);

                // j advances only for shown formats, so if only the first and third formats have
                // spots, their pages sit at positions 0 and 1.
                pagerItems.put(j++, spot_formats_view);
                activity.tabLayout.addTab(activity.tabLayout.newTab().setText(gameType.getFullLabel()));

                ViewGroup all_spots_container = (ViewGroup) activity.spotFormatViewContainer.get(gameType).findViewById(R.id.all_spots_container);

                // Sorting a copy leaves the list owned by preflopSpotGroups in its original order.
                ArrayList<AvailablePreflopSpot> preflopSpotsCopy = new ArrayList<>(preflopSpots);
                // Ascending by stack size in hundredths, so 2500 comes before 10000.
                Collections.sort(preflopSpotsCopy, new StackSizeComparator(activity));

                List<Integer> cellIds = Arrays.asList(R.id.all_spots_stacksize_row_cell_1, R.id.all_spots_stacksize_row_cell_2);

                ArrayList<Integer> cellIdsCopy = new ArrayList<>(cellIds);
                int cellIdsCount = cellIdsCopy.size();
                View row = null;

                for (int i = 0; i < preflopSpotsCopy.size(); i++) {
                    AvailablePreflopSpot spot = preflopSpotsCopy.get(i);
                    // m cycles 0,1; with five spots, rows start at i=0, 2 and 4, giving three
                    // rows, the last with only its first cell filled.
                    int m = i % cellIdsCount;
                    if (m == 0) {
                        // start a new row
                        row = activity.getLayoutInflater().inflate(R.layout.all_spots_stacksize_row, null);
                        all_spots_container.addView(row);

                    }


                    View cell = row.findViewById(cellIdsCopy.get(m));
                    TextView stacksize_text = cell.findViewById(R.id.all_spots_stacksize_cell_value);
                    stacksize_text.setText(spot.getPreflopStartingStacksize() + "BB");
                    View card_view = cell.findViewById(R.id.card_view);
                    // Only filled cells are made visible, so the unused second cell of a short
                    // last row keeps the row layout's own visibility.
                    card_view.setVisibility(View.VISIBLE);

                    // Each listener holds its own spot, so a tap opens that spot's runout.
                    card_view.setOnClickListener(new SpotRunoutClickListener(activity, spot));


                }

                LayoutInflater inflater = activity.getLayoutInflater();
                View cross_promotion_section_view = inflater.inflate(R.layout.preflop_multiway_cross_promo_section, null);


                cross_promotion_section_view.setBackgroundResource(R.color.transparent);

                View cross_promo_button = cross_promotion_section_view.findViewById(R.id.button_open_gto_ranges);
                cross_promo_button.setOnClickListener(new OpenGtoRangesClickListener(activity));


                // Added after the spot rows, so the promo always ends the page.
                all_spots_container.addView(cross_promotion_section_view);
            }


        }

        // ensure we are only showing available spots in the list..
        List<SpotFormat> availableOptions = new ArrayList<>();
        // Rebuilds the shown formats in getAllOrdered order, so entry k matches pager position k.
        for (SpotFormat gameType : SpotFormat.getAllOrdered()) {
            if (accumulatedFormatFilterSet.contains(gameType)) {
                availableOptions.add(gameType);
            }
        }


        activity.pagerAdapter = new PreflopMultiwayTabbedPagerAdapter(pagerItems, availableOptions);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // Keeps up to ten pages on each side alive, so the prebuilt page views are kept while
        // swiping.
        activity.viewPager.setOffscreenPageLimit(10);
        activity.pagerAdapter.notifyDataSetChanged();

        // TabLayout.setupWithViewPager clears the tabs and recreates them from the adapter's page
        // titles, so the final tab labels come from PreflopPagerAdapter.
        activity.tabLayout.setupWithViewPager(activity.viewPager);
    }

}
