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
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.HeavyDiscountSettings;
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
import com.google.android.gms.internal.firebase_remote_config.e2_2;
import com.google.android.gms.internal.firebase_remote_config.f2_2;
import com.google.android.gms.internal.firebase_remote_config.g2;
import com.google.android.gms.internal.firebase_remote_config.i2_2;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import analytics.AnalyticsReporter;
import ratings.RatingsRegistry;
import sound.SoundPoolPlayer;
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
        final HeavyDiscountSettings t = getLicenseRegistry().getHeavyDiscountWindow();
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
        ViewGroup cell1 = null;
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
                cell1 = (ViewGroup) row.findViewById(R.id.cell_1);
                if (cell1 != null) {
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
                    cell1 = (ViewGroup) row.findViewById(R.id.cell_1);
                } else { // odd place in row
                    // Only a two-cell row inflated for the previous card leaves placeInRow odd, so
                    // row here always refers to that row.
                    cell1 = (ViewGroup) row.findViewById(R.id.cell_2);
                }
                placeInRow++;
            }

            // Each card supplies its own layout and binds its data into it before being attached.
            // The null check skips attaching when the cell id is missing from the inflated row.
            View view = getLayoutInflater().inflate(menuCard.getLayoutResourceId(), null);
            menuCard.bindView(view);
            if (cell1 != null) {
                cell1.addView(view);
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

        FirebaseInstanceId instanceId = FirebaseInstanceId.a();
        q3.p_2 instanceIdTask = instanceId.d(com.google.firebase.iid.j_2.a(instanceId.b));
        // InstanceIdListener receives this activity and is attached to the result obtained from
        // the default FirebaseInstanceId.
        instanceIdTask.d(q3.j_2.a, new InstanceIdListener(this));

        j4.e_2 firebaseApp = j4.e_2.b();
        firebaseApp.a();
        x4.a_2 remoteConfig = ((x4.f_2) firebaseApp.d.p(x4.f_2.class)).c();

        i2_2 metadataClient = remoteConfig.i;
        // The flag is written as false under the lock held on metadataClient.b. The fetch setup
        // below reads the same preferences back, and apply() updates the in-memory value at once,
        // so the fetch always sees false.
        synchronized (metadataClient.b) {
            metadataClient.a.edit().putBoolean("is_developer_mode_enabled", false).apply();
        }

        // Read the key/value entries of the remote config defaults XML
        Context remoteConfigContext = remoteConfig.a;
        // The map is filled from remote_config_defaults. If the resources or the XML are missing,
        // or parsing fails, it stays empty or partly filled, and setup still continues.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = remoteConfigContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                if (xml == null) {
                    Log.e("FirebaseRemoteConfig",
                            "The XML referenced by the resourceId could not be found while trying to set defaults from an XML.");
                } else {
                    int eventType = xml.getEventType();
                    String currentTag = null;
                    String key = null;
                    String value = null;
                    // START_TAG remembers the tag name, TEXT inside a key or value tag stores its
                    // text, and the END_TAG of an entry commits the pair. Every END_TAG clears
                    // currentTag, so text that follows a closing tag is ignored.
                    for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            currentTag = xml.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (xml.getName().equals("entry")) {
                                // Example: <entry><key>a</key></entry> has no value, so it is
                                // logged and skipped. key and value are reset either way, so half
                                // an entry never carries over into the next one.
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                value = null;
                            }
                            currentTag = null;
                        } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                            if (currentTag.equals("key")) {
                                key = xml.getText();
                            } else if (currentTag.equals("value")) {
                                value = xml.getText();
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Only a log line is written here; pairs collected before the error are still passed
            // on below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            JSONArray abtExperiments = new JSONArray();
            JSONObject defaultsJson = new JSONObject(defaults);
            // The defaults map is wrapped as JSON together with an empty experiments array before
            // it is handed to remoteConfig.f.
            e2_2 defaultsContainer = new e2_2(defaultsJson, e2_2.e, abtExperiments);
            remoteConfig.f.d(defaultsContainer);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }

        // Fetch with a one hour minimum interval, then activate and notify the listener
        long minimumFetchInterval = TimeUnits.ONE_HOUR;
        f2_2 fetchHandler = remoteConfig.g;
        boolean developerModeEnabled = remoteConfig.i.a.getBoolean("is_developer_mode_enabled", false);
        // Two listeners are added to fetchTask, in this order. The first runs activateContinuation
        // on remoteConfig's executor. The second runs resultContinuation on mainThreadExecutor and
        // is given resultTask, which is created empty here. Each addition is followed by
        // fetchTask.n().
        q3.p_2 fetchTask = fetchHandler.g.e().e(fetchHandler.d, new g2(fetchHandler, developerModeEnabled, minimumFetchInterval));
        Executor executor = remoteConfig.c;
        x4.d_2 activateContinuation = new x4.d_2(remoteConfig);
        q3.l_2 activateListener = new q3.l_2(executor, (q3.d_2) activateContinuation);
        fetchTask.b.c(activateListener);
        fetchTask.n();
        x4.e_2 resultContinuation = x4.e_2.c;
        k2.o_2 mainThreadExecutor = q3.j_2.a;
        q3.p_2 resultTask = new q3.p_2();
        q3.l_2 resultListener = new q3.l_2(mainThreadExecutor, resultContinuation, resultTask);
        fetchTask.b.c(resultListener);
        fetchTask.n();
        // RemoteConfigListener, holding remoteConfig and this activity, is attached to resultTask,
        // the task the second listener above was given.
        resultTask.b(this, new RemoteConfigListener(remoteConfig, this));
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
