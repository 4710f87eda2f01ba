/*
 * Shows a solver runout for one spot and preflop action: a RecyclerView of lookup items plus a
 * card keyboard for board cards. launch, launchForDirectOpenResult and createIntent store the spot
 * and action in static fields and also put them in the intent. performFirstInit copies them into
 * instance fields. onCreate builds a HandSession, seeds it from a shared hand or a direct-open
 * result, and starts RunoutRangeSupplier in the background. Node lookups go through
 * startRunoutLookup. The static helpers and accessors let listener classes drive the adapter and
 * keyboard.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.lookup.SolverLookupService;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandStore;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.SolverNode;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.GtoRunoutAdapter;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.LookupCriteriaState;
import com.calnenia.poker.training.solverplus.ui.lookup.adapter.LookupItemState;
import com.calnenia.poker.training.solverplus.ui.postflopplus.DirectOpenResult;
import com.calnenia.poker.training.solverplus.ui.views.keyboard.CardKeyboardView;

import java.util.AbstractList;
import java.util.LinkedList;
import java.util.List;

import render.CardImageLoader;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;
import android.text.TextUtils;

public class GtoRunoutActivity extends BaseNavigationActivity {

    /**
     * Set by every launcher before the activity starts. performFirstInit falls back to the intent
     * extra only while this is null.
     */
    public static SpotDefinition availableSpot;
    private static SolverNode preflopAction;
    public static final String BUNDLE_KEY_AVAILABLE_SPOT = "availableSpot";
    public static final String BUNDLE_KEY_PREFLOP_ACTION = "preflopAction";
    /**
     * Per-instance copies taken in performFirstInit. onCreate and getTitleText read these instead
     * of the statics.
     */
    private SolverNode thisPreflopAction;
    private SpotDefinition thisAvailableSpot;
    private ExternalShareHandRequest thisOriginalRequest;
    /**
     * Set by createIntent and read by onCreate. It keeps its value until clearOriginalRequest is
     * called.
     */
    private static ExternalShareHandRequest originalRequest;

    /**
     * Set by launchForDirectOpenResult. onCreate uses it only when originalRequest is null.
     */
    private static DirectOpenResult directOpenResult;

    private GtoRunoutAdapter gtoRunoutAdapter;
    private RecyclerView gto_runout_listings_container;
    private CardImageLoader cardRenderer;
    private SolverLookupService gtoLookupService;
    private HandSession gtoLookupCriteria;
    private LookupTrackingRegistry lookupTrackingRegistry;

    private CardKeyboardView card_keyboard_view;

    private ImageButton currentDoneButton;
    private SavedHandStore savedHandService;

    /**
     * These static getters take the instance so collaborating classes, such as
     * KeyboardDoneListener, can reach the private fields.
     */
    public static CardImageLoader getCardRenderer(GtoRunoutActivity activity) {
        return activity.cardRenderer;
    }

    public static CardKeyboardView getCardKeyboardView(GtoRunoutActivity activity) {
        return activity.card_keyboard_view;
    }

    public static HandSession getGtoLookupCriteria(GtoRunoutActivity activity) {
        return activity.gtoLookupCriteria;
    }

    public static SolverLookupService getGtoLookupService(GtoRunoutActivity activity) {
        return activity.gtoLookupService;
    }

    public static GtoRunoutAdapter getGtoRunoutAdapter(GtoRunoutActivity activity) {
        return activity.gtoRunoutAdapter;
    }

    public static RecyclerView getGtoRunoutListingsContainer(GtoRunoutActivity activity) {
        return activity.gto_runout_listings_container;
    }

    public static SavedHandStore getSavedHandService(GtoRunoutActivity activity) {
        return activity.savedHandService;
    }

    public static SpotDefinition getThisAvailableSpot(GtoRunoutActivity activity) {
        return activity.thisAvailableSpot;
    }

    public static SolverNode getThisPreflopAction(GtoRunoutActivity activity) {
        return activity.thisPreflopAction;
    }

    public static void setGtoRunoutAdapter(GtoRunoutActivity activity, GtoRunoutAdapter gtoRunoutAdapter) {
        activity.gtoRunoutAdapter = gtoRunoutAdapter;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.gto_runout;
    }

    @Override
    public final int getTitleResId() {
        return R.string.gto_runout_title;
    }

    @Override
    public final String getTitleText() {
        // Builds "format - hero vs villain - action". The villain label is computed relative to
        // the hero seat. This needs both instance fields to be set by performFirstInit.
        HeroSeatPosition hero = thisAvailableSpot.getHero();
        return thisAvailableSpot.getFormat().getFullLabel()
                + " - "
                + hero.getLabel()
                + " vs "
                + thisAvailableSpot.getVillainSpotSelection().getVillain().getAdjustedLabel(hero)
                + " - "
                + thisPreflopAction.getActionType().getLabel()
                ;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final boolean performFirstInit() {

        // A value already in the static wins over the intent extra. The extra is read only when
        // the static is null.
        if(preflopAction == null) {
            preflopAction = (SolverNode) getIntent().getSerializableExtra(BUNDLE_KEY_PREFLOP_ACTION);
        }
        thisPreflopAction = preflopAction;
        if(availableSpot == null) {
            availableSpot = (SpotDefinition) getIntent().getSerializableExtra(BUNDLE_KEY_AVAILABLE_SPOT);
        }
        thisAvailableSpot = availableSpot;
        thisOriginalRequest = originalRequest;
        // Reports whether both a spot and a preflop action were found.
        return thisAvailableSpot != null && thisPreflopAction != null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedHandService = new SavedHandStore(this);
        lookupTrackingRegistry = new LookupTrackingRegistry(this);
        cardRenderer = new CardImageLoader(this);
        gtoLookupService = new SolverLookupService(this);
        // Built from the copies made in performFirstInit, before any cards are filled in.
        gtoLookupCriteria = new HandSession(thisAvailableSpot, thisPreflopAction);
        gto_runout_listings_container = (RecyclerView)findViewById(R.id.gto_runout_listings_container);
        card_keyboard_view = (CardKeyboardView) findViewById(R.id.card_keyboard_view);
        // A shared hand takes precedence over a direct-open result when both statics are set. It
        // restores all seven cards and the completed decisions.
        if(originalRequest != null) {
            gtoLookupCriteria.setHeroCard1(originalRequest.getHeroCard1());
            gtoLookupCriteria.setHeroCard2(originalRequest.getHeroCard2());
            gtoLookupCriteria.setFlopCard1(originalRequest.getFlopCard1());
            gtoLookupCriteria.setFlopCard2(originalRequest.getFlopCard2());
            gtoLookupCriteria.setFlopCard3(originalRequest.getFlopCard3());
            gtoLookupCriteria.setTurnCard(originalRequest.getTurnCard());
            gtoLookupCriteria.setRiverCard(originalRequest.getRiverCard());
            gtoLookupCriteria.getCompletedDecisions().addAll(originalRequest.getCompletedDecisions());

            // Exact lookup only when both hole cards are complete, otherwise range vs range
            Card heroCard1 = originalRequest.getHeroCard1();
            if(heroCard1 == null || !heroCard1.isComplete()) {
                gtoLookupCriteria.setRangeVsRange(true);
            } else{
                // Example: hero card 1 complete and hero card 2 null gives range vs range true.
                // Only two complete hole cards give false.
                Card heroCard2 = originalRequest.getHeroCard2();
                if(heroCard2 == null || !heroCard2.isComplete()) {
                    gtoLookupCriteria.setRangeVsRange(true);
                } else {
                    gtoLookupCriteria.setRangeVsRange(false);
                }
            }
        } else if (directOpenResult != null){
            gtoLookupCriteria.setHeroCard1(directOpenResult.getHeroCard1());
            gtoLookupCriteria.setHeroCard2(directOpenResult.getHeroCard2());
            gtoLookupCriteria.setFlopCard1(directOpenResult.getBoardCard1());
            gtoLookupCriteria.setFlopCard2(directOpenResult.getBoardCard2());
            gtoLookupCriteria.setFlopCard3(directOpenResult.getBoardCard3());
            Card heroCard1 = directOpenResult.getHeroCard1();
            if(heroCard1 == null || !heroCard1.isComplete()) {
                gtoLookupCriteria.setRangeVsRange(true);
            } else{
                Card heroCard2 = directOpenResult.getHeroCard2();
                if(heroCard2 == null || !heroCard2.isComplete()) {
                    gtoLookupCriteria.setRangeVsRange(true);
                } else {
                    gtoLookupCriteria.setRangeVsRange(false);
                }
            }
        }

        // Runs for all three cases: shared hand, direct open, or a plain launch with an empty
        // HandSession.
        runInBackground(new RunoutRangeSupplier(this), new RunoutLoadListener(this));




    }

    /**
     * Hides the keyboard first. NodeLoadCallable then loads nodeId in the background, and
     * NodeLookupResultHandler receives the callback, the nodeId and the showLoading flag.
     */
    public final void startRunoutLookup(final LookupResultCallback callback, String nodeId, final boolean showLoading) {

        card_keyboard_view.slideOut();
        runInBackground(new NodeLoadCallable(this, nodeId), new NodeLookupResultHandler(this, callback, nodeId, showLoading));
    }

    /**
     * Appends a criteria row and an item row to the adapter and marks the known cards as used on
     * the keyboard. It then looks up the root node "r:0", handing the rest of the result's node id
     * to DecisionSelectionListener.
     */
    public static void applyDirectOpenResult(GtoRunoutActivity rActivity, DirectOpenResult result) {
        rActivity.gtoRunoutAdapter.addItem(new LookupCriteriaState(true, rActivity.gtoLookupCriteria));
        rActivity.gtoRunoutAdapter.addItem(new LookupItemState(true, rActivity.gtoLookupCriteria));
        rActivity.gtoRunoutAdapter.notifyDataSetChanged();
        // Hero and flop cards are marked with no completeness check; turn and river below are
        // marked only when present and complete.
        rActivity.card_keyboard_view.removeCard(rActivity.gtoLookupCriteria.getHeroCard1());
        rActivity.card_keyboard_view.removeCard(rActivity.gtoLookupCriteria.getHeroCard2());
        rActivity.card_keyboard_view.removeCard(rActivity.gtoLookupCriteria.getFlopCard1());
        rActivity.card_keyboard_view.removeCard(rActivity.gtoLookupCriteria.getFlopCard2());
        rActivity.card_keyboard_view.removeCard(rActivity.gtoLookupCriteria.getFlopCard3());
        if(rActivity.gtoLookupCriteria.getTurnCard() != null && rActivity.gtoLookupCriteria.getTurnCard().isComplete()) {
            rActivity.card_keyboard_view.removeCard(rActivity.gtoLookupCriteria.getTurnCard());
        }
        if(rActivity.gtoLookupCriteria.getRiverCard() != null && rActivity.gtoLookupCriteria.getRiverCard().isComplete()) {
            rActivity.card_keyboard_view.removeCard(rActivity.gtoLookupCriteria.getRiverCard());
        }
        rActivity.card_keyboard_view.slideOut();
        // replaceFirst removes the first "r:0:" found anywhere, so "r:0:a:b" becomes "a:b". An id
        // without that text is passed on unchanged.
        String nodeId = result.getNodeId().replaceFirst("r:0:", "");
        rActivity.startRunoutLookup(new DecisionSelectionListener(rActivity, nodeId), "r:0", false);
    }

    /**
     * Walks cardSuggestions in order and appends each card to the caller's selectedCards. An
     * incomplete card is selected in the adapter and the walk moves on. The first complete card
     * ends the walk; if a next street exists, that card fills the turn or river and starts a
     * lookup. Example: with [a, b, c], where a is incomplete and b complete, the walk stops at b
     * with i = 2 and remaining [c], so the full-screen loading stays up.
     */
    public static void advanceRunout(final GtoRunoutActivity rActivity, final List<String> selectedCards, List<String> cardSuggestions, Street street) {
        int i = 0;
        // A copy, so removeFirst never changes the list being iterated. It is shortened before
        // each card is handled, so it holds only the cards after the current one.
        LinkedList<String> remainingPossibleCards = new LinkedList<String>(cardSuggestions);
        for(String card: cardSuggestions) {
            remainingPossibleCards.removeFirst();
            i++;
            selectedCards.add(card);
            Card castedCard = Card.parse(card);
            // For an incomplete card the user has to finish the pick, so the keyboard is hidden
            // and the last board item is marked done.
            if(castedCard.isNotComplete()) {
                // Incomplete card: the user has to pick the next card
                rActivity.gtoRunoutAdapter.selectProgrammaticDecision(card);
                rActivity.gtoRunoutAdapter.getLastBoardCardItem().setDonePressed(true);
                rActivity.card_keyboard_view.slideOut();
                rActivity.gtoRunoutAdapter.notifyDataSetChanged();
            } else {
                final Street nextStreet = street.getNext();
                if (nextStreet != null) {
                    // Joined after the current card was added; for example, selectedCards [x, y]
                    // becomes "x:y" as the node id.
                    String compress = TextUtils.join(":", selectedCards);
                    // A next street other than TURN or RIVER leaves the criteria unchanged but
                    // still starts the lookup.
                    switch (nextStreet) {
                        case TURN:
                            rActivity.gtoLookupCriteria.setTurnCard(castedCard);
                            rActivity.card_keyboard_view.removeCard(castedCard);
                            break;
                        case RIVER:
                            rActivity.gtoLookupCriteria.setRiverCard(castedCard);
                            rActivity.card_keyboard_view.removeCard(castedCard);
                            break;
                    }

                    rActivity.gtoRunoutAdapter.notifyDataSetChanged();
                    rActivity.startRunoutLookup(new RunoutSplitListener(rActivity, selectedCards, remainingPossibleCards, nextStreet), compress,false);
                }
                // Stops at the first complete card, whether or not a lookup was started.
                break;
            }
        }
        // i equals the size only if every card was visited: either none was complete, or the
        // complete one was last.
        if(i >= cardSuggestions.size()) {
            // All suggested cards have been processed
            rActivity.hideFullScreenLoading();
        }

        // The last board card item has its done flag reset to false afterwards. This also covers
        // an item the incomplete-card branch set to true.
        if(rActivity.gtoRunoutAdapter.isLastGtoRunoutItemBoardCard()) {
            rActivity.gtoRunoutAdapter.getLastBoardCardItem().setDonePressed(false);
            rActivity.gtoRunoutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the keyboard, then scrolls to the last adapter position, which is -1 for an empty
     * list. It returns early when listingsContainer.w is true, and logs and returns when no
     * layoutManager is set.
     */
    public static void scrollToLastItem(GtoRunoutActivity rActivity) {
        rActivity.card_keyboard_view.slideIn();
        RecyclerView listingsContainer = rActivity.gto_runout_listings_container;
        int position = rActivity.gtoRunoutAdapter.getItemCount()-1;
        listingsContainer.smoothScrollToPosition(position);
    }


    @Override
    public final void onBackPressed() {
        // The first back press only hides a visible keyboard; the next one goes to the default
        // handling.
        if(card_keyboard_view.isVisible()) {
            card_keyboard_view.slideOut();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.runout_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {


            case R.id.action_menu_bug: {
                // The report carries the URLs the lookup service has used so far.
                getBugReporter().report(new GtoLookupBugReportSource(gtoLookupService.getPastUrls()));
                return true;
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getFeatureLockedBlurb() {
        return R.string.max_lookups_reached_blurb;
    }

    @Override
    public final int getFeatureLockedTitle() {
        return R.string.max_lookups_reached_title;
    }

    public static DirectOpenResult getDirectOpenResult() {
        return directOpenResult;
    }

    public static ExternalShareHandRequest getOriginalRequest() {
        return originalRequest;
    }

    /**
     * Until this is called, every later onCreate takes the direct-open branch again.
     */
    public static void clearDirectOpenResult() {
        directOpenResult = null;
    }

    /**
     * Until this is called, every later onCreate restores the same shared hand.
     */
    public static void clearOriginalRequest() {
        originalRequest = null;
    }

    /**
     * Unlike the other launchers, this only builds the Intent and leaves starting it to the
     * caller. It also stores the shared hand in originalRequest for onCreate.
     */
    public static Intent createIntent(Activity activity, ExternalShareHandRequest shareHandResponse) {
        availableSpot = shareHandResponse.getAvailableSpot();
        preflopAction = shareHandResponse.getPreflopAction();
        originalRequest = shareHandResponse;
        Intent intent = new Intent(activity, GtoRunoutActivity.class);
        intent.putExtra(BUNDLE_KEY_PREFLOP_ACTION, shareHandResponse.getPreflopAction());
        intent.putExtra(BUNDLE_KEY_AVAILABLE_SPOT, shareHandResponse.getAvailableSpot());
        return intent;
    }

    /**
     * Leaves originalRequest untouched, and onCreate checks originalRequest before
     * directOpenResult.
     */
    public static void launchForDirectOpenResult(Activity activity, DirectOpenResult result) {
        directOpenResult = result;
        availableSpot = result.getTargetedAvailableSpot();
        preflopAction = result.getPreflopAction();
        Intent intent = new Intent(activity, GtoRunoutActivity.class);
        intent.putExtra(BUNDLE_KEY_PREFLOP_ACTION, preflopAction);
        intent.putExtra(BUNDLE_KEY_AVAILABLE_SPOT, availableSpot);
        activity.startActivity(intent);
    }

    /**
     * Sets only the spot and action. Any originalRequest or directOpenResult still stored is read
     * by onCreate.
     */
    public static void launch(Activity activity, SpotDefinition spot, SolverNode action) {
        availableSpot = spot;
        preflopAction = action;
        Intent intent = new Intent(activity, GtoRunoutActivity.class);
        intent.putExtra(BUNDLE_KEY_PREFLOP_ACTION, action);
        intent.putExtra(BUNDLE_KEY_AVAILABLE_SPOT, spot);
        activity.startActivity(intent);
    }

}
