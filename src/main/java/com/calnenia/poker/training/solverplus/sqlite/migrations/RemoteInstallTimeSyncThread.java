/*
 * Background thread started by the version 7 migration. It asks the server for the installation
 * time recorded for this client id. When a time comes back, it replaces the local installation
 * time, records the current day with a completed-lookup count of 1000, and reports a reinstall to
 * analytics. A null reply or any Throwable leaves local state as it was and only logs.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;

import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

import analytics.AnalyticsReporter;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class RemoteInstallTimeSyncThread extends Thread {

    final Context context;
    /**
     * The LicenseManager built by the migration; run writes the remote install time into it.
     */
    final LicenseManager licenseRegistry;
    final RemoteInstallTimeMigration migration;

    public RemoteInstallTimeSyncThread(RemoteInstallTimeMigration migration, Context context, LicenseManager licenseRegistry) {
        this.migration = migration;
        this.context = context;
        this.licenseRegistry = licenseRegistry;
    }

    @Override
    public void run() {
        String registeredClientUuid = null;
        try {
            // The id sent to the server is read from v2.c_2.b(context).b. Any exception here, or
            // in the web call, goes to the catch below.
            registeredClientUuid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            SolverPlusWebClient client = new SolverPlusWebClient(context);

            Long remoteInstallTime = client.getTimeOfInstallation(registeredClientUuid);
            // A null reply keeps the locally stored installation time and skips the lookup cap and
            // the analytics event.
            if(remoteInstallTime == null) {
                AppLog.warn("Time of installation returned from server is empty ... ignoring.");
                return;
            }

            AppLog.info("Found remote time of installation. This is a re-install. Addressing now.");

            // Save the remote install time and max out lookups for today
            licenseRegistry.setTimeOfInstallation(remoteInstallTime);
            AppLog.info("Maxing out all lookups for today.");
            LookupTrackingRegistry dataSource = new LookupTrackingRegistry(context);
            // The current day is saved before the count is set, so the two calls must keep this
            // order.
            dataSource.saveCurrentDay();
            dataSource.setCompletedToday(1000l);

            new AnalyticsReporter(context).trackReinstallDetected();
        } catch (Throwable e) {
            AppLog.warnWithCause("Failed to get android advertising id ... ignoring remote time of installation registration", e);
        }
    }
}
