/*
 * Click handler for main menu cards that starts the card's target activity class through an
 * explicit Intent built from the card's own activity.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.content.Intent;
import android.view.View;

public class LaunchActivityFromMainCardListener implements View.OnClickListener {

    final MainMenuCard card;

    public LaunchActivityFromMainCardListener(MainMenuCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        MainMenuCard.getActivity(card).startActivity(new Intent(MainMenuCard.getActivity(card), MainMenuCard.getActivityClazz(card)));
    }
}
