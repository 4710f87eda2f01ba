/*
 * Builds a new action-history row view from a GtoActionHistory entry on each render call, choosing
 * a three-part or a single layout by action type and then styling it by player. Hero rows take
 * their backgrounds from the result type and show the EV number. Other rows use fixed villain
 * backgrounds and hide the EV views and the right container. Both kinds show the uppercased
 * one-letter action label and, when present, a formatted amount.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.PlayerLabel;
import com.calnenia.poker.training.solverplus.util.PostflopFormatter;

public class ActionHistoryCardRenderer {

    private final Activity activity;

    public ActionHistoryCardRenderer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new view with no parent: because it is inflated with a null parent, the caller
     * must add it to a container, and the layout parameters on the XML root are not applied.
     */
    public View render(GtoActionHistory gtoActionHistory) {
        // inflate the card_view which we would show to Hero. If villain is to be rendered we modify this card_view instead
        View cardView;
        if (gtoActionHistory.getActionType().isActionHistoryShowFull()) {
            cardView = activity.getLayoutInflater().inflate(R.layout.training_gto_action_history_street_action_row_threesplit, null);
        } else {
            cardView = activity.getLayoutInflater().inflate(R.layout.training_gto_action_history_street_action_row_single, null);
        }

        // Every id looked up here must exist in both layouts. The hero branch uses all three
        // containers and the EV views whichever layout was chosen, and the villain branch hides
        // the EV views and the right container in both.
        final TextView amount = cardView.findViewById(R.id.action_history_street_action_row_amount);
        final TextView actionShort = cardView.findViewById(R.id.action_history_street_action_row_action_short);
        final TextView ev = cardView.findViewById(R.id.action_history_street_action_row_ev);
        final View evSeperator = cardView.findViewById(R.id.seperator_for_row_ev_bg);

        final View leftContainer = cardView.findViewById(R.id.training_gto_action_history_street_action_row_container_left);
        final View middleContainer = cardView.findViewById(R.id.training_gto_action_history_street_action_row_container_middle);
        final View rightContainer = cardView.findViewById(R.id.training_gto_action_history_street_action_row_container_right);

        if (gtoActionHistory.getPlayerLabel() == PlayerLabel.HERO) {
            // if we are rendering hero cards then background depends on result type
            leftContainer.setBackgroundDrawable(activity.getDrawable(gtoActionHistory.getResultType().getActionBackgroundLeftResourceId()));
            middleContainer.setBackgroundDrawable(activity.getDrawable(gtoActionHistory.getResultType().getActionBackgroundMiddleResourceId()));
            rightContainer.setBackgroundDrawable(activity.getDrawable(gtoActionHistory.getResultType().getActionBackgroundRightResourceId()));

            // we also need to set EV
            ev.setVisibility(View.VISIBLE);
            // Hero entries must carry a non-null EV, because its number-only label is read here
            // without a check.
            ev.setText(gtoActionHistory.getEv().getNumberOnlyLabel());
            evSeperator.setVisibility(View.VISIBLE);
        } else {
            // if we are rendering villain then background depends on whether there are 2 or 1 rows
            if (gtoActionHistory.getActionType().isActionHistoryShowFull()) {
                leftContainer.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_left));
                middleContainer.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_right));
            } else {
                // With the single layout only the left container gets a background; the middle one
                // keeps whatever the layout gives it.
                leftContainer.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_single));
            }
            // villain row does NOT display EV
            ev.setVisibility(View.GONE);
            evSeperator.setVisibility(View.GONE);
            // The right container is hidden for every villain row, so only hero rows show all
            // three sections.
            rightContainer.setVisibility(View.GONE);
        }

        actionShort.setText(gtoActionHistory.getActionType().getOneCharacterLabel().toUpperCase());
        // Null and zero amounts both count as absent, just as ActionHandRangeDisplayItem treats
        // them when sorting.
        if (gtoActionHistory.getAmount() != null && !gtoActionHistory.getAmount().isZero()) {
            // display amount
            amount.setVisibility(View.VISIBLE);
            String amountLabel = PostflopFormatter.formatBigBlinds(gtoActionHistory.getAmount());
            amount.setText(amountLabel);
        } else {
            // hide amount if we do not have valid amount
            amount.setVisibility(View.GONE);
        }

        return cardView;
    }

}
