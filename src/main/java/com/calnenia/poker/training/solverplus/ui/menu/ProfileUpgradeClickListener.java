/*
 * Click handler for the profile card's upgrade area that opens UpgradePropositionActivity with the
 * card's activity and the fixed identifier HOME_PROFILE_GO_PRO.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class ProfileUpgradeClickListener implements View.OnClickListener {

    final ProfileCard card;

    public ProfileUpgradeClickListener(ProfileCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        UpgradePropositionActivity.launch(ProfileCard.getActivity(card), "HOME_PROFILE_GO_PRO");
    }
}
