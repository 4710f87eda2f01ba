/*
 * Decides from the license registry's timing whether to fire the heavy-discount notification. It
 * reports both the check and any notification shown to analytics. All three collaborators are
 * built from the same context in the constructor.
 */
package com.calnenia.poker.training.solverplus.billing;

import android.content.Context;

import com.calnenia.poker.training.solverplus.notifications.NotificationService;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.analytics.SolverPlusFirebaseAnalyticsReporter;

/**
 * Class that handles the notifications being fired after prior notifications.
 */
public class UpgradeNotificationHandler {

    private final Context context;
    private final NotificationService notificationService;
    private final LicenseRegistry licenseRegistry;
    private final SolverPlusFirebaseAnalyticsReporter analyticsReporter;

    public UpgradeNotificationHandler(Context context) {
        this.context = context;
        notificationService = new NotificationService(context);
        licenseRegistry = new LicenseRegistry(context);
        analyticsReporter = new SolverPlusFirebaseAnalyticsReporter(context);
    }

    /**
     * Checks the LicenseRegistry to see if it is ok to fire the heavy discounts notification.
     */
    public void handleLoyaltyDiscountsNotificationFiring() {
        // Of the three registry reads, only the enabled flag decides anything: it gates the
        // notification. The duration and day count feed only logging and analytics.
        boolean showHeavyDiscounts = licenseRegistry.isTimeToShowHeavyDiscount().isEnabled();
        long durationSinceInstalledInMilliseconds = licenseRegistry.getDurationSinceInstalledInMilliseconds();
        long daysInstalled = licenseRegistry.getDaysInstalled();
        SolverPlusLogger.i("Is time to show heavy discounts? [" + showHeavyDiscounts + "] after [" + durationSinceInstalledInMilliseconds + "]ms, daysInstalled: [" + daysInstalled + "]");
        // The received event is reported on every call, whatever the flag. The shown event is
        // reported only after the notification fires, so the two counts compare checks with
        // notifications actually shown.
        analyticsReporter.reportLoyaltyDiscountReceived(showHeavyDiscounts, daysInstalled);
        if (showHeavyDiscounts) {
            SolverPlusLogger.i("Time to show heavy discounts notification.");
            notificationService.fireHeavyDiscountsNotification();
            analyticsReporter.reportLoyaltyDiscountNotificationShown(showHeavyDiscounts, daysInstalled);
        } else {
            SolverPlusLogger.d("Not yet time to show heavy discounts. Ignoring.");
        }
    }
}
