/*
 * Version 7 step that looks up the device's advertising id on a background thread and asks the
 * server for an earlier installation time for that id. If one comes back, it adopts that time as
 * the install time, sets today's lookup count to 1000 and reports a re-install. The database is
 * not touched.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.network.SolverPlusServerBroker;
import com.calnenia.poker.training.solverplus.sqlite.MigrationTo;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.analytics.SolverPlusFirebaseAnalyticsReporter;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class Migration0007 implements MigrationTo {

    @Override
    public int toVersion() {
        return 7;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, final Context context) {
        final LicenseRegistry licenseRegistry = new LicenseRegistry(context);
        // advertising id lookup and server call run off the calling thread
        new Thread() {

            @Override
            public void run() {
                try {
                    String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                    SolverPlusServerBroker broker = new SolverPlusServerBroker(context);
                    Long timeOfInstalltion = broker.checkPreviousTimeOfInstallationFor(advertisingId);
                    if (timeOfInstalltion == null) {
                        SolverPlusLogger.w("Time of installation returned from server is empty ... ignoring.");
                        return;
                    }
                    SolverPlusLogger.i("Found remote time of installation. This is a re-install. Addressing now.");
                    licenseRegistry.setTimeOfInstallation(timeOfInstalltion);

                    maxOutAllLookups(context);
                    new SolverPlusFirebaseAnalyticsReporter(context).reportReInstall();
                } catch (Throwable e) {
                    SolverPlusLogger.w("Failed to get android advertising id ... ignoring remote time of installation registration", e);
                }
            }

        }.start();
    }

    private void maxOutAllLookups(Context context) {
        SolverPlusLogger.i("Maxing out all lookups for today.");
        LookupTrackingRegistry registry = new LookupTrackingRegistry(context);
        registry.updateCurrentDay();
        registry.setCompletedToday(1000L);
    }

}
