/*
 * Checks AppLauncher against Robolectric's package manager. With the target package absent, it
 * starts a Play Store market intent. After the package is installed, it starts that app's
 * bootstrap activity by explicit component.
 */
package com.calnenia.poker.training.solverplus.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Cross-promotion: an installed sister app is opened at its launcher, a missing one at its Play Store page. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    @Test
    public void opensInstalledAppOrItsStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLauncher launcher = new AppLauncher(activity);

        // Nothing is installed at this point, so this open takes the store-page path.
        launcher.openPreflopPlus();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calnenia.preflopplus", store.getDataString());

        PackageInfo postflop = new PackageInfo();
        postflop.packageName = "com.calnenia.postflopplus";
        // Installing a bare PackageInfo with only a package name into the shadow package manager
        // is enough for the launcher to see the app as present.
        shadowOf(activity.getPackageManager()).installPackage(postflop);
        launcher.openPostflopPlus();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calnenia.postflopplus/com.calnenia.postflopplus.BootstrapActivity",
                app.getComponent().flattenToString());
    }
}
