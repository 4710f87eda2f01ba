/*
 * Base activity for screens with a toolbar and an optional navigation drawer. onCreate creates the
 * bug reporter and license manager, inflates the subclass layout and lets the subclass veto
 * through performFirstInit. It then sets the toolbar title, the home indicator and the drawer
 * listeners. onResume refreshes the upgrade menu group and starts a billing service once more than
 * five minutes have passed since a static timestamp shared by all instances. runInBackground shows
 * the full-screen loading overlay and hands the work to BackgroundWorkThread, whose runnables
 * later call hideFullScreenLoading or the feature-locked string getters.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.Callback;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.TimeUnits;
import com.calnenia.poker.training.solverplus.util.bugs.BugReporter;
import com.google.android.material.navigation.NavigationView;

import tasks.BackgroundTask;
import tasks.ResultCallback;

public abstract class BaseNavigationActivity extends AppCompatActivity {

    /**
     * Refresh interval of five ONE_MINUTE units, compared in onResume against the time elapsed
     * since the stored timestamp.
     */
    private static final long MILLISECONDS_BETWEEN_LICENSE_REFRESH = TimeUnits.ONE_MINUTE * 5;
    /**
     * Static, so it is shared by every activity instance in the process. Because it starts at 0,
     * the first onResume sees the whole current epoch time as elapsed and always refreshes, until
     * the setter stores a later value.
     */
    private static long timeInMillisecondsSinceLastLicenseRefresh = 0l;
    private Toolbar myToolbar;
    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;
    private View full_screen_loading_container;
    private LicenseManager licenseRegistry;
    private BugReporter bugReporter;

    /**
     * Static accessor that lets DrawerNavigationListener reach the private drawer field. It
     * returns null when the layout has no drawer_layout or when onCreate stopped before assigning
     * it.
     */
    public static DrawerLayout getDrawerLayout(BaseNavigationActivity baseNavigationActivity) {
        return baseNavigationActivity.mDrawerLayout;
    }

    /**
     * This is the only place the shown code writes the shared timestamp. onResume measures elapsed
     * time from whatever value is stored here.
     */
    public static void setTimeInMillisecondsSinceLastLicenseRefresh(long j) {
        timeInMillisecondsSinceLastLicenseRefresh = j;
    }

    public final LicenseManager getLicenseRegistry() {
        return this.licenseRegistry;
    }

    /**
     * A non-null return takes precedence over getTitleResId when onCreate sets the toolbar title.
     */
    public String getTitleText() {
        return null;
    }

    public abstract boolean isDrawerEnabled();

    /**
     * Read by ShowLockedFeatureRunnable to fill the locked-feature panel. Subclasses can override
     * this and getFeatureLockedTitle to show screen-specific strings.
     */
    public int getFeatureLockedBlurb() {
        return R.string.feature_locked_blurb;
    }

    public int getFeatureLockedTitle() {
        return R.string.feature_locked_title;
    }

    public abstract int getLayoutResId();

    public abstract int getTitleResId();

    /**
     * Called right after setContentView. Returning false logs a warning and finishes the activity
     * before the toolbar and drawer are set up, which leaves those fields null.
     */
    public boolean performFirstInit() {
        return true;
    }


    //************************************************
    // SHOW/HIDE
    //************************************************

    public final void hideFullScreenLoading() {
        // Removing the swallowing listener lets clicks reach the views beneath the overlay again.
        if (this.full_screen_loading_container != null) {
            this.full_screen_loading_container.setOnClickListener(null);
            this.full_screen_loading_container.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if the layout lacks no_connection_container. The container is expected to hold
     * a retry_button, whose listener hides the container and then invokes the callback.
     */
    public final void showNoConnection(Callback callback) {
        View noConnectionContainer = findViewById(R.id.no_connection_container);
        if (noConnectionContainer != null) {
            noConnectionContainer.setVisibility(View.VISIBLE);
            noConnectionContainer.findViewById(R.id.retry_button).setOnClickListener(new RetryClickListener(this, noConnectionContainer, callback));
        }
    }

    public final void showFullScreenLoading() {
        if (this.full_screen_loading_container != null) {
            // EmptyClickListener consumes taps so the views under the overlay cannot be used while
            // loading.
            this.full_screen_loading_container.setOnClickListener(new EmptyClickListener(this));
            this.full_screen_loading_container.setVisibility(View.VISIBLE);
        }
    }

    public final void updateUpgradeMenuVisibility() {
        // Looks up nav_view again instead of using the field, so this works even when onCreate
        // returned before assigning navigationView. It relies on licenseRegistry, which onCreate
        // sets before performFirstInit.
        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            if (menu != null) {
                if (this.licenseRegistry.isUpgraded()) {
                    menu.setGroupVisible(R.id.grp_menu_upgrade, false);
                } else {
                    menu.setGroupVisible(R.id.grp_menu_upgrade, true);
                }
            }
        }
    }

    public BugReporter getBugReporter() {
        return this.bugReporter;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when no drawer is open does it fall through to
        // the default back handling.
        if (this.mDrawerLayout != null && this.navigationView != null && this.mDrawerLayout.isDrawerOpen(this.navigationView)) {
            this.mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before setContentView and performFirstInit, so subclasses can use these during
        // their first init.
        this.bugReporter = new BugReporter(this);
        this.licenseRegistry = new LicenseManager(this);
        // Draws content behind both system bars and gives them a transparent dark style.
        EdgeToEdge.enable(this, SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT));
        setContentView(getLayoutResId());
        if (!performFirstInit()) {
            AppLog.warn("Failed to pass #performFirstInit ... aborting this activity [" + this + "]");
            finish();
            return;
        }
        // May be null if the layout has no overlay. The show and hide methods check for that.
        this.full_screen_loading_container = findViewById(R.id.full_screen_loading_container);
        this.myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.myToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        String titleText = getTitleText();
        if (titleText != null) {
            supportActionBar.setTitle(titleText);
        } else {
            supportActionBar.setTitle(getTitleResId());
        }
        // Both branches enable the home button, and only the icon differs. The menu icon opens the
        // drawer and the back arrow finishes the activity (see onOptionsItemSelected).
        if (isDrawerEnabled()) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        } else {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
        this.mDrawerLayout = findViewById(R.id.drawer_layout);
        // Screens without a drawer stop here. navigationView stays null, which onBackPressed
        // tolerates.
        if (this.mDrawerLayout == null) {
            return;
        }
        this.navigationView = findViewById(R.id.nav_view);
        if (this.navigationView == null) {
            AppLog.warn("Could not find NavigationView to customize drawer... ignoring");
            return;
        }
        // The first header view opens the profile screen when tapped.
        View headerView = this.navigationView.getHeaderView(0);
        if (headerView != null) {
            headerView.setOnClickListener(new OpenProfileClickListener(this));
        }
        this.navigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Drawer screens open the drawer from the start edge on a home tap. Other screens finish
        // instead.
        if (isDrawerEnabled()) {
            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            if (menuItem.getItemId() == android.R.id.home) {
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            }
        } else if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUpgradeMenuVisibility();
        // The elapsed time since the last refresh, despite the variable name. For example, a
        // stored 1,000,000 and a current time of 1,400,000 give 400,000.
        long currentTimeMillis = System.currentTimeMillis() - timeInMillisecondsSinceLastLicenseRefresh;
        AppLog.debug("Time since last license refresh: [" + currentTimeMillis + "]ms");
        // When the interval is exceeded, a new billing service is initialized with
        // HomeBillingInitCallback. The early return skips the "no need" log.
        if (currentTimeMillis > MILLISECONDS_BETWEEN_LICENSE_REFRESH) {
            AppLog.info("Time since last license refresh is greater than acceptible time period... refreshing now!");
            SolverPlusBillingService billingManager = new SolverPlusBillingService(this);
            billingManager.initialize(new HomeBillingInitCallback(this, billingManager));
            return;
        }
        AppLog.debug("No need to refresh license yet.");
    }

    public final void runInBackground(BackgroundTask backgroundWork, ResultCallback callback) {
        // The overlay is shown before the thread starts. Passing true makes the result runnables
        // hide it when they finish.
        showFullScreenLoading();
        new BackgroundWorkThread(this, backgroundWork, callback, true).start();
    }
}
