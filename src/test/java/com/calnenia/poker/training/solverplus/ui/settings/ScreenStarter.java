package com.calnenia.poker.training.solverplus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test helper (not a test): starts the app from its launcher and follows the screens a user opens. */
public final class ScreenStarter {

    private ScreenStarter() {
    }

    /** Launcher activity -> the screen it starts (HomeActivity). */
    public static HomeActivity startHome() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = (HomeActivity) follow(launcher);
        // Home asks for the notification permission; that request is not a screen of the app.
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
        return home;
    }

    /** Builds and shows the activity that {@code from} started last. */
    public static Activity follow(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        try {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a drawer item of the home screen and returns the screen it opens. */
    public static Activity openFromDrawer(int itemId) throws Exception {
        HomeActivity home = startHome();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return follow(home);
    }

    /** Clicks a view and returns the screen the click started. */
    public static Activity click(Activity activity, int viewId, Class<? extends Activity> expected) {
        activity.findViewById(viewId).performClick();
        Activity next = follow(activity);
        assertEquals(expected, next.getClass());
        return next;
    }

    /** Lets background threads finish, running the main looper, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    /** Taps the home card that shows the text and returns the screen it opens. */
    public static Activity openHomeCard(String cardText) throws Exception {
        HomeActivity home = startHome();
        ArrayList<View> found = new ArrayList<>();
        home.findViewById(R.id.menu_cards_container).findViewsWithText(found, cardText, View.FIND_VIEWS_WITH_TEXT);
        View card = found.get(0);
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        return follow(home);
    }

    /** The texts of all visible TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        collect(view, into);
        return into;
    }

    private static void collect(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
