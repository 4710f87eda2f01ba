/*
 * Home screen activity. onCreate asks for the notification permission, builds the helper objects,
 * attaches InstanceIdListener to a FirebaseInstanceId result, and sets up remote config: defaults
 * parsed from an XML resource, developer mode forced off, then a fetch whose results reach
 * RemoteConfigListener. onResume rebuilds the grid of menu cards, may open one prompt, and shows
 * or hides the live-stream banner. populateMenuCards chooses cards from license, rating, settings
 * and install-age state, sorts them with MenuCardOrderComparator, and lays them out two per row,
 * with a full row for each removable card. onPause stops the discount timer thread that
 * populateMenuCards may create.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.HeavyDiscountStatus;
import com.calnenia.poker.training.solverplus.ui.billing.HeavyDiscountTimerThread;
import com.calnenia.poker.training.solverplus.ui.billing.WeeklyTrialActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.ChooseGtoSpotFormatActivity;
import com.calnenia.poker.training.solverplus.ui.menu.FeaturedBannerCard;
import com.calnenia.poker.training.solverplus.ui.menu.GtoRangesPromoCard;
import com.calnenia.poker.training.solverplus.ui.menu.MainMenuCard;
import com.calnenia.poker.training.solverplus.ui.menu.MenuCard;
import com.calnenia.poker.training.solverplus.ui.menu.MenuCardOrderComparator;
import com.calnenia.poker.training.solverplus.ui.menu.PostflopPromoCard;
import com.calnenia.poker.training.solverplus.ui.menu.PreflopPromoCard;
import com.calnenia.poker.training.solverplus.ui.menu.ProfileCard;
import com.calnenia.poker.training.solverplus.ui.menu.RateMeCard;
import com.calnenia.poker.training.solverplus.ui.menu.ReferFriendCard;
import com.calnenia.poker.training.solverplus.ui.menu.SocialCommunityCard;
import com.calnenia.poker.training.solverplus.ui.menu.UpgradeDiscountCard;
import com.calnenia.poker.training.solverplus.ui.preflop.PreflopMultiwayHomeActivity;
import com.calnenia.poker.training.solverplus.ui.savedhands.SavedHandsMainActivity;
import com.calnenia.poker.training.solverplus.ui.settings.ProfileActivity;
import com.calnenia.poker.training.solverplus.ui.sharehands.SharedHandsMainActivity;
import com.calnenia.poker.training.solverplus.ui.util.RateAppDialog;
import com.calnenia.poker.training.solverplus.util.AppLauncher;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.HomeBannerScheduler;
import com.calnenia.poker.training.solverplus.util.InstanceIdListener;
import com.calnenia.poker.training.solverplus.util.RemoteConfigListener;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.calnenia.poker.training.solverplus.util.TimeUnits;
import com.calnenia.poker.training.solverplus.sound.SoundPoolPlayer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import analytics.AnalyticsReporter;
import rating.RatingsRegistry;
import ixlador.LiveSchedule;
import ixlador.ScheduleService;

public class HomeActivity extends BaseNavigationActivity {

    /**
     * This is compared with getDurationSinceInstalledInMilliseconds using a strict greater-than,
     * so the rate card needs more than six ONE_HOUR units since installation. Exactly six is not
     * enough.
     */
    private static final long DURATION_FROM_INSTALLATION_WHEN_RATE_US_CARD_SHOWS = 6 * TimeUnits.ONE_HOUR;
    /**
     * This is compared with getDaysInstalled using >=, so the cross-promo cards appear from day 3
     * on.
     */
    private static final int DAYS_INSTALLED_BEFORE_SHOWING_CROSS_PROMO = 3;
    private ScheduleService scheduleService;

    /**
     * Assigned only when the heavy discount window is enabled during populateMenuCards. onPause
     * stops it and sets it to null, and the next onResume builds a new one if the window is still
     * enabled.
     */
    private HeavyDiscountTimerThread updateHeavyDiscountTimer;

    /**
     * Parent of every menu row. It is looked up in onCreate, which runs before onResume uses it,
     * and it is emptied and refilled on each populateMenuCards call.
     */
    private ViewGroup menu_cards_container;
    private SoundPoolPlayer soundPoolPlayer;
    private RatingsRegistry ratingsRegistry;
    private SettingsStore settingsRegistry;
    private HomeBannerScheduler liveTvRegistry;
    private AnalyticsReporter analyticsReporter;

    /**
     * Static accessors that give code outside this class the activity's analytics reporter and
     * banner scheduler.
     */
    public static AnalyticsReporter getAnalyticsReporter(HomeActivity homeActivity) {
        return homeActivity.analyticsReporter;
    }

    public static HomeBannerScheduler getLiveTvRegistry(HomeActivity homeActivity) {
        return homeActivity.liveTvRegistry;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.home;
    }

    @Override
    public final int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return true;
    }

    public void populateMenuCards() {
        // Clearing first means repeated onResume calls replace the rows instead of stacking
        // duplicates.
        menu_cards_container.removeAllViews();

        List<MenuCard> menuCards = new ArrayList<MenuCard>();

        // The refer-friend card needs isShowTutorialEnabled to be true in both the license
        // registry and the settings store.
        if (getLicenseRegistry().isShowTutorialEnabled()) {
            if (settingsRegistry.isShowTutorialEnabled()) {
                menuCards.add(new ReferFriendCard(this, R.integer.menu_type_order_refer_friend, new HomeRetryCallback(this)));
            }
        }

        menuCards.add(new FeaturedBannerCard(this, R.drawable.ic_gto_lookup,
                R.string.gto_lookup_title, R.string.gto_lookup_blurb,
                ChooseGtoSpotFormatActivity.class,
                R.integer.menu_type_order_gto_lookup,
                true));

        menuCards.add(new MainMenuCard(this, R.drawable.ic_preflop_multiway,
                R.string.preflop_lookup_title, R.string.preflop_lookup_blurb,
                PreflopMultiwayHomeActivity.class,
                R.integer.menu_type_order_preflop_lookup));

        menuCards.add(new MainMenuCard(this, R.drawable.ic_savedhands,
                R.string.menu_savedhands_title, R.string.menu_savedhands_blurb,
                SavedHandsMainActivity.class,
                R.integer.menu_type_order_savedhands));

        menuCards.add(new MainMenuCard(this, R.drawable.ic_sharedhands,
                R.string.menu_sharedhands_title, R.string.menu_sharedhands_blurb,
                SharedHandsMainActivity.class,
                R.integer.menu_type_order_sharedhands));

        final SharedPreferences prefs = ratingsRegistry.getPreferences();
        // The rate card is considered only while HAS_RATED is missing or false in the ratings
        // preferences.
        if (!prefs.getBoolean("HAS_RATED", false)) {
            long durationSinceInstalledInMilliseconds = getLicenseRegistry().getDurationSinceInstalledInMilliseconds();
            if (durationSinceInstalledInMilliseconds > DURATION_FROM_INSTALLATION_WHEN_RATE_US_CARD_SHOWS) {
                menuCards.add(new RateMeCard(this, R.integer.menu_type_order_rate_me));
            }
        }

        menuCards.add(new SocialCommunityCard(this, R.integer.menu_type_order_social_community));

        menuCards.add(new ProfileCard(this, R.integer.menu_type_order_profile, soundPoolPlayer));
        // Each call replaces updateHeavyDiscountTimer with a new thread object and gives it to the
        // discount card; onPause stops whichever thread is current.
        final HeavyDiscountStatus t = getLicenseRegistry().getHeavyDiscountWindow();
        if (t.isEnabled()) {
            updateHeavyDiscountTimer = new HeavyDiscountTimerThread(this, t);
            menuCards.add(new UpgradeDiscountCard(this, R.integer.menu_type_order_heavy_discounts_banner, updateHeavyDiscountTimer));
        }

        // Cross promo cards
        long daysInstalled = getLicenseRegistry().getDaysInstalled();
        // Each cross-promo card is added only if AppLauncher reports that its app is not
        // installed, and each app is checked on its own.
        if (daysInstalled >= DAYS_INSTALLED_BEFORE_SHOWING_CROSS_PROMO) {
            AppLauncher appLauncher = new AppLauncher(this);
            if (!appLauncher.isPostflopPlusInstalled()) {
                menuCards.add(new PostflopPromoCard(this, R.integer.menu_type_order_cross_promote_postflop_plus));
            }

            if (!appLauncher.isGtoRangesPlusInstalled()) {
                menuCards.add(new GtoRangesPromoCard(this, R.integer.menu_type_order_cross_promote_gtoranges_plus));
            }

            if (!appLauncher.isPreflopPlusInstalled()) {
                menuCards.add(new PreflopPromoCard(this, R.integer.menu_type_order_cross_promote_preflop_plus));
            }
        }

        // Sort them
        Collections.sort(menuCards, new MenuCardOrderComparator());

        // placeInRow counts half-row slots. A normal card in an even slot inflates a new two-cell
        // row and uses cell_1; in an odd slot it uses cell_2 of the current row. A removable card
        // always gets a full row of its own.
        View row = null;
        ViewGroup cell = null;
        int placeInRow = 0;
        for (int i = 0; i < menuCards.size(); i++) {

            MenuCard menuCard = menuCards.get(i);
            // Example with cards N, R, N, where R is removable. N takes slot 0 and opens a row, so
            // the slot becomes 1. R, at odd slot 1, gets a full row and the slot becomes 2. The
            // last N, at even slot 2, opens a new row instead of landing in cell_2 of R's full
            // row.
            if (menuCard.isRemovable()) {
                row = getLayoutInflater().inflate(R.layout.menu_full_row, null);
                menu_cards_container.addView(row);
                cell = (ViewGroup) row.findViewById(R.id.cell_1);
                if (cell != null) {
                    // a full row takes both places, so the next card starts a new row
                    if (placeInRow % 2 == 0) {
                        placeInRow += 2;
                    } else {
                        placeInRow++;
                    }
                } else {
                    // menu_full_row must contain cell_1. If it does not, a RuntimeException stops
                    // the build instead of silently dropping the card.
                    throw new RuntimeException("IS NULL");
                }
            } else {
                if (placeInRow % 2 == 0) { // even place in row
                    row = getLayoutInflater().inflate(R.layout.menu_row, null);
                    menu_cards_container.addView(row);
                    cell = (ViewGroup) row.findViewById(R.id.cell_1);
                } else { // odd place in row
                    // Only a two-cell row inflated for the previous card leaves placeInRow odd, so
                    // row here always refers to that row.
                    cell = (ViewGroup) row.findViewById(R.id.cell_2);
                }
                placeInRow++;
            }

            // Each card supplies its own layout and binds its data into it before being attached.
            // The null check skips attaching when the cell id is missing from the inflated row.
            View view = getLayoutInflater().inflate(menuCard.getLayoutResourceId(), null);
            menuCard.bindView(view);
            if (cell != null) {
                cell.addView(view);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestPermissions is asynchronous, so onCreate carries on with setup without waiting
        // for the user's answer.
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            AppLog.info("permission: POST_NOTIFICATIONS not granted ... asking for it now");
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 28339);
        } else {
            AppLog.info("permission: POST_NOTIFICATIONS already granted ... no permission request required");
        }

        // Every helper is built here because onCreate always runs before onResume, and both
        // populateMenuCards and the banner logic in onResume use these fields.
        liveTvRegistry = new HomeBannerScheduler(this);
        soundPoolPlayer = new SoundPoolPlayer(this);
        ratingsRegistry = new RatingsRegistry(this);
        menu_cards_container = findViewById(R.id.menu_cards_container);
        settingsRegistry = new SettingsStore(this);
        analyticsReporter = new AnalyticsReporter(this);
        scheduleService = new ScheduleService(this);

        // InstanceIdListener receives this activity and the token of the default FirebaseInstanceId.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new InstanceIdListener(this));

        // Remote config: developer mode off, defaults from remote_config_defaults, then a fetch with a one hour minimum
        // interval (in seconds) that activates the result and hands it to RemoteConfigListener. Offline the fetch
        // fails and the listener reads the defaults.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        long minimumFetchInterval = TimeUnits.ONE_HOUR / TimeUnits.ONE_SECOND;
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetchInterval).build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener(remoteConfig, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the profile item is handled here; every other id goes to BaseNavigationActivity.
        if (id == R.id.action_menu_profile) {
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static final int NO_FLAG = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the thread here pairs with onResume, which rebuilds the cards and makes a fresh
        // timer. Setting the field to null means a later onPause does not stop a thread it has
        // already stopped.
        if (updateHeavyDiscountTimer != null) {
            updateHeavyDiscountTimer.stopTimer();
            updateHeavyDiscountTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding on every resume re-checks rating state, install age, the discount window and
        // installed apps after the user returns from other screens.
        populateMenuCards();

        // At most one prompt per resume, chosen in this order: introductory offer, then weekly
        // trial, then the rate dialog.
        if (getLicenseRegistry().isTimeToShowIntroductoryOffer()) {
            DelayedIntroThread delayedIntroThread = new DelayedIntroThread(this);
            delayedIntroThread.start();
        } else if (getLicenseRegistry().isTimeToShowWeeklyTrial()) {
            startActivity(new Intent(HomeActivity.this, WeeklyTrialActivity.class));
        } else if (ratingsRegistry.isTimeToRate()) {
            // LAST_RATED_AT is committed before the dialog opens, so the time is stored whether or
            // not the user answers.
            android.content.SharedPreferences.Editor editor = ratingsRegistry.getPreferences().edit();
            editor.putLong("LAST_RATED_AT", System.currentTimeMillis());
            editor.commit();

            RateAppDialog rateAppDialog = new RateAppDialog(this);
            rateAppDialog.show();
        }

        View solverTvContainerView = findViewById(R.id.home_postflop_tv_live_container);

        // The close listener is set on every resume, before the early returns below, so it is in
        // place whenever the banner is visible.
        findViewById(R.id.postflop_tv_close_button).setOnClickListener(new HomeDismissBannerClickListener(this, solverTvContainerView));

        // Either check can hide the banner and return before the live schedule is fetched.
        if (!liveTvRegistry.isTimeToShowHomeBanner()) {
            solverTvContainerView.setVisibility(View.GONE);
            return;
        } else if (!settingsRegistry.isSolverTvNotificationsEnabled()) {
            solverTvContainerView.setVisibility(View.GONE);
            return;
        } else {
            final LiveSchedule liveSchedule = scheduleService.getLiveSchedule();
            // A null, invalid or not-live schedule hides the banner; all three checks must pass
            // for it to show.
            if (liveSchedule != null && liveSchedule.isValid() && liveSchedule.isLiveNow()) {
                ((TextView) findViewById(R.id.home_postflop_tv_live_title)).setText(liveSchedule.getChannelName() + " is streaming Solver+ now!");
                findViewById(R.id.home_postflop_tv_live_bg).setOnClickListener(new HomeSolverTvClickListener(this, solverTvContainerView));

                // The animations and the analytics event run only when the banner was not already
                // visible, so a resume with the banner still showing neither replays the slide-in
                // nor counts another impression.
                if (solverTvContainerView.getVisibility() != View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.home_solver_tv_slide_in);
                    solverTvContainerView.clearAnimation();
                    solverTvContainerView.setVisibility(View.VISIBLE);
                    solverTvContainerView.startAnimation(animation);

                    Animation blinkingAnimation = AnimationUtils.loadAnimation(this, R.anim.home_solver_tv_blinking_live_indicator);
                    View imageView = findViewById(R.id.postflop_tv_live_indicator);
                    imageView.startAnimation(blinkingAnimation);

                    analyticsReporter.trackSolverTvBannerShown();
                }
            } else {
                solverTvContainerView.setVisibility(View.GONE);
            }
        }
    }
}
