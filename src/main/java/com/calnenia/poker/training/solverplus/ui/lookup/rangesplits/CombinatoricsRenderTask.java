/*
 * Rebuilds the combinatorics panel of an ActionHandRangeDisplayActivity from one ActionStats
 * result. It clears the container and the activity's row bookkeeping, then adds one row per
 * made-hand category from strongest to weakest, a separator and three draw rows, each through the
 * activity's static renderStatFor. It then shows or hides the upgrade lock overlay and sets up the
 * card-removal switch, and only at the end hides the full-screen loading view. Because it changes
 * views, it has to be run on the UI thread.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;

import java.util.ArrayList;

import poker.combo.ActionStats;
import poker.combo.HandCategory;

public class CombinatoricsRenderTask implements Runnable {

    final ActionHandRangeDisplayActivity activity;
    final ActionStats combination;
    final boolean cardRemoval;

    public CombinatoricsRenderTask(ActionHandRangeDisplayActivity activity, ActionStats combination, boolean cardRemoval) {
        this.activity = activity;
        this.combination = combination;
        this.cardRemoval = cardRemoval;
    }

    @Override
    public final void run() {
        // The total hand count, as a float, is shared by every row and passed unchanged to each
        // renderStatFor call.
        final float totalHands = combination.getTotalHands();

        ViewGroup combinatoricsContainer = (ViewGroup) activity.findViewById(R.id.combinatorics_container);
        // Old rows are removed first, so repeated runs replace the panel instead of appending to
        // it.
        combinatoricsContainer.removeAllViews();

        // Resets the activity's row list and its selected row so that neither refers to row views
        // that were just removed.
        ActionHandRangeDisplayActivity.setAllCombinatoricsLineRows(activity, new ArrayList<>());
        ActionHandRangeDisplayActivity.setSelectedCombinatoricsLineRow(activity, null);

        // True when the license is upgraded; it is passed to every row and decides below whether
        // the lock overlay is shown.
        boolean currentLockText = ActionHandRangeDisplayActivity.getLicenseRegistry(activity).isUpgraded();

        // Add Rows
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getStraightFlushes(), HandCategory.STRAIGHT_FLUSH, totalHands, combinatoricsContainer, currentLockText, combination.getStraightFlushesByActionType(), combination.getStraightFlushHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getQuads(), HandCategory.QUAD, totalHands, combinatoricsContainer, currentLockText, combination.getQuadsByActionType(), combination.getQuadHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getFullHouses(), HandCategory.FULLHOUSE, totalHands, combinatoricsContainer, currentLockText, combination.getFullHousesByActionType(), combination.getFullHouseHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getFlushes(), HandCategory.FLUSH, totalHands, combinatoricsContainer, currentLockText, combination.getFlushesByActionType(), combination.getFlushHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getStraights(), HandCategory.STRAIGHT, totalHands, combinatoricsContainer, currentLockText, combination.getStraightsByActionType(), combination.getStraightHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getSets(), HandCategory.SET, totalHands, combinatoricsContainer, currentLockText, combination.getSetsByActionType(), combination.getSetsHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getTwoPairs(), HandCategory.TWO_PAIR, totalHands, combinatoricsContainer, currentLockText, combination.getTwoPairsByActionType(), combination.getTwoPairsHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getOnePairs(), HandCategory.ONE_PAIR, totalHands, combinatoricsContainer, currentLockText, combination.getOnePairsByActionType(), combination.getOnePairsHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getHighCards(), HandCategory.HIGH_CARD, totalHands, combinatoricsContainer, currentLockText, combination.getHighCardsByActionType(), combination.getHighCardsHoleCards());

        // Add Separator
        View rowSeperatorLine = activity.getLayoutInflater().inflate(R.layout.combinatorics_line_row_seperator, null);
        combinatoricsContainer.addView(rowSeperatorLine);

        // Add Draw Rows
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getGutShots(), HandCategory.GUTSHOT, totalHands, combinatoricsContainer, currentLockText, combination.getGutshotsByActionType(), combination.getGutshotHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getOesds(), HandCategory.OESD, totalHands, combinatoricsContainer, currentLockText, combination.getOesdsByActionType(), combination.getOesdHoleCards());
        ActionHandRangeDisplayActivity.renderStatFor(activity, combination.getFlushDraws(), HandCategory.FLUSH_DRAW, totalHands, combinatoricsContainer, currentLockText, combination.getFlushDrawsByActionType(), combination.getFlushDrawHoleCards());

        View lockedLineLayout = activity.findViewById(R.id.combinatorics_line_lock_container);
        // Upgraded users get no overlay and no click handler; otherwise the overlay is visible and
        // tapping it opens the upgrade screen.
        if (currentLockText) {
            lockedLineLayout.setVisibility(View.GONE);
            lockedLineLayout.setOnClickListener(null);
        } else {
            lockedLineLayout.setVisibility(View.VISIBLE);
            lockedLineLayout.setOnClickListener(new CombinatoricsUpgradeClickListener(this));
        }

        View cardRemovalToggleView = activity.findViewById(R.id.combinatorics_card_removal_container);

        Switch cardRemovalView = (Switch) activity.findViewById(R.id.combinatorics_card_removal);
        // The checked state is set before any listener is attached in this run, so on a first
        // render it does not trigger a reload.
        cardRemovalView.setChecked(cardRemoval);

        // For the HERO role the card-removal control is hidden and no listener is attached here;
        // for other roles, toggling it goes through CardRemovalToggleListener.
        if (ActionHandRangeDisplayActivity.getPlayerType() == PlayerRole.HERO) {
            cardRemovalToggleView.setVisibility(View.GONE);
        } else {
            cardRemovalView.setOnCheckedChangeListener(new CardRemovalToggleListener(this));

            cardRemovalToggleView.setVisibility(View.VISIBLE);
        }

        // Loading is hidden only after every row and control has been set up.
        activity.hideFullScreenLoading();
    }

}
