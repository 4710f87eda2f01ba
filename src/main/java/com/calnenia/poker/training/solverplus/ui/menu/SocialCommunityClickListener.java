/*
 * Starts SocialCommunityMainActivity from the card's activity on each tap, reading the activity
 * through the card's static accessor at click time instead of storing it.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.content.Intent;
import android.view.View;

import com.calnenia.poker.training.solverplus.ui.social.SocialCommunityMainActivity;

public class SocialCommunityClickListener implements View.OnClickListener {
    final SocialCommunityCard card;

    public SocialCommunityClickListener(SocialCommunityCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        SocialCommunityCard.getActivity(this.card).startActivity(
                new Intent(SocialCommunityCard.getActivity(this.card), SocialCommunityMainActivity.class));
    }
}
