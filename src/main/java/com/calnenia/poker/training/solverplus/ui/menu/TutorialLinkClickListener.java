/*
 * Opens a fixed tutorial web page with an ACTION_VIEW Intent started from the card's activity,
 * leaving the system to choose the app that handles it.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class TutorialLinkClickListener implements View.OnClickListener {

    final ReferFriendCard card;

    public TutorialLinkClickListener(ReferFriendCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        ReferFriendCard.getActivity(card).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.poker-tutorials.example/tutorials/solver-plus")));
    }
}
