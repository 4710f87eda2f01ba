package com.calnenia.poker.training.solverplus.ui.billing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService;
import com.calnenia.poker.training.solverplus.ui.util.EdgeToEdgeHelper;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

/**
 * The introductory-offer screen the home screen opens when the offer is due (ui/IntroOfferRunnable): the intro
 * subscription's price from Play, subscribe (armed once the price has arrived), close, and more options (the upgrade
 * screen).
 */
public class IntroductoryOfferActivity extends AppCompatActivity {

    private SolverPlusBillingService billingService;

    public static SolverPlusBillingService getBillingService(IntroductoryOfferActivity activity) {
        return activity.billingService;
    }

    /** Billing is ready: asks Play for the offer; IntroductoryOfferDetailsListener shows the price and arms subscribe. */
    public static void showOfferContent(IntroductoryOfferActivity activity) {
        activity.billingService.queryForIntroductoryOffer(new IntroductoryOfferDetailsListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enableEdgeToEdge(this);
        setContentView(R.layout.introductory_offer_upgrade);
        new LicenseManager(this).markIntroductoryOfferShown();
        findViewById(R.id.introductory_offer_close).setOnClickListener(new IntroductoryOfferCloseListener(this));
        findViewById(R.id.introductory_offer_more_options).setOnClickListener(new IntroductoryOfferClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.upgrade_proposition_button_continue).setEnabled(false);
        findViewById(R.id.introductory_offer_price_label).setAlpha(0f);
        billingService = new SolverPlusBillingService(this, new IntroductoryOfferPurchaseListener(this));
        billingService.initialize(new IntroductoryOfferLoadedCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        billingService.cleanup();
    }
}
