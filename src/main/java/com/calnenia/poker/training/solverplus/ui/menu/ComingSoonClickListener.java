/*
 * Click handler for disabled launchable menu cards: instead of launching anything, it shows a
 * short "Coming Soon" toast, using the card's activity as context.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;
import android.widget.Toast;

public class ComingSoonClickListener implements View.OnClickListener {

    final LaunchableMenuCard card;

    public ComingSoonClickListener(LaunchableMenuCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(LaunchableMenuCard.getActivity(card), "Coming Soon", Toast.LENGTH_SHORT).show();
    }
}
