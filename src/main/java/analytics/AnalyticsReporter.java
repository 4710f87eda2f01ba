/*
 * Turns each reported app event into one Firebase Analytics event. A public method picks a fixed
 * event name and builds a fresh Bundle, which is either empty, holds a single "source" string, or
 * holds "enabled" plus "days_installed". Every method funnels into the private log, which writes a
 * debug line and then passes the event on. Several methods only delegate to another one, so two
 * call sites can end up with the same event name. The only state kept is the Context.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.google.firebase.analytics.FirebaseAnalytics;

import ixlador.LiveSchedule;

/**
 * The app's analytics events. Each report hands one named event with its parameters on to Firebase Analytics,
 * which queues and uploads them itself.
 */
public class AnalyticsReporter {

    /**
     * Used on every log call to look up the FirebaseAnalytics instance. The instance is fetched
     * per event rather than held in a field.
     */
    private final Context context;

    public AnalyticsReporter(Context context) {
        this.context = context;
    }

    // ---------------------------------------------------------------- Solver TV

    public void trackSolverTvBannerShown() {
        log("solver_tv_banner_shown", new Bundle());
    }

    public void logBannerDismissed() {
        log("solver_tv_banner_dismissed", new Bundle());
    }

    public void logSolverTvClicked() {
        log("solver_tv_banner_clicked", new Bundle());
    }

    public void trackChannelButtonClick() {
        log("solver_tv_channel_clicked", new Bundle());
    }

    /**
     * liveSchedule must not be null, because its getters are called directly. The channel name and
     * title are sent as strings; a null getter result is put into the Bundle as it is.
     */
    public void reportSchedule(LiveSchedule liveSchedule) {
        Bundle params = new Bundle();
        params.putString("channel_name", liveSchedule.getChannelName());
        params.putString("title", liveSchedule.getTitle());
        log("solver_tv_schedule_received", params);
    }

    /**
     * Delegates to reportSchedule, so this call and reportSchedule both produce
     * "solver_tv_schedule_received" and cannot be told apart in the analytics data.
     */
    public void reportIxlaDorUpdateReceived(LiveSchedule liveSchedule) {
        reportSchedule(liveSchedule);
    }

    // ---------------------------------------------------------------- discounts

    public void reportHeavyDiscountCheck(boolean enabled, long daysInstalled) {
        // The check and shown events carry the same two parameters from discountParams. Only the
        // event name tells them apart.
        log("heavy_discount_check", discountParams(enabled, daysInstalled));
    }

    public void reportHeavyDiscountShown(boolean enabled, long daysInstalled) {
        log("heavy_discount_shown", discountParams(enabled, daysInstalled));
    }

    /**
     * This and the next method are delegates: loyalty calls record the heavy-discount event names.
     * For example, reportLoyaltyDiscountReceived(true, 30) logs "heavy_discount_check" with
     * enabled=true and days_installed=30.
     */
    public void reportLoyaltyDiscountReceived(boolean enabled, long daysInstalled) {
        reportHeavyDiscountCheck(enabled, daysInstalled);
    }

    public void reportLoyaltyDiscountNotificationShown(boolean enabled, long daysInstalled) {
        reportHeavyDiscountShown(enabled, daysInstalled);
    }

    // ---------------------------------------------------------------- cross promotion

    public void reportPostflopPlusOpenFromMenu() {
        log("cross_promo_postflop_plus_open", new Bundle());
    }

    public void reportPostflopPlusInstallFromMenu() {
        log("cross_promo_postflop_plus_install", new Bundle());
    }

    public void reportPreflopPlusOpenFromMenu() {
        log("cross_promo_preflop_plus_open", new Bundle());
    }

    public void reportPreflopPlusInstallFromMenu() {
        log("cross_promo_preflop_plus_install", new Bundle());
    }

    // ---------------------------------------------------------------- installation

    public void trackReinstallDetected() {
        log("reinstall_detected", new Bundle());
    }

    /**
     * Delegates to trackReinstallDetected, so both names log "reinstall_detected".
     */
    public void reportReInstall() {
        trackReinstallDetected();
    }

    // ---------------------------------------------------------------- upgrade screen (source = the screen that opened it)

    public void requestMonthlyPrice(String source) {
        log("upgrade_price_monthly", sourceParams(source));
    }

    public void requestYearlyPrice(String source) {
        log("upgrade_price_annual", sourceParams(source));
    }

    public void requestLifetimePrice(String source) {
        log("upgrade_price_lifetime", sourceParams(source));
    }

    public void requestHeavyDiscountMonthlyPrice(String source) {
        log("upgrade_price_heavy_discount_monthly", sourceParams(source));
    }

    public void requestHeavyDiscountAnnualPrice(String source) {
        log("upgrade_price_heavy_discount_annual", sourceParams(source));
    }

    public void requestHeavyDiscountLifetimePrice(String source) {
        log("upgrade_price_heavy_discount_lifetime", sourceParams(source));
    }

    /**
     * The purchase object is sent under the "source" key, as its String.valueOf text. A null
     * argument becomes the four-letter text "null" rather than a missing parameter.
     */
    public void trackPurchaseClick(Object currentPurchase) {
        log("upgrade_purchase_click", sourceParams(String.valueOf(currentPurchase)));
    }

    /**
     * A new Bundle holding one "source" entry. A null source is stored as a null string value.
     */
    private static Bundle sourceParams(String source) {
        Bundle params = new Bundle();
        params.putString("source", source);
        return params;
    }

    /**
     * Stored with typed putters (boolean and long), so the values reach Firebase as a boolean and
     * a number, not as text.
     */
    private static Bundle discountParams(boolean enabled, long daysInstalled) {
        Bundle params = new Bundle();
        params.putBoolean("enabled", enabled);
        params.putLong("days_installed", daysInstalled);
        return params;
    }

    /**
     * The debug line is written before the Firebase call, so it appears even if that call fails.
     * The event name is passed through unchanged.
     */
    private void log(String event, Bundle params) {
        AppLog.debug("analytics event [" + event + "] " + params);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
