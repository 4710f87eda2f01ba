/*
 * Builds the code-entry screen on BaseNavigationActivity. The title text from the intent extra is
 * shown as the title and also decides which server call submitCode makes. A click on submit reads
 * the trimmed code and hands it to runInBackground as a SubmitTask. SubmitResultHandler then maps
 * the three-way result to one of three messages. The nested classes hold only the activity and, in
 * the task's case, the code.
 */
package com.calnenia.poker.training.solverplus.ui.backdoor;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.network.FetchFailedException;
import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.promotions.Promotion;
import com.calnenia.poker.training.solverplus.promotions.PromotionStatus;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import org.apache.commons.lang3.StringUtils;

import tasks.BackgroundTask;
import tasks.ResultCallback;

/*
 * Code-entry screen opened from Settings, once for a discount (promotion unlock) code and once for a
 * registration key; the screen name arrives in the extra BUNDLE_KEY_SCREEN_NAME. The code is sent to
 * the server in the background and the screen shows whether the server accepted it. Nothing here
 * changes the licence: an accepted code is only reported.
 */
public class BackdoorActivity extends BaseNavigationActivity {

    /**
     * Intent extra holding the screen name; it must equal the discount screen's string resource
     * for the discount path to be taken.
     */
    public static final String BUNDLE_KEY_SCREEN_NAME = "BackdoorActivity.BUNDLE_KEY_SCREEN_NAME";

    /**
     * Relative path given to SolverPlusWebClient.fetchPath; the encoded code is appended as
     * parameter c.
     */
    static final String PROMOTIONS_SUBMIT_UNLOCK_CODE = "promotions/solver/submitUnlockCode";
    /**
     * Appended to the server base URL from SettingsStore. It already contains a query, so the key
     * is added with "&" rather than "?".
     */
    static final String BACKDOOR_REGISTRATION_PATH = "/sync_v12/backdoorregistration?product=postflop_android&serverVersionCode=1";
    /**
     * The only trimmed response body that counts as accepted; any other body, including an empty
     * one, counts as refused.
     */
    static final String SUCCESS_STRING = "success";

    @Override
    public final int getLayoutResId() {
        return R.layout.backdoor;
    }

    @Override
    public final int getTitleResId() {
        return R.string.settings_registration_screen_name;
    }

    @Override
    public final String getTitleText() {
        // Null when the extra is missing. isDiscountScreen then returns false, so the registration
        // path is used.
        return getIntent().getStringExtra(BUNDLE_KEY_SCREEN_NAME);
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Compares the localized discount screen name with the extra, so the exact string decides the
     * branch and a null extra gives false.
     */
    final boolean isDiscountScreen() {
        return getString(R.string.settings_discount_screen_name).equals(getTitleText());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.backdoor_submit).setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Sends the code to the server. Returns TRUE when accepted, FALSE when refused and null when the
     * server could not be reached.
     */
    final Boolean submitCode(String code) {
        SolverPlusWebClient client = new SolverPlusWebClient(this);
        try {
            if (isDiscountScreen()) {
                // Uri.encode escapes the code, so characters such as "&" or spaces cannot break
                // the query.
                String json = client.fetchPath(PROMOTIONS_SUBMIT_UNLOCK_CODE + "?c=" + Uri.encode(code));
                Promotion promotion = JsonHandler.fromJson(json, Promotion.class);
                AppLog.info("Promotion key [" + code + "] linked to promotion: " + promotion);
                // Accepted only when the JSON maps to a Promotion whose status is VALID. A null
                // mapping result counts as refused.
                return promotion != null && promotion.getStatus() == PromotionStatus.VALID;
            }
            String base = new SettingsStore(this).getSolverPlusServerBaseUrl();
            String body = SolverPlusWebClient.fetchUrl(base + BACKDOOR_REGISTRATION_PATH + "&backdoorkey=" + Uri.encode(code));
            // StringUtils.trim returns null for a null body, and equals then gives false, which
            // means refused.
            return SUCCESS_STRING.equals(StringUtils.trim(body));
        } catch (FetchFailedException | IllegalArgumentException e) {
            AppLog.error("Failed to submit code", e);
            return null;
        }
    }

    static class SubmitClickListener implements View.OnClickListener {
        final BackdoorActivity activity;

        SubmitClickListener(BackdoorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // trimToEmpty turns a null text into "" and removes surrounding spaces, so " abc " is
            // sent as "abc".
            final String code = StringUtils.trimToEmpty(((EditText) activity.findViewById(R.id.backdoor_code)).getText().toString());
            // An empty or whitespace-only entry sends nothing and changes no message.
            if (code.isEmpty()) {
                return;
            }
            // The task's return value, TRUE, FALSE or null, is what SubmitResultHandler.onResult
            // receives.
            activity.runInBackground(new SubmitTask(activity, code), new SubmitResultHandler(activity));
        }
    }

    static class SubmitTask implements BackgroundTask {
        final BackdoorActivity activity;
        final String code;

        SubmitTask(BackdoorActivity activity, String code) {
            this.activity = activity;
            this.code = code;
        }

        @Override
        public Object doInBackground() {
            return activity.submitCode(code);
        }
    }

    static class SubmitResultHandler implements ResultCallback {
        final BackdoorActivity activity;

        SubmitResultHandler(BackdoorActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onResult(Object result) {
            // Null shows no connection, TRUE shows accepted and FALSE shows refused. The cast
            // relies on SubmitTask returning nothing but a Boolean or null.
            int message = result == null ? R.string.backdoor_no_connection
                    : ((Boolean) result ? R.string.backdoor_code_accepted : R.string.backdoor_code_refused);
            ((TextView) activity.findViewById(R.id.backdoor_result)).setText(message);
            return true;
        }
    }
}
