/*
 * Screen that offers a weekly subscription with a free trial. onCreate records when and how often
 * the offer was shown, binds the views and listeners, and sets the titles and symbols. onResume
 * disables the continue button and connects a new billing service; its ready callback queries the
 * weekly price and re-enables the button. onPause cleans that service up. Back and the close
 * button both open a dialog that either starts the weekly purchase or goes home. The helper
 * listeners reach this activity's private fields through the static getters.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.AppLog;

public class WeeklyTrialActivity extends androidx.activity.ComponentActivity {

    public static final int ZERO_CODE = 0;

    /**
     * Replaced on every resume and cleaned up on every pause, so listeners always reach the
     * connection created by the latest onResume.
     */
    private com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService billingService;
    /**
     * Created in onCreate. WeeklyTrialPurchaseListener reads it to mark a weekly subscription.
     */
    private com.calnenia.poker.training.solverplus.util.LicenseManager licenseRegistry;

    private AppCompatButton free_trial_button_continue;
    private TextView free_trial_price_field;
    /**
     * Hidden in onCreate and shown by WeeklyTrialDetailsListener once a weekly price has arrived.
     */
    private View free_trial_price_container;

    public static com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService getBillingService(WeeklyTrialActivity activity) {
        return activity.billingService;
    }

    public static View getFreeTrialPriceContainer(WeeklyTrialActivity activity) {
        return activity.free_trial_price_container;
    }

    public static TextView getFreeTrialPriceField(WeeklyTrialActivity activity) {
        return activity.free_trial_price_field;
    }

    public static com.calnenia.poker.training.solverplus.util.LicenseManager getLicenseRegistry(WeeklyTrialActivity activity) {
        return activity.licenseRegistry;
    }

    /**
     * Never calls super, so back does not close the screen directly. It opens the same exit dialog
     * as the close button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.calnenia.poker.training.solverplus.ui.util.EdgeToEdgeHelper.enableEdgeToEdge(WeeklyTrialActivity.this);
        setContentView(R.layout.weekly_trial);

        licenseRegistry = new com.calnenia.poker.training.solverplus.util.LicenseManager(this);
        // The shown count is incremented from the value read here (for example 2 becomes 3) and
        // stored with the current time. commit writes both synchronously.
        int trialShownCount = licenseRegistry.getWeeklyTrialShownCount();
        SharedPreferences.Editor editor = licenseRegistry.getPreferences().edit();
        editor.putLong("FREE_TRIAL_OFFER_SHOWN_AT", System.currentTimeMillis());
        editor.putInt("FREE_TRIAL_OFFER_SHOWN_COUNT", trialShownCount + 1);
        editor.commit();

        free_trial_price_container = findViewById(R.id.free_trial_price_container);
        // The price row stays hidden until the weekly product details supply a price.
        free_trial_price_container.setVisibility(View.GONE);
        free_trial_price_field = findViewById(R.id.free_trial_price_field);
        free_trial_button_continue = findViewById(R.id.free_trial_button_continue);
        // Pressing continue goes straight to the weekly purchase, but the button is only enabled
        // once billing is ready in onResume.
        free_trial_button_continue.setOnClickListener(new WeeklyTrialContinueListener(WeeklyTrialActivity.this));

        //Emojis
        String emoji = new String(Character.toChars(0x1f4a5));
        // Character.toChars makes a surrogate pair for code points above U+FFFF, so each string
        // holds one symbol as two chars.
        String tada = new String(Character.toChars(0x1f389));
        TextView emojiTextView = (TextView) findViewById(R.id.free_trial_emojis_1);
        emojiTextView.setText(tada);
        emojiTextView = (TextView) findViewById(R.id.free_trial_emojis_2);
        emojiTextView.setText(tada);

        ((TextView) findViewById(R.id.free_trial_points_title)).setText("BENEFITS INCLUDE:");

        ((TextView) findViewById(R.id.free_trial_title)).setText("ACCESS EVERYTHING");

        emojiTextView = (TextView) findViewById(R.id.free_trial_emojis_all_features);
        emojiTextView.setText(" " + new String(Character.toChars(0x1f4aa)));

        emojiTextView = (TextView) findViewById(R.id.free_trial_emojis_training);
        emojiTextView.setText(" " + new String(Character.toChars(0x1f3c6)));

        emojiTextView = (TextView) findViewById(R.id.free_trial_emojis_ranges);
        emojiTextView.setText(" " + new String(Character.toChars(0x1f525)));

        // The close control opens the exit dialog instead of finishing.
        findViewById(R.id.free_trial_close).setOnClickListener(new WeeklyTrialCloseListener(WeeklyTrialActivity.this));

    }

    /**
     * Used by both back and the close button. The negative choice opens HomeActivity and finishes
     * this screen. The positive choice dismisses the dialog and starts the weekly purchase.
     */
    public final void showExitDialog() {
        new AlertDialog.Builder(WeeklyTrialActivity.this)
                .setTitle("Very Important")
                .setMessage("For the best experience, we highly recommend this FREE trial. You will receive unlimited range lookups and unlimited training. The free trial is 100% FREE! 100% Peace of Mind.")
                .setNegativeButton("No, lose free trial", new WeeklyTrialDeclineDialogListener(WeeklyTrialActivity.this))
                .setPositiveButton("Yes, try for free!", new WeeklyTrialTryDialogListener(WeeklyTrialActivity.this))
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stays disabled until WeeklyTrialReadyCallback calls enableContinueButton, so it cannot
        // start a purchase before billing is initialized.
        free_trial_button_continue.setEnabled(false);
        // A new service is built on each resume, bound to WeeklyTrialPurchaseListener so completed
        // purchases reach this screen.
        billingService = new com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService(WeeklyTrialActivity.this, new WeeklyTrialPurchaseListener(WeeklyTrialActivity.this));
        billingService.initialize(new WeeklyTrialReadyCallback(WeeklyTrialActivity.this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each resume connects a new billing service: end this one's connection.
        billingService.cleanup();
    }

    /**
     * The weekly product details arrive in WeeklyTrialDetailsListener, which fills and reveals the
     * price row.
     */
    public static void startWeeklySubscription(WeeklyTrialActivity activity) {
        activity.billingService.queryForWeeklyUpgrade(new WeeklyTrialDetailsListener(activity));
    }

    /**
     * Called from WeeklyTrialReadyCallback right after the weekly price query is started, so it
     * does not wait for the price to arrive.
     */
    public static void enableContinueButton(WeeklyTrialActivity activity) {
        AppLog.debug("#setupContinueButton - START");
        activity.free_trial_button_continue.setEnabled(true);
        AppLog.debug("#setupContinueButton - FINISHED");
    }

}
