/*
 * Saves played hands through SavedHandStore and checks what it keeps: metadata rows listed newest
 * first, and a JSON file per hand that loadSavedHand replays. The external storage state set
 * through ShadowEnvironment before each save decides whether that file is written.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import static com.calnenia.poker.training.solverplus.sharehands.HandsTestData.playedHand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedHandStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SavedHandStore store = new SavedHandStore(app);

    @Test
    public void savedHandsComeBackNewestFirstReplayFromTheirFileAndDeleteRowAndFile() {
        // Storage must read as mounted when saving, or no hand file is written, as the second test
        // shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        store.saveHand(playedHand("As"));
        store.saveHand(playedHand("2s"));

        // The 2s hand was saved last, so it comes first in the list.
        List<SavedHandMetadata> all = store.getAllMetadata();
        assertEquals(2, all.size());
        SavedHandMetadata newest = all.get(0);
        assertEquals("2s", newest.getHeroCard1().toShortString());
        assertEquals("BB", newest.getVillain().name());
        assertEquals(-1.5f, newest.getHeroEvLoss(), 0.001f);

        ExternalShareHandRequest replay = store.loadSavedHand(newest.getId());
        assertEquals("2s", replay.getHeroCard1().toShortString());
        assertEquals("3d", replay.getRiverCard().toShortString());
        assertEquals("spot-1", replay.getAvailableSpot().getGuid());
        assertEquals(1, replay.getCompletedDecisions().size());
        assertEquals(-1.5f, replay.getHeroEvLoss(), 0.001f);

        // deleteSavedHand removes both the file and the row, leaving only the As hand in the list.
        File file = new SavedHandFileHandler(app).getHandJsonFile(newest.getId());
        assertTrue(file.exists());
        store.deleteSavedHand(newest.getId());
        assertFalse(file.exists());
        assertEquals(1, store.getAllMetadata().size());
        assertEquals("As", store.getAllMetadata().get(0).getHeroCard1().toShortString());
    }

    @Test
    public void handSavedWithoutWritableStorageIsListedButCannotBeReplayed() {
        // Unmounted at save time, the row is still written but no file. The hand is listed, yet
        // loadSavedHand returns null even after storage is mounted again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        store.saveHand(playedHand("As"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        List<SavedHandMetadata> all = store.getAllMetadata();
        assertEquals(1, all.size());
        assertNull(store.loadSavedHand(all.get(0).getId()));
    }
}
