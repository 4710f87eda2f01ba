package com.calnenia.poker.training.solverplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.calnenia.poker.training.solverplus.util.SettingsStore;

import java.util.List;

import stubs.server.StandInServer;

/**
 * The README's start command (not a test; surefire runs it only when asked):
 * {@code mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the stand-in server (stubs/server) on 127.0.0.1, points the app's server setting at it, launches the
 * manifest's launcher activity under Robolectric, follows the screens it starts and prints the texts of the visible
 * views of the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl(server.getBaseUrl());
            launch();
        } finally {
            server.stop();
        }
    }

    private static void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        Activity activity = null;
        while (intent != null) {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : launchers.get(0).activityInfo.name;
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (title: " + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
