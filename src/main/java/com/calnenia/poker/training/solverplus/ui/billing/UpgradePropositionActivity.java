/*
 * Runs the paywall in one of two modes, fixed in onCreate by the heavy-discount status read from
 * LicenseManager: the three standard options, or the heavy-discount options with the standard ones
 * hidden. onCreate wires one listener per view, picks and highlights the starting option and fills
 * the feature pager. onResume builds fresh billing services and initializes only the one for the
 * current mode; onPause releases them. The static methods give the separate listener and callback
 * classes access to this activity's private fields and views.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.HeavyDiscountStatus;
import com.calnenia.poker.training.solverplus.billing.ItemPurchasedListener;
import com.calnenia.poker.training.solverplus.billing.Referrer;
import com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService;
import com.calnenia.poker.training.solverplus.billing.SolverPlusPurchaseItem;
import com.calnenia.poker.training.solverplus.ui.util.EdgeToEdgeHelper;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsReporter;

/**
 * The upgrade (paywall) screen: the standard monthly / annual / lifetime options, or the heavy-discount ones while that
 * window is open, with their Play prices, the feature pager, buy, contact and close. The one purchase path is
 * PurchaseButtonClickListener: it starts the Play purchase of the selected option; the licence is marked by the billing
 * service only when Play reports the purchase, which then calls {@link #onPurchased} here.
 */
public class UpgradePropositionActivity extends AppCompatActivity implements ItemPurchasedListener {

    /**
     * Extra holding the source text; it is read once in onCreate into the source field.
     */
    public static final String EXTRA_SOURCE = "UpgradePropositionActivity.SOURCE";

    /**
     * Inflated into the pager in this order; each layout's index in the array becomes its page
     * key.
     */
    private static final int[] FEATURE_PAGES = {R.layout.upgrade_proposition_page_lookups_upgrade,
            R.layout.upgrade_proposition_page_training_upgrade, R.layout.upgrade_proposition_page_ranges_upgrade};

    private LicenseManager licenseManager;
    private AnalyticsReporter analyticsReporter;
    /**
     * Taken once in onCreate. Every mode decision in this class asks this same object.
     */
    private HeavyDiscountStatus heavyDiscountStatus;
    /**
     * Both purchasers are rebuilt on each onResume and cleaned up in onPause.
     * heavyDiscountPurchaser stays null in standard mode, so code in that mode must not use it.
     */
    private SolverPlusBillingService standardPurchaser;
    private HeavyDiscountPurchaser heavyDiscountPurchaser;
    private String source;
    /**
     * The highlighted option, and through getSelectedUpgradePath the one the buy button purchases.
     */
    private UpgradeOption selectedOption;
    /**
     * Null until onPurchased stores the item Play confirmed.
     */
    private SolverPlusPurchaseItem currentPurchase;
    /**
     * Read and written only through getEasterEggCount and setEasterEggCount. It starts at 0 for
     * each new instance and is not saved in the instance state.
     */
    private int easterEggCount;

