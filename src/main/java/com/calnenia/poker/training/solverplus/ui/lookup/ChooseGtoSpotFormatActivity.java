/*
 * Shows the GTO lookup game formats as a grid of four tappable cards: MTT, cash, spin and
 * heads-up. onCreate clears the container, creates the SpotFetcher, then runs
 * AvailableSpotsCallable in the background with ChooseGtoSpotFormatListener as its listener.
 * populateMenuCards takes a StructuredSpotFormats and builds one LaunchableMenuCard per format,
 * each opening its StartGtoLookup activity. The two static methods take the activity as a
 * parameter, which lets outside classes reach its private fields.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.SpotFetcher;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotFormats;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.ui.menu.LaunchableMenuCard;
import com.calnenia.poker.training.solverplus.ui.menu.MenuCard;
import com.calnenia.poker.training.solverplus.ui.menu.MenuCardOrderComparator;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseGtoSpotFormatActivity extends BaseNavigationActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Created in onCreate before the background task starts, so getAvailableSpotService returns
     * null until then.
     */
    private SpotFetcher availableSpotService;
    /**
     * Emptied in onCreate; populateMenuCards appends one row view to it for every two cards.
     */
    private ViewGroup menu_cards_container;

    public static SpotFetcher getAvailableSpotService(ChooseGtoSpotFormatActivity activity) {
        return activity.availableSpotService;
    }

    /**
     * Reads menu_cards_container and inflates views, so it needs onCreate to have run and must be
     * called on the main thread.
     */
    public static void populateMenuCards(ChooseGtoSpotFormatActivity activity, StructuredSpotFormats structuredSpotFormats) {
        ArrayList<MenuCard> menuCards = new ArrayList<>();
        // Availability is only a presence test on the map: a game type that is missing or mapped
        // to null gives false. That boolean is passed as the last argument of the card built for
        // it.
        boolean hasMtt = structuredSpotFormats.getStructuredSpotFormats().get(SpotFormat.MTT) != null;
        boolean hasCash = structuredSpotFormats.getStructuredSpotFormats().get(SpotFormat.CASH) != null;
        boolean hasSpin = structuredSpotFormats.getStructuredSpotFormats().get(SpotFormat.SPIN_AND_GO) != null;
        boolean hasHeadsUp = structuredSpotFormats.getStructuredSpotFormats().get(SpotFormat.HEADS_UP) != null;
        menuCards.add(new LaunchableMenuCard(activity, R.drawable.game_type_mtt,
                R.string.choose_gto_lookup_game_type_mtt_title, StartGtoLookupMttActivity.class,
                R.integer.choose_gto_spot_format_mtt, hasMtt));
        menuCards.add(new LaunchableMenuCard(activity, R.drawable.game_type_cash,
                R.string.choose_gto_lookup_game_type_cash_title, StartGtoLookupCashActivity.class,
                R.integer.choose_gto_spot_format_cash, hasCash));
        menuCards.add(new LaunchableMenuCard(activity, R.drawable.game_type_spin,
                R.string.choose_gto_lookup_game_type_spin_title, StartGtoLookupSpinActivity.class,
                R.integer.choose_gto_spot_format_spin, hasSpin));
        menuCards.add(new LaunchableMenuCard(activity, R.drawable.game_type_headsup_cash,
                R.string.choose_gto_lookup_game_type_cash_headsup_title, StartGtoLookupCashHeadsUpActivity.class,
                R.integer.choose_gto_spot_format_cash_headsup, hasHeadsUp));
        // Display order comes from MenuCardOrderComparator, not from the order the cards were
        // added above.
        Collections.sort(menuCards, new MenuCardOrderComparator());

        // Two cards per row: a new row is inflated for every even card
        View row = null;
        // cellIndex rises in step with i, so even positions open a new row. With four cards: card
        // 0 gets a new row and cell_1, card 1 gets cell_2, card 2 gets a second row and cell_1,
        // card 3 gets cell_2.
        int cellIndex = 0;
        for (int i = 0; i < menuCards.size(); i++) {
            MenuCard menuCard = menuCards.get(i);
            ViewGroup cell;
            if (cellIndex % 2 == 0) {
                // The row is inflated without a parent, so it has to be added to the container
                // explicitly.
                row = activity.getLayoutInflater().inflate(R.layout.choose_gto_spot_menu_row, null);
                activity.menu_cards_container.addView(row);
                cell = (ViewGroup) row.findViewById(R.id.cell_1);
            } else {
                // row is never null here, because index 0 always takes the even branch first.
                cell = (ViewGroup) row.findViewById(R.id.cell_2);
            }
            cellIndex++;
            View cardView = activity.getLayoutInflater().inflate(menuCard.getLayoutResourceId(), null);
            menuCard.bindView(cardView);
            // If the row layout lacks the cell id, the card is still inflated and bound but is
            // never shown.
            if (cell != null) {
                cell.addView(cardView);
            }
        }
    }

    @Override
    public final boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public final int getTitleResId() {
        return R.string.choose_gto_lookup_game_type_title;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.choose_gto_spot_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu_cards_container = (ViewGroup) findViewById(R.id.menu_cards_container);
        // Clears any views from the layout so only the cards built by populateMenuCards appear.
        menu_cards_container.removeAllViews();

        availableSpotService = new SpotFetcher(this);
        // availableSpotService is assigned before this call, so code that reads it through
        // getAvailableSpotService while the task runs sees a value.
        runInBackground(new AvailableSpotsCallable(this), new ChooseGtoSpotFormatListener(this));
    }

}
