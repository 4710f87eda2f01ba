/*
 * Decides on demand whether to show the heavy discount notification, using the discount window and
 * install age kept by the license manager, and reports each check to analytics. Each instance
 * builds its own notification, license and analytics helpers from the given context.
 */
package com.calnenia.poker.training.solverplus.billing;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

import analytics.AnalyticsReporter;
import com.calnenia.poker.training.solverplus.notifications.NotificationService;

public class HeavyDiscountChecker {
    private final AnalyticsReporter analyticsReporter;
    private final Context context;
    private final LicenseManager licenseRegistry;
    private final NotificationService notificationService;

    public HeavyDiscountChecker(Context context) {
        this.context = context;
        this.notificationService = new NotificationService(context);
        this.licenseRegistry = new LicenseManager(context);
        this.analyticsReporter = new AnalyticsReporter(context);
    }

    public final void checkHeavyDiscounts() {
        boolean isEnabled = this.licenseRegistry.getHeavyDiscountWindow().isEnabled();
        // The millisecond duration only goes into the log; the decision rests on isEnabled alone,
        // and daysInstalled is only reported.
        long durationSinceInstalledInMilliseconds = this.licenseRegistry.getDurationSinceInstalledInMilliseconds();
        long daysInstalled = this.licenseRegistry.getDaysInstalled();
        AppLog.info("Is time to show heavy discounts? [" + isEnabled + "] after [" + durationSinceInstalledInMilliseconds + "]ms, daysInstalled: [" + daysInstalled + "]");
        // The check is reported whether or not the notification is shown; a shown notification is
        // reported a second time right after.
        this.analyticsReporter.reportHeavyDiscountCheck(isEnabled, daysInstalled);
        if (isEnabled) {
            AppLog.info("Time to show heavy discounts notification.");
            this.notificationService.fireHeavyDiscountsNotification();
            this.analyticsReporter.reportHeavyDiscountShown(isEnabled, daysInstalled);
            return;
        }
        AppLog.debug("Not yet time to show heavy discounts. Ignoring.");
    }
}
