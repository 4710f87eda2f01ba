/*
 * Checks the saved-hands screen end to end: two hands are written through SavedHandStore, the
 * screen is opened from the home drawer, and the test verifies list order, replay and deletion
 * against both the store and the hand's JSON file. GtoRunoutActivity keeps the replayed request in
 * static state, so it is cleared before the replay tap and again after each test.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.playedHand;
import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.waitForStart;
import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandFileHandler;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandStore;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedHandsMainActivityTest {

    /**
     * The store and the screen share the Robolectric application, so hands saved here are the ones
     * the activity lists.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SavedHandStore store = new SavedHandStore(app);

    @Before
    public void mountStorage() {
        // External storage is reported as mounted before each test, since the hands are also kept
        // as files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void forgetTheReplayedHand() {
        GtoRunoutActivity.clearOriginalRequest();
    }

    @Test
    public void savedHandsAreListedNewestFirstReplayedAndDeleted() {
        store.saveHand(playedHand("As"));
        store.saveHand(playedHand("2s"));
        // Metadata comes newest first, so index 0 is the 2s hand saved last.
        long newestId = store.getAllMetadata().get(0).getId();
        File newestFile = new SavedHandFileHandler(app).getHandJsonFile(newestId);
        assertTrue(newestFile.exists());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Opens the screen through the drawer item as a user would, then builds it from the intent
        // home started.
        drawer.getMenu().performIdentifierAction(R.id.menu_savedhands_home, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SavedHandsMainActivity.class.getName(), open.getComponent().getClassName());
        SavedHandsMainActivity activity = Robolectric.buildActivity(SavedHandsMainActivity.class, open).setup().get();

        RecyclerView list = activity.findViewById(R.id.saved_hands_container);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount()); // two hands and the help card
        // An exact 2000 by 1000 layout binds the rows so findViewByPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 1000);
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("BTN vs BB", ((TextView) newest.findViewById(R.id.shared_blurb)).getText().toString());

        // Cleared just before the tap so the next assertions read only the request this play
        // started.
        GtoRunoutActivity.clearOriginalRequest();
        newest.findViewById(R.id.play_button).performClick();
        waitForStart(activity, GtoRunoutActivity.class.getName());
        assertEquals("2s", GtoRunoutActivity.getOriginalRequest().getHeroCard1().toShortString());
        // The replayed request carries the hand's hero card and its EV loss.
        assertEquals(-1.5f, GtoRunoutActivity.getOriginalRequest().getHeroEvLoss(), 0.001f);

        newest.findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row stays in place showing a deleted layer, while the store entry disappears only
        // after the wait below.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.deleted_layer).getVisibility());
        waitUntil(() -> store.getAllMetadata().size() == 1);
        assertFalse(newestFile.exists());
        // Only the older As hand is left.
        assertEquals("As", store.getAllMetadata().get(0).getHeroCard1().toShortString());
    }
}
