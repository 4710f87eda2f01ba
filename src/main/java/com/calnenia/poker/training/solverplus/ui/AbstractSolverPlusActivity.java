/*
 * Base activity shared by the app's screens. In onCreate it sets the subclass layout, lets the
 * subclass abort, then sets up the toolbar title and home icon and an optional navigation drawer.
 * On each resume it shows or hides the upgrade menu group and, at most once per refresh interval
 * across all instances, refreshes the license through the billing service. Subclasses run work
 * through doBackgroundLoad, which computes a result on a new thread and hands it to UI code on the
 * main thread. It also manages optional full-screen overlays for loading, locked features and lost
 * connections.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.BillingInitializationFinishedListener;
import com.calnenia.poker.training.solverplus.billing.FeatureLockedException;
import com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService;
import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.ChooseGtoSpotFormatActivity;
import com.calnenia.poker.training.solverplus.ui.preflop.PreflopMultiwayHomeActivity;
import com.calnenia.poker.training.solverplus.ui.profile.ProgressBarEnabledBackgroundWork;
import com.calnenia.poker.training.solverplus.ui.profile.ProgressBarEnabledUiWork;
import com.calnenia.poker.training.solverplus.ui.savedhands.SavedHandsMainActivity;
import com.calnenia.poker.training.solverplus.ui.settings.AboutActivity;
import com.calnenia.poker.training.solverplus.ui.settings.ProfileActivity;
import com.calnenia.poker.training.solverplus.ui.settings.SettingsActivity;
import com.calnenia.poker.training.solverplus.ui.sharehands.SharedHandsMainActivity;
import com.calnenia.poker.training.solverplus.ui.streaming.SolverTvActivity;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusGeneralListener;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.TimeUtil;
import com.calnenia.poker.training.solverplus.util.bugs.BugReporter;
import com.calnenia.poker.training.solverplus.util.rating.RateMeService;
import com.google.android.material.navigation.NavigationView;

public abstract class AbstractSolverPlusActivity extends AppCompatActivity {

    /**
     * Minimum time between two license refreshes.
     */
    private static final long MILLISECONDS_BETWEEN_LICENSE_REFRESH = TimeUtil.ONE_MINUTE * 5;

    /**
     * Static, so one timestamp is shared by every activity in the process. It starts at 0, so the
     * first resume always triggers a refresh. It is set only when billing initialization
     * completes, so if that never happens, each later resume tries again.
     */
    private static long timeInMillisecondsSinceLastLicenseRefresh = 0;

    /**
     * Stays null on layouts without R.id.drawer_layout; onBackPressed checks for that before
     * touching the drawer.
     */
    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;
    private Toolbar myToolbar;

    /**
     * Optional overlay; may be null when the layout lacks it, and showLoading/hideLoading then do
     * nothing.
     */
    private View full_screen_loading_container;

    private BugReporter bugReporter;
    private LicenseRegistry licenseRegistry;

    /**
     * Return your subclass's layout ID so it can be set up here
     */
    protected abstract int getLayoutId();

    /**
     * Should return the resource (say, R.string.your_string) for the activity title.
     */
    protected abstract int getScreenTitleResource();

    /**
     * You can overwrite the title
     */
    protected String getScreenTitle() {
        return null;
    }

    /**
     * @return true if the "hamburger" (ie; slide out menu) is to be shown for the current activity,
     * which should be false if this is not a "main" activity
     */
    protected abstract boolean isHamburgerEnabledScreen();

    public BugReporter getBugReporter() {
        return bugReporter;
    }

    /**
     * Override this if the activity needs to be initialized before setup; returning false finishes the activity.
     */
    protected boolean performFirstInit() {
        return true;
    }

	/**
	 * Call order matters: reporter and license registry first, then the layout, then the subclass
	 * hook, and only then the toolbar and drawer. An aborted activity therefore never reaches
	 * toolbar setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        bugReporter = new BugReporter(this);
        this.licenseRegistry = new LicenseRegistry(this);

        // Set before performFirstInit so that the subclass hook can already look up its views.
        setContentView(getLayoutId());

        // Subclasses can abort the activity if their initialization fails.
        if (!performFirstInit()) {
            SolverPlusLogger.w("Failed to pass #performFirstInit ... aborting this activity [" + this + "]");
            finish();
            return;
        }

        full_screen_loading_container = findViewById(R.id.full_screen_loading_container);

        myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = refreshTitle();

        // Both branches enable the home button; only the icon differs. The hamburger icon opens
        // the drawer and the arrow finishes the activity, as handled in onOptionsItemSelected.
        if (isHamburgerEnabledScreen()) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        initializeMenu();

	}

    protected LicenseRegistry getLicenseRegistry() {
        return licenseRegistry;
    }

    /**
     * Runs on every return to the screen, so a license change made in another activity shows up in
     * the menu here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        toggleMenuItems();

        refreshLicenseIfRequired();
    }

    /**
     * Looks the drawer view up again instead of using the field, so it works on any layout and
     * quietly does nothing without R.id.nav_view or its menu.
     */
    protected void toggleMenuItems() {

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView ==null) return;

        Menu menu = navigationView.getMenu();
        if (menu ==null) return;

        // Upgraded users get the upgrade group hidden; everyone else sees it.
        if (licenseRegistry.isUpgraded()) {
            // hide the upgrade menu items
            menu.setGroupVisible(R.id.grp_menu_upgrade, false);

        } else {

            // show the upgrade menu items
            menu.setGroupVisible(R.id.grp_menu_upgrade, true);
        }




    }

    /**
     * Compares against the shared static timestamp. For example, if the last completed refresh was
     * 2 minutes ago, nothing happens; once more time has passed than the interval (strictly
     * greater), refreshLicenses runs.
     */
    private void refreshLicenseIfRequired() {

        long timeSinceLastRefresh = System.currentTimeMillis()-timeInMillisecondsSinceLastLicenseRefresh;
        SolverPlusLogger.d("Time since last license refresh: [" + timeSinceLastRefresh + "]ms");

        if (timeSinceLastRefresh> MILLISECONDS_BETWEEN_LICENSE_REFRESH) {
            SolverPlusLogger.i("Time since last license refresh is greater than acceptible time period... refreshing now!");
            refreshLicenses();

        } else {
           SolverPlusLogger.d("No need to refresh license yet.");

        }


    }

    /**
     * Creates a new billing service for each refresh. The menu and timestamp update only in the
     * completion callback, after the license state has been refreshed.
     */
    private void refreshLicenses() {
        final SolverPlusBillingService service = new SolverPlusBillingService(AbstractSolverPlusActivity.this);
        service.initialize(new BillingInitializationFinishedListener() {

            @Override
            public void onComplete() {

                SolverPlusLogger.d("SolverPlusBillingService initialization completed.");

                // Toggle menus according to the refreshed license
                toggleMenuItems();

                // Recording the time here, not when the refresh starts, means the interval counts
                // from the last completed refresh.
                timeInMillisecondsSinceLastLicenseRefresh = System.currentTimeMillis();

                // The service is only needed for this one refresh, so it is released once the
                // result has been applied.
                service.cleanup();
            }
        });




    }

    /**
     * A non-null getScreenTitle() takes precedence over the resource title. Subclasses can call
     * this again after onCreate to update the title. Returns the action bar so that onCreate can
     * also set its home icon.
     */
    protected ActionBar refreshTitle() {

        ActionBar actionBar = getSupportActionBar();
        String overrideTitle = getScreenTitle();
        if (overrideTitle != null) {
            // use the override by default
            actionBar.setTitle(overrideTitle);
        } else {
            // use the resource title
            actionBar.setTitle(getScreenTitleResource());
        }
        return actionBar;
    }

	/**
	 * Back first closes an open drawer, then lets the subclass consume the event, and only
	 * otherwise falls back to the default behaviour.
	 */
	@Override
	public void onBackPressed() {

        if (mDrawerLayout != null && navigationView != null && mDrawerLayout.isDrawerOpen(navigationView)) {
            mDrawerLayout.closeDrawers();
            return;
        }

        if (handleOnBackPressed()) {
            return;
        }

        super.onBackPressed();


	}

    /**
     * Return true to consume the back press; the default false keeps normal back navigation.
     */
    protected boolean handleOnBackPressed() {
        return false;
    }

    /**
     * Screens whose layout has no R.id.drawer_layout skip the drawer setup entirely and leave both
     * drawer fields null.
     */
    private void initializeMenu() {


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (mDrawerLayout == null) {
            return;
        }

        navigationView = (NavigationView) findViewById(R.id.nav_view);

        if (navigationView == null) {
            SolverPlusLogger.w("Could not find NavigationView to customize drawer... ignoring");
        } else {

            // Tapping the first drawer header opens the profile screen; a drawer without a header
            // simply gets no click handler.
            View header = navigationView.getHeaderView(0);
            if (header!=null) {
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(AbstractSolverPlusActivity.this, ProfileActivity.class));
                    }
                });
            }

            // Setup drawer view
            navigationView.setNavigationItemSelectedListener(
                    new NavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem menuItem) {
                            // Handle navigation view item clicks here.
                            mDrawerLayout.closeDrawers();


                            // Each known item starts its screen or action on top of the current
                            // activity; this activity is not finished.
                            switch (menuItem.getItemId()) {

                                case R.id.menu_home:

                                    startActivity(new Intent(AbstractSolverPlusActivity.this, HomeActivity.class));

                                    return true;

                                case R.id.menu_preflop_lookup:

                                    startActivity(new Intent(AbstractSolverPlusActivity.this, PreflopMultiwayHomeActivity.class));

                                    return true;

                                case R.id.menu_gto_lookup:

                                    startActivity(new Intent(AbstractSolverPlusActivity.this, ChooseGtoSpotFormatActivity.class));

                                    return true;



                                case R.id.menu_sharedhands_home:

                                    startActivity(new Intent(AbstractSolverPlusActivity.this, SharedHandsMainActivity.class));

                                    return true;


                                case R.id.menu_savedhands_home:

                                    startActivity(new Intent(AbstractSolverPlusActivity.this, SavedHandsMainActivity.class));

                                    return true;

                                case R.id.menu_solver_tv:

                                    startActivity(new Intent(AbstractSolverPlusActivity.this, SolverTvActivity.class));

                                    return true;

                                case R.id.menu_about:

                                    startActivity(new Intent(AbstractSolverPlusActivity.this, AboutActivity.class));

                                    return true;

                                case R.id.menu_settings:

                                    startActivity(new Intent(AbstractSolverPlusActivity.this, SettingsActivity.class));

                                    return true;

                                case R.id.menu_rate_us:

                                    new RateMeService(AbstractSolverPlusActivity.this).rate();

                                    return true;

                                case R.id.menu_upgrade_proposition:

                                    UpgradePropositionActivity.startUpgradePropositionActivity(AbstractSolverPlusActivity.this,
                                            "SLIDE_IN_MENU");

                                    return true;



                            }

                            // Unrecognised item IDs are still reported as handled.
                            return true;

                        }
                    });
        }

    }

	/**
	 * Only the home button is handled here. On hamburger screens it opens the drawer from the
	 * start edge; on other screens it finishes the activity. Any other item goes to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

        if (isHamburgerEnabledScreen()) {


            DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

            switch (item.getItemId()) {

                case android.R.id.home:
                    mDrawerLayout.openDrawer(GravityCompat.START);
                    return true;

            }
        } else {
            switch (item.getItemId()) {

                case android.R.id.home:
                    // Up icon
                    finish();
                    return true;

            }
        }

		return super.onOptionsItemSelected(item);

	}

    /**
     * Same as doBackgroundLoad with the loading overlay shown while the work runs.
     */
    protected <T> void doBackgroundLoadWithProgressBar(ProgressBarEnabledBackgroundWork<T> backgroundWork, ProgressBarEnabledUiWork<T> uiWork) {

        doBackgroundLoad(backgroundWork, uiWork, true);

    }

    protected <T> void doBackgroundLoad(ProgressBarEnabledBackgroundWork<T> backgroundWork, ProgressBarEnabledUiWork<T> uiWork) {

        doBackgroundLoad(backgroundWork, uiWork, false);
    }

    /**
     * backgroundWork runs off the main thread and must not touch views. uiWork always runs on the
     * main thread with its result. The overlay is hidden only when uiWork returns true, so on a
     * false return it stays up until the caller hides it.
     */
    protected <T> void doBackgroundLoad(final ProgressBarEnabledBackgroundWork<T> backgroundWork,
                                        final ProgressBarEnabledUiWork<T> uiWork, final boolean showProgressBar) {


        if (showProgressBar) {
            showLoading();
        }




        // A new thread is started for each call; there is no pooling and no cancellation tied to
        // the activity lifecycle.
        Thread thr = new Thread() {

            public void run() {


                try {
                    final T result = backgroundWork.doWorkInBackground();



                    runOnUiThread(new Runnable() {

                        public void run() {

                            boolean actionSucceeded = uiWork.doWorkInForeground(result);
                            if (showProgressBar && actionSucceeded) {
                                hideLoading();
                            }

                        }

                    });


                } catch (final FeatureLockedException ex) {

                    // A FeatureLockedException from the background work skips uiWork and shows the
                    // locked panel instead, if the layout has one. The overlay is hidden whatever
                    // the panel outcome.
                    runOnUiThread(new Runnable() {

                        public void run() {

                            // Title and blurb come from overridable getters, so a subclass can
                            // give a screen-specific message.
                            View feature_locked_container = findViewById(R.id.feature_locked_container);
                            if (feature_locked_container != null) {
                                TextView title_text = (TextView)feature_locked_container.findViewById(R.id.feature_locked_title);
                                title_text.setText(getFeatureLockedTitleResourceId());

                                TextView blurb_text = (TextView)feature_locked_container.findViewById(R.id.feature_locked_blurb);
                                blurb_text.setText(getFeatureLockedBlurbResourceId());


                                // This button is looked up in the whole activity, not inside the
                                // locked container.
                                View more_information_button = findViewById(R.id.more_information_button);
                                more_information_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        SolverPlusLogger.i("BLAH: " + getClass().getName());

                                        // getClass() here is the concrete subclass, so the upgrade
                                        // screen receives the name of the screen that was locked.
                                        UpgradePropositionActivity.startUpgradePropositionActivity(AbstractSolverPlusActivity.this,  getClass().getName());
                                    }
                                });

                                feature_locked_container.setVisibility(View.VISIBLE);
                            }

                            if (showProgressBar) {
                                hideLoading();
                            }

                        }

                    });

                }


            }

        };
        thr.start();

    }

    /**
     * Default texts for the feature-locked panel; override these to customise it per screen.
     */
    protected int getFeatureLockedBlurbResourceId() {
        return R.string.feature_locked_blurb;
    }
    protected int getFeatureLockedTitleResourceId() {
        return R.string.feature_locked_title;
    }

    /**
     * Also removes the click-swallowing listener that showLoading installed.
     */
    public void hideLoading() {
        if (full_screen_loading_container != null) {
            full_screen_loading_container.setOnClickListener(null);
            full_screen_loading_container.setVisibility(View.GONE);
        }
    }

    /**
     * Public, so callers can show the overlay outside doBackgroundLoad, but they must then call
     * hideLoading themselves.
     */
    public void showLoading() {


        if (full_screen_loading_container != null) {
            // We set a no-op click handler so that the user cannot press buttons underneath
            full_screen_loading_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // noop / do nothing / don't let the click be passed through to views underneath / overlay
                }
            });
            full_screen_loading_container.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the no-connection panel if the layout has one; otherwise nothing happens and onRetry
     * is never called. The retry listener is replaced on each call.
     */
    protected void noInternetConnection(final SolverPlusGeneralListener onRetry) {
        final View no_connection_container = findViewById(R.id.no_connection_container);
        if (no_connection_container != null) {
            no_connection_container.setVisibility(View.VISIBLE);

            View retry_button = no_connection_container.findViewById(R.id.retry_button);
            retry_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The panel is hidden before onRetry runs, so a retry that fails again can
                    // call noInternetConnection to show it once more.
                    no_connection_container.setVisibility(View.GONE);

                    onRetry.onEvent();
                }
            });

        }
    }

}
