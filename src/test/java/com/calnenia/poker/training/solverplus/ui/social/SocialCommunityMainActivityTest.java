/*
 * Checks the community screen reached through the home card. With the server running, its list
 * fills with three link rows, and tapping the first opens an ACTION_VIEW intent. With an
 * unreachable base URL, it shows the no-connection view until a retry against the live server
 * loads the same three rows. The server is started, and its URL stored, before each test and
 * stopped after it.
 */
package com.calnenia.poker.training.solverplus.ui.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.settings.ScreenStarter;
import com.calnenia.poker.training.solverplus.util.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StandInServer;

/** The home card "Join our Community" lists the server's links; a tap opens the link. */
@RunWith(RobolectricTestRunner.class)
public class SocialCommunityMainActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeCardListsTheCommunityLinks() throws Exception {
        Activity community = ScreenStarter.openHomeCard("Join our Community");
        assertEquals(SocialCommunityMainActivity.class, community.getClass());
        ViewGroup list = community.findViewById(R.id.social_community_items_list);
        // The links load asynchronously, so the test polls until a first row exists before reading
        // any texts.
        ScreenStarter.waitFor(() -> list.getChildCount() > 0);

        List<String> shown = ScreenStarter.texts(list);
        assertTrue(shown.toString(), shown.contains("Solver+ Discord"));
        assertTrue(shown.contains("Talk spots with other players"));
        // Exactly three rows: the texts checked above must come from these rows and not from extra
        // ones.
        assertEquals(3, list.getChildCount());

        // The first row's click must start a view intent carrying that link as its data.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(community).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://discord.example/solverplus", open.getDataString());
    }

    @Test
    public void noServerShowsRetry() throws Exception {
        // Nothing is expected to listen on port 1 of the loopback address, so the load fails and
        // the no-connection view shows.
        new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl("http://127.0.0.1:1");
        Activity community = ScreenStarter.openHomeCard("Join our Community");
        View noConnection = community.findViewById(R.id.no_connection_container);
        ScreenStarter.waitFor(() -> noConnection.getVisibility() == View.VISIBLE);

        // The setting is pointed back at the running server before retry, so the retried load
        // reads the current value and succeeds.
        new SettingsStore(RuntimeEnvironment.getApplication()).setSolverPlusServerBaseUrl(server.getBaseUrl());
        community.findViewById(R.id.retry_button).performClick();
        ViewGroup list = community.findViewById(R.id.social_community_items_list);
        ScreenStarter.waitFor(() -> list.getChildCount() == 3);
    }
}
