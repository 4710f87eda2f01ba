/*
 * Drawer-enabled screen that lists the user's shared hands in a horizontal RecyclerView.
 * loadSharedHands passes a SharedHandsLoader and a SharedHandsLoadCallback to runInBackground,
 * both on create and from the refresh menu item. The static showSharedHands then builds a new
 * adapter from the loaded list. Each adapter gets a bitmap cache that lives as long as the
 * activity, plus three callbacks: one shows the loading overlay, one hides it, and one reloads the
 * list.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;

import java.util.HashMap;
import java.util.List;

import render.CardImageLoader;
import com.calnenia.poker.training.solverplus.sharehands.ShareHandService;
import com.calnenia.poker.training.solverplus.sharehands.SharedHandMetadata;

public class SharedHandsMainActivity extends BaseNavigationActivity {

    private RecyclerView shared_hands_container;
    private View challenges_view_all_tabs_container;

    private ShareHandService shareHandService;

    private CardImageLoader cardRenderer;
    /**
     * Created once in onCreate and given to every adapter, so any bitmaps placed in it survive a
     * refresh of the list.
     */
    private HashMap<String, Bitmap> cardsBitmapCache;

    public static View getChallengesViewAllTabsContainer(SharedHandsMainActivity activity) {
        return activity.challenges_view_all_tabs_container;
    }

    public static ShareHandService getShareHandService(SharedHandsMainActivity activity) {
        return activity.shareHandService;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.sharedhands_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.shareHandService = new ShareHandService(this);

        this.challenges_view_all_tabs_container = findViewById(R.id.challenges_view_all_tabs_container);

        // The cache and renderer are created before loadSharedHands, because showSharedHands reads
        // the cache when it builds the adapter.
        this.cardsBitmapCache = new HashMap<>();
        this.cardRenderer = new CardImageLoader(this);

        shared_hands_container = (RecyclerView) findViewById(R.id.shared_hands_container);

        // Runs on every onCreate, so a recreated activity, for example after rotation, fetches the
        // list again.
        loadSharedHands();
    }

    @Override
    public final int getTitleResId() {
        return R.string.menu_sharedhands_title;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sharehand_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The refresh item reruns the same background load; other ids go to the base class.
        if (id == R.id.action_menu_refresh) {
            loadSharedHands();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void loadSharedHands() {
        SharedHandsLoader backgroundTask = new SharedHandsLoader(this);
        SharedHandsLoadCallback callback = new SharedHandsLoadCallback(this);
        runInBackground(backgroundTask, callback);
    }

    /**
     * Static and given the activity, so a callback can call it with the loaded list. The raw List
     * is cast, and toArray into a SharedHandSummary array throws ArrayStoreException on any other
     * element type.
     */
    public static void showSharedHands(SharedHandsMainActivity activity, List sharedHands) {
        // A new horizontal, non-reversed layout manager is set on every call and replaces the
        // previous one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false);

        activity.shared_hands_container.setLayoutManager(linearLayoutManager);

        List<SharedHandMetadata> sharedHandSummaries = (List<SharedHandMetadata>) sharedHands;
        // An empty list gives an empty array and so an empty adapter. Each call replaces the
        // adapter outright, so every refresh rebuilds all item views.
        SharedHandsAdapter adapter = new SharedHandsAdapter(activity, sharedHandSummaries.toArray(new SharedHandMetadata[]{}),
                activity.cardsBitmapCache, new SharedHandsRetryListener(activity), new SharedHandsReloadListener(activity), new SharedHandsRefreshListener(activity));

        activity.shared_hands_container.setAdapter(adapter);
    }
}
