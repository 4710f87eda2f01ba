/*
 * Click handler for enabled launchable menu cards: it builds an explicit Intent from the card's
 * activity and target class and starts it from that same activity.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.content.Intent;
import android.view.View;

public class LaunchActivityClickListener implements View.OnClickListener {

    final LaunchableMenuCard card;

    public LaunchActivityClickListener(LaunchableMenuCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        LaunchableMenuCard.getActivity(card).startActivity(new Intent(LaunchableMenuCard.getActivity(card), LaunchableMenuCard.getActivityClazz(card)));
    }
}
