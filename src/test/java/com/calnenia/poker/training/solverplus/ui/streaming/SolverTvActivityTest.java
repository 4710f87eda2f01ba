/*
 * Exercises the Solver TV screen opened from the drawer. With no saved schedule, it falls back to
 * a built-in video, loads an embed page into the WebView and opens the channel through a YouTube
 * app URI. With a schedule saved through ScheduleService, it shows that schedule's title and HTML
 * description. A refresh from the options menu then replaces it with the server's schedule. The
 * second test starts its server only for the refresh, so the first display must come from storage
 * and not from the network.
 */
package com.calnenia.poker.training.solverplus.ui.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.settings.ScreenStarter;

import com.calnenia.poker.training.solverplus.util.SettingsStore;

import ixlador.LiveSchedule;
import ixlador.ScheduleService;
import ixlador.StreamingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubs.server.StandInServer;

/** Solver TV from the drawer: the stored (or built-in) live schedule, its stream and the server refresh. */
@RunWith(RobolectricTestRunner.class)
public class SolverTvActivityTest {

    @Test
    public void drawerItemShowsTheBuiltInStreamWhenNothingIsScheduled() throws Exception {
        Activity tv = ScreenStarter.openFromDrawer(R.id.menu_solver_tv);

        assertEquals("Solver+ Tutorial", ((TextView) tv.findViewById(R.id.solver_tv_title)).getText().toString());
        // getLastLoadData gives what was passed to loadData, so the test inspects the generated
        // HTML for the embed path of the video id.
        String page = shadowOf((WebView) tv.findViewById(R.id.youtube_webview)).getLastLoadData().data;
        assertTrue(page, page.contains("embed/sDkfr9r4oU4"));

        tv.findViewById(R.id.goto_channel_button).performClick();
        Intent open = shadowOf(tv).getNextStartedActivity();
        assertEquals("vnd.youtube:sDkfr9r4oU4", open.getDataString());
    }

    @Test
    public void aStoredScheduleIsShownAndRefreshReadsTheServer() throws Exception {
        // The stored schedule spans from one second before now to an hour after, so it is current
        // when the screen opens.
        long now = System.currentTimeMillis();
        new ScheduleService(RuntimeEnvironment.getApplication()).saveAndNotify(new LiveSchedule("Flop study", "Live",
                now - 1000, now + 3600000, "https://www.youtube.com/watch?v=xyz789", "Solver+ Live", "<p>Flops</p>",
                "UC1", StreamingPlatform.YOUTUBE, "solverplus"), false);
        Activity tv = ScreenStarter.openFromDrawer(R.id.menu_solver_tv);
        assertEquals("Flop study", ((TextView) tv.findViewById(R.id.solver_tv_title)).getText().toString());
        // The description is HTML, so the shown text is the paragraph's text without tags; trim
        // drops whitespace left around it by the conversion.
        assertEquals("Flops", ((TextView) tv.findViewById(R.id.solver_tv_long_html_description)).getText().toString().trim());

        StandInServer server = StandInServer.start(0);
        // The server is stopped in finally, so a failing assertion doesn't leave it running into
        // later tests.
        try {
            new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl(server.getBaseUrl());
            // Calls onOptionsItemSelected directly with a Robolectric fake menu item, without
            // inflating or clicking the menu.
            tv.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu_refresh));
            // Polls until the title switches to the server's schedule, then confirms the fetch
            // used that path.
            ScreenStarter.waitFor(() -> "Solver+ Live".equals(((TextView) tv.findViewById(R.id.solver_tv_title)).getText().toString()));
            assertTrue(server.requests.contains("/postflopplus_v20/webservice/tv/fetchLiveSchedule"));
        } finally {
            server.stop();
        }
    }
}
