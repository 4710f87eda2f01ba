/*
 * Screen that lists saved hands. onCreate sets up the store, renderer and bitmap cache, looks up
 * its views and starts a load. loadSavedHands runs SavedHandsSupplier in the background and hands
 * its result to SavedHandsLoadCallback. That callback either shows the no-connection view or calls
 * showSavedHands to build a fresh adapter. Retries and reloads call loadSavedHands again, so each
 * successful load replaces the adapter while the card bitmap cache persists.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandMetadata;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandStore;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;

import render.CardImageLoader;
import tasks.BackgroundTask;
import tasks.ResultCallback;

import java.util.HashMap;
import java.util.List;

public class SavedHandsMainActivity
        extends BaseNavigationActivity {

    public static final int NO_ARG = 0;
    private RecyclerView saved_hands_container;
    private View challenges_view_all_tabs_container;
    private CardImageLoader cardRenderer;
    private SavedHandStore savedHandService;
    /**
     * Card bitmaps keyed by short card string, shared with every adapter this activity creates so
     * reloads reuse rendered cards.
     */
    private HashMap<String, Bitmap> cardsBitmapCache;

    public static View getChallengesTabsContainer(SavedHandsMainActivity activity) {
        return activity.challenges_view_all_tabs_container;
    }

    public static SavedHandStore getSavedHandService(SavedHandsMainActivity activity) {
        return activity.savedHandService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedHandService = new SavedHandStore(this);
        cardRenderer = new CardImageLoader(this);
        cardsBitmapCache = new HashMap<>();
        saved_hands_container = findViewById(R.id.saved_hands_container);
        challenges_view_all_tabs_container = findViewById(R.id.challenges_view_all_tabs_container);
        // The store must be assigned before this call, because SavedHandsSupplier reads it from
        // the background task.
        loadSavedHands();
    }

    public void loadSavedHands() {
        BackgroundTask supplier = new SavedHandsSupplier(this);
        ResultCallback callback = new SavedHandsLoadCallback(this);
        // runInBackground pairs the supplier's result with the callback, so the list arrives in
        // SavedHandsLoadCallback.onResult.
        runInBackground(supplier, callback);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.savedhands_home;
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_savedhands_title;
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    public static void showSavedHands(SavedHandsMainActivity activity, List<SavedHandMetadata> savedHandMetadataList) {
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        // Horizontal orientation lays the hand cards and the trailing help card side by side.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        activity.saved_hands_container.setLayoutManager(llm);
        // The list is copied into an array, and with an empty list the adapter still shows the
        // help card alone. The start and finish listeners drive the full-screen loading state
        // around opening a hand.
        SavedHandsAdapter adapter = new SavedHandsAdapter(activity, savedHandMetadataList.toArray(new SavedHandMetadata[0]), activity.cardsBitmapCache, new StartLoadingListener(activity), new FinishedLoadingListener(activity), new ReloadListener(activity));
        activity.saved_hands_container.setAdapter(adapter);
    }
}
