/*
 * Helpers for Robolectric screen tests. idle advances the paused main looper's clock in 20 ms
 * steps, and waitFor repeats that with real sleeps until a condition holds. texts and
 * clickableWithText walk a view tree depth first over visible views, and follow builds the next
 * activity from the intent the last one started. Tests chain them: act on a view, idle or waitFor,
 * then read texts or follow.
 */
package com.calnenia.poker.training.solverplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Steps of the screen tests that go through the app as a user does: idle, wait, read texts, tap, follow. */
public final class UiTestSupport {

    private UiTestSupport() {
    }

    /** Runs what is due on the main thread and lets 20 ms pass, so layout passes and animations run too. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Up to 300 rounds of 20 ms looper time plus 25 ms real sleep, about 7.5 s of sleep, then a
     * final idle and a check that fails with the given description.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    public static List<String> texts(View view, List<String> into) {
        // GONE or INVISIBLE views are skipped together with all their children.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return into;
        }
        // Buttons and other TextView subclasses count; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    public static List<String> texts(View view) {
        return texts(view, new ArrayList<String>());
    }

    /** The clickable view around the visible text, as a finger would hit it. */
    public static View clickableWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact, whole-text match counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            // Climbs the parents to the first view with a click listener; if none has one, null
            // comes back and the caller's loop goes on searching the remaining siblings.
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Idling first runs any queued start before the started intents are read.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " starts " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return started;
    }
}
