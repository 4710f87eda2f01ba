/*
 * Shows the solver runout for one preflop multiway spot picked on the home screen.
 * performFirstInit reads the spot id, stack size and format from the launching intent's extras.
 * onCreate shows the format and stack size, which must already be set by then, and then starts
 * RunoutSpotSupplier in the background. RunoutResultListener receives the lookup result, builds
 * the adapter and stores it through setRunoutAdapter. The static accessors are how those helper
 * classes reach the private fields.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.SolverLookupService;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;

public class PreflopMultiwayRunoutActivity extends BaseNavigationActivity {

    /**
     * Extra keys written by SpotRunoutClickListener; each carries the class name as a prefix.
     */
    public static String BUNDLE_PREFLOP_SPOT_ID
            = "PreflopMultiwayRunoutActivity.BUNDLE_PREFLOP_SPOT_ID";
    public static String BUNDLE_PREFLOP_STACKSIZE
            = "PreflopMultiwayRunoutActivity.BUNDLE_PREFLOP_STACKSIZE";
    public static String BUNDLE_PREFLOP_FORMAT
            = "PreflopMultiwayRunoutActivity.BUNDLE_PREFLOP_FORMAT";
    private SolverLookupService gtoLookupService;
    private RecyclerView gto_runout_listings_container;
    private PreflopMultiwayRunoutAdapter preflopMultiwayRunoutAdapter;

    /**
     * Null if the intent had no extras.
     */
    private String preflopSpotId;
    private int stacksize;
    private SpotFormat spotFormat;

    public static SolverLookupService getGtoLookupService(PreflopMultiwayRunoutActivity activity) {
        return activity.gtoLookupService;
    }

    public static RecyclerView getRunoutListingsContainer(PreflopMultiwayRunoutActivity activity) {
        return activity.gto_runout_listings_container;
    }

    public static PreflopMultiwayRunoutAdapter getRunoutAdapter(PreflopMultiwayRunoutActivity activity) {
        return activity.preflopMultiwayRunoutAdapter;
    }

    public static String getPreflopSpotId(PreflopMultiwayRunoutActivity activity) {
        return activity.preflopSpotId;
    }

    /**
     * The adapter stays null until RunoutResultListener calls this with a non-null result.
     */
    public static void setRunoutAdapter(PreflopMultiwayRunoutActivity activity, PreflopMultiwayRunoutAdapter preflopMultiwayRunoutAdapter) {
        activity.preflopMultiwayRunoutAdapter = preflopMultiwayRunoutAdapter;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.preflop_multiway_runout;
    }

    @Override
    public final int getTitleResId() {
        return R.string.preflop_lookup_home_title;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final boolean performFirstInit() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            preflopSpotId = extras.getString(BUNDLE_PREFLOP_SPOT_ID);
            // Bundle.getInt yields 0 when the key is absent.
            stacksize = extras.getInt(BUNDLE_PREFLOP_STACKSIZE);
            // valueOf throws IllegalArgumentException for a name that matches no constant; the
            // click listener writes getFormat().name(), so the name round-trips.
            spotFormat = SpotFormat.valueOf(extras.getString(BUNDLE_PREFLOP_FORMAT));
        }

        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gtoLookupService = new SolverLookupService(this);

        gto_runout_listings_container = findViewById(R.id.gto_runout_listings_container);

        TextView game_type = findViewById(R.id.game_type);
        // Uses spotFormat, so the extras must have been read before this line runs.
        game_type.setText(spotFormat.getShortLabel().toUpperCase());

        TextView show_spot_stacksize = findViewById(R.id.show_hand_stacksize);
        // A stack size of 25 shows as "25 BB".
        show_spot_stacksize.setText(stacksize + " BB");


        // The lookup runs off the UI thread, and its result or null goes to RunoutResultListener.
        runInBackground(new RunoutSpotSupplier(this), new RunoutResultListener(this));

    }
}
