/*
 * Handles taps on navigation drawer items. It closes the drawer and maps the item id to the screen
 * to start. Upgrade goes through UpgradePropositionActivity.launch with a fixed tag, and rate-us
 * goes through RateMeService. Unmatched ids do nothing beyond closing the drawer.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.ChooseGtoSpotFormatActivity;
import com.calnenia.poker.training.solverplus.ui.preflop.PreflopMultiwayHomeActivity;
import com.calnenia.poker.training.solverplus.ui.savedhands.SavedHandsMainActivity;
import com.calnenia.poker.training.solverplus.ui.settings.AboutActivity;
import com.calnenia.poker.training.solverplus.ui.settings.SettingsActivity;
import com.calnenia.poker.training.solverplus.ui.sharehands.SharedHandsMainActivity;
import com.calnenia.poker.training.solverplus.ui.streaming.SolverTvActivity;
import com.google.android.material.navigation.NavigationView;

import rating.RateMeService;

public class DrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The activity whose drawer is closed, used as the context for every launched screen.
     */
    final BaseNavigationActivity activity;

    public DrawerNavigationListener(BaseNavigationActivity baseNavigationActivity) {
        this.activity = baseNavigationActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // close drawer when item is tapped
        DrawerLayout drawerLayout = BaseNavigationActivity.getDrawerLayout(activity);
        // Never null here, because onCreate registers this listener only after finding both the
        // drawer layout and the navigation view.
        drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
            case R.id.menu_home:
                activity.startActivity(new Intent(activity, HomeActivity.class));
                break;
            case R.id.menu_preflop_lookup:
                activity.startActivity(new Intent(activity, PreflopMultiwayHomeActivity.class));
                break;

            case R.id.menu_settings:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case R.id.menu_about:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.menu_savedhands_home:
                activity.startActivity(new Intent(activity, SavedHandsMainActivity.class));
                break;

            case R.id.menu_sharedhands_home:
                activity.startActivity(new Intent(activity, SharedHandsMainActivity.class));
                break;

            case R.id.menu_solver_tv:
                activity.startActivity(new Intent(activity, SolverTvActivity.class));
                break;

            case R.id.menu_gto_lookup:
                activity.startActivity(new Intent(activity, ChooseGtoSpotFormatActivity.class));
                break;

            case R.id.menu_upgrade_proposition:
                // The second argument differs by caller. It is a fixed tag here, while
                // UpgradeInfoClickListener passes the calling activity's class name.
                UpgradePropositionActivity.launch(activity, "SLIDE_IN_MENU");
                break;

            case R.id.menu_rate_us:
                // A new RateMeService is created on every tap of this item.
                RateMeService rateMeService = new RateMeService(activity);
                rateMeService.rate();
                break;
        }
        // Returning true reports the selection as handled for every id, including ids not listed
        // in the switch.
        return true;
    }
}
