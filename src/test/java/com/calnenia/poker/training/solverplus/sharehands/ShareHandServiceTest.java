/*
 * Runs ShareHandService against a StandInServer whose base URL is written into SettingsStore
 * before each test and which is stopped after it. One test follows a shared hand's id from the
 * returned link through the listing, a fetch and a delete. The other checks that an unknown id
 * gives null instead of throwing, and that every call does once the server is down.
 */
package com.calnenia.poker.training.solverplus.sharehands;

import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.playedHand;
import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.calnenia.poker.training.solverplus.util.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShareHandServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        // Every service call in the test goes to the URL stored here.
        new SettingsStore(app).setSolverPlusServerBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sharedHandGetsALinkIsListedFetchedAndDeleted() throws Exception {
        ShareHandService service = new ShareHandService(app);
        ExternalShareHandResponse response = service.shareHand(request(playedHand("Qs")));

        Uri link = Uri.parse(response.createUrlString());
        assertEquals("https", link.getScheme());
        // The link carries the hand's id in its "i" query parameter.
        String id = link.getQueryParameter("i");
        assertEquals(response.getShareHandId(), id);

        List<SharedHandMetadata> all = service.getAll();
        assertEquals(1, all.size());
        assertEquals(id, all.get(0).getShareHandId());
        // "BTN" and "spot-1" below come from the spot in playedHand's JSON, and "Qs" from the card
        // passed to it.
        assertEquals("BTN", all.get(0).getHero().name());

        ExternalShareHandRequest fetched = service.fetch(id);
        assertEquals("Qs", fetched.getHeroCard1().toShortString());
        assertEquals("spot-1", fetched.getAvailableSpot().getGuid());

        service.delete(id);
        assertTrue(service.getAll().isEmpty());
    }

    @Test
    public void unknownOrUnreachableHandsAreNull() throws Exception {
        ShareHandService service = new ShareHandService(app);
        assertNull(service.fetch("no-such-hand"));
        // From here the server is unreachable, so listing and sharing return null too.
        server.stop();
        assertNull(service.getAll());
        assertNull(service.shareHand(request(playedHand("Qs"))));
    }
}