    /** Opens the upgrade screen; source names the screen or button it came from (for analytics). */
    public static void launch(Activity activity, String source) {
        Intent intent = new Intent(activity, UpgradePropositionActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        activity.startActivity(intent);
    }

    /**
     * Delegates to launch; this and the next two methods all open the same screen with the same
     * extra.
     */
    public static void startUpgradePropositionActivity(Activity activity, String source) {
        launch(activity, source);
    }

    public static void showUpgrade(Activity activity, String source) {
        launch(activity, source);
    }

    public static void startUpgradeFlow(Activity activity, String source) {
        launch(activity, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enableEdgeToEdge(this);
        setContentView(R.layout.upgrade_proposition_upgrade);
        // Null when the intent has no EXTRA_SOURCE. It is stored and reported unchanged.
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        licenseManager = new LicenseManager(this);
        analyticsReporter = new AnalyticsReporter(this);
        heavyDiscountStatus = licenseManager.getHeavyDiscountWindow();

        findViewById(R.id.upgrade_screen_option_monthly).setOnClickListener(new UpgradePropositionMonthlyClickListener(this));
        findViewById(R.id.upgrade_screen_option_annual).setOnClickListener(new UpgradePropositionAnnualClickListener(this));
        findViewById(R.id.upgrade_screen_option_lifetime).setOnClickListener(new UpgradePropositionLifetimeClickListener(this));
        findViewById(R.id.upgrade_screen_option_heavy_discounts_monthly).setOnClickListener(new UpgradePropositionHeavyMonthlyClickListener(this));
        findViewById(R.id.upgrade_screen_option_heavy_discounts_annual).setOnClickListener(new UpgradePropositionHeavyAnnualClickListener(this));
        findViewById(R.id.upgrade_screen_option_heavy_discounts_lifetime).setOnClickListener(new UpgradePropositionHeavyLifetimeClickListener(this));
        findViewById(R.id.upgrade_proposition_button_continue).setOnClickListener(new PurchaseButtonClickListener(this));
        findViewById(R.id.upgrade_proposition_close).setOnClickListener(new CloseUpgradeClickListener(this));
        findViewById(R.id.upgrade_proposition_contact).setOnClickListener(new StartPurchaseClickListener(this));
        findViewById(R.id.upgrade_proposition_title).setOnClickListener(new UpgradePropositionEasterEggListener(this));

        // Heavy-discount mode preselects the discounted annual option, removes the standard
        // options from the layout (GONE) and shows the heavy-discount group.
        if (heavyDiscountStatus.isEnabled()) {
            selectedOption = UpgradeOption.HEAVY_DISCOUNT_ANNUAL;
            hideMonthlyOption(this);
            hideAnnualOption(this);
            hideLifetimeOption(this);
            findViewById(R.id.upgrade_screen_options_heavy_discounts).setVisibility(View.VISIBLE);
        } else {
            // Standard mode starts from UpgradeOption.getDefault and hides the heavy-discount
            // group.
            selectedOption = UpgradeOption.getDefault();
            findViewById(R.id.upgrade_screen_options_heavy_discounts).setVisibility(View.GONE);
        }

        // Pages are keyed 0 to 2 for the adapter. They are inflated with no parent, so nothing is
        // attached to a view here.
        Map<Integer, View> pages = new HashMap<>();
        for (int i = 0; i < FEATURE_PAGES.length; i++) {
            pages.put(i, LayoutInflater.from(this).inflate(FEATURE_PAGES[i], null));
        }
        ((ViewPager) findViewById(R.id.upgrade_proposition_pager)).setAdapter(new UpgradePropositionViewPagerAdapter(pages));
        HorizontalScrollView scroller = findViewById(R.id.upgrade_screen_options_scroller);
        // Runs the scroll runnable once, about 1000 ms later, through the scroller's message
        // queue.
        scroller.postDelayed(new UpgradePropositionScrollRunnable(this, scroller), 1000);
        // Runs after the mode branch, so the preselected option is the one marked.
        highlightSelectedOption();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built on every resume, even in heavy mode where it is never initialized. onPause cleans
        // it up without a null check and relies on this assignment.
        standardPurchaser = new SolverPlusBillingService(this, this);
        // The standard pricing tier name from LicenseManager becomes the Referrer, set before any
        // price query.
        standardPurchaser.setReferrer(Referrer.valueOfSafely(licenseManager.getStandardPricingTier()));
        if (heavyDiscountStatus.isEnabled()) {
            // Created only in heavy mode, with the heavy-discount tier's Referrer; it replaces any
            // purchaser from an earlier resume.
            heavyDiscountPurchaser = new HeavyDiscountPurchaser(this, this,
                    Referrer.valueOfSafely(licenseManager.getHeavyDiscountPricingTier()));
            // Billing is ready: the standard options stay hidden, the heavy-discount prices are queried.
            heavyDiscountPurchaser.initialize(new UpgradePropositionRefreshCallback(this));
        } else {
            // In standard mode only the standard purchaser is initialized, and its callback
            // handles billing becoming ready.
            standardPurchaser.initialize(new UpgradePropositionReloadCallback(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // standardPurchaser is always set by onResume before this runs. The heavy purchaser needs
        // the null check because it stays null in standard mode.
        standardPurchaser.cleanup();
        if (heavyDiscountPurchaser != null) {
            heavyDiscountPurchaser.cleanup();
        }
    }

    /** Called by the billing service once Play has confirmed a purchase (and the licence was marked). */
    @Override
    public void onPurchased(SolverPlusPurchaseItem item) {
        // Recorded for getCurrentPurchase; the success screen then opens and this screen finishes.
        currentPurchase = item;
        showUpgradeSuccessful(this);
    }

    /**
     * Each of the six views is marked selected only when it matches selectedOption, hidden ones
     * included. If selectedOption matches none, none is marked.
     */
    private void highlightSelectedOption() {
        findViewById(R.id.upgrade_screen_option_monthly).setSelected(selectedOption == UpgradeOption.MONTHLY);
        findViewById(R.id.upgrade_screen_option_annual).setSelected(selectedOption == UpgradeOption.ANNUAL);
        findViewById(R.id.upgrade_screen_option_lifetime).setSelected(selectedOption == UpgradeOption.LIFETIME);
        findViewById(R.id.upgrade_screen_option_heavy_discounts_monthly).setSelected(selectedOption == UpgradeOption.HEAVY_DISCOUNT_MONTHLY);
        findViewById(R.id.upgrade_screen_option_heavy_discounts_annual).setSelected(selectedOption == UpgradeOption.HEAVY_DISCOUNT_ANNUAL);
        findViewById(R.id.upgrade_screen_option_heavy_discounts_lifetime).setSelected(selectedOption == UpgradeOption.HEAVY_DISCOUNT_LIFETIME);
    }

    /** Marks the selected option and asks Play for the prices of the options shown. */
    public static void refreshPrices(UpgradePropositionActivity activity) {
        activity.highlightSelectedOption();
        // Must run after onResume, because in heavy mode heavyDiscountPurchaser is created there.
        // In standard mode only the standard purchaser is queried.
        if (activity.heavyDiscountStatus.isEnabled()) {
            activity.heavyDiscountPurchaser.queryForMonthlyUpgrade(new HeavyDiscountMonthlyPriceListener(activity));
            activity.heavyDiscountPurchaser.queryForAnnualUpgrade(new HeavyDiscountAnnualPriceListener(activity));
            activity.heavyDiscountPurchaser.queryForLifetimeUpgrade(new HeavyDiscountLifetimePriceListener(activity));
        } else {
            // Each query has its own listener, which handles the price of one option.
            activity.standardPurchaser.queryForMonthlyUpgrade(new MonthlyPriceListener(activity));
            activity.standardPurchaser.queryForAnnualUpgrade(new YearlyPriceListener(activity));
            activity.standardPurchaser.queryForLifetimeUpgrade(new LifetimePriceListener(activity));
        }
    }

    /**
     * Changes only the field. The views are re-marked when refreshPrices runs, which is the one
     * path from outside to highlightSelectedOption.
     */
    public static void selectOption(UpgradePropositionActivity activity, UpgradeOption option) {
        activity.selectedOption = option;
    }

    public static UpgradeOption getSelectedUpgradePath(UpgradePropositionActivity activity) {
        return activity.selectedOption;
    }

    /**
     * finish removes the paywall, so going back from the success screen does not return to it.
     */
    public static void showUpgradeSuccessful(UpgradePropositionActivity activity) {
        activity.startActivity(new Intent(activity, UpgradeSuccessfulActivity.class));
        activity.finish();
    }

    public static void showMonthlyOption(UpgradePropositionActivity activity) {
        activity.findViewById(R.id.upgrade_screen_option_monthly).setVisibility(View.VISIBLE);
    }

    public static void showAnnualOption(UpgradePropositionActivity activity) {
        activity.findViewById(R.id.upgrade_screen_option_annual).setVisibility(View.VISIBLE);
    }

    public static void showLifetimeOption(UpgradePropositionActivity activity) {
        activity.findViewById(R.id.upgrade_screen_option_lifetime).setVisibility(View.VISIBLE);
    }

    public static void hideMonthlyOption(UpgradePropositionActivity activity) {
        activity.findViewById(R.id.upgrade_screen_option_monthly).setVisibility(View.GONE);
    }

    public static void hideAnnualOption(UpgradePropositionActivity activity) {
        activity.findViewById(R.id.upgrade_screen_option_annual).setVisibility(View.GONE);
    }

    public static void hideLifetimeOption(UpgradePropositionActivity activity) {
        activity.findViewById(R.id.upgrade_screen_option_lifetime).setVisibility(View.GONE);
    }

    /**
     * Returns the same object, typed as Activity.
     */
    public static Activity getActivity(UpgradePropositionActivity activity) {
        return activity;
    }

    /**
     * Returns the AnalyticsReporter created in onCreate.
     */
    public static AnalyticsReporter getBillingManager(UpgradePropositionActivity activity) {
        return activity.analyticsReporter;
    }

    public static SolverPlusBillingService getStandardPurchaser(UpgradePropositionActivity activity) {
        return activity.standardPurchaser;
    }

    public static HeavyDiscountPurchaser getHeavyDiscountPurchaser(UpgradePropositionActivity activity) {
        // Null in standard mode and before the first onResume.
        return activity.heavyDiscountPurchaser;
    }

    /** The purchase Play confirmed on this screen, or null while nothing was bought. */
    public static SolverPlusPurchaseItem getCurrentPurchase(UpgradePropositionActivity activity) {
        return activity.currentPurchase;
    }

    /** The screen or button that opened this screen (reported with the price and purchase events); null from the notification. */
    public static String getProductId(UpgradePropositionActivity activity) {
        return activity.source;
    }

    public static LicenseManager getLicenseManager(UpgradePropositionActivity activity) {
        return activity.licenseManager;
    }

    public static HeavyDiscountStatus getHeavyDiscountToggle(UpgradePropositionActivity activity) {
        return activity.heavyDiscountStatus;
    }

    /**
     * Holds the count between calls of the title's listener; it is changed only through
     * setEasterEggCount.
     */
    public static int getEasterEggCount(UpgradePropositionActivity activity) {
        return activity.easterEggCount;
    }

    public static void setEasterEggCount(UpgradePropositionActivity activity, int count) {
        activity.easterEggCount = count;
    }

    /**
     * This and the next two methods look the view up on each call. findViewById returns null if
     * the current layout has no view with that id.
     */
    public static View getTrialBadge(UpgradePropositionActivity activity) {
        return activity.findViewById(R.id.upgrade_screen_options_box_trial_badge);
    }

    public static View getTrialTooltip(UpgradePropositionActivity activity) {
        return activity.findViewById(R.id.upgrade_screen_options_box_trial_tooltip_annual);
    }

    public static View getStandardTooltip(UpgradePropositionActivity activity) {
        return activity.findViewById(R.id.upgrade_screen_options_box_helpful_tooltip_annual);
    }
}
