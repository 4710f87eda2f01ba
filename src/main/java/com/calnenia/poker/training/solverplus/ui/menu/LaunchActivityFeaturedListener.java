/*
 * Click handler for featured banner cards that starts the card's target activity class with an
 * explicit Intent, using the card's activity both as context and as launcher.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.content.Intent;
import android.view.View;

public class LaunchActivityFeaturedListener implements View.OnClickListener {

    final FeaturedBannerCard card;

    public LaunchActivityFeaturedListener(FeaturedBannerCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        FeaturedBannerCard.getActivity(card).startActivity(new Intent(FeaturedBannerCard.getActivity(card), FeaturedBannerCard.getActivityClazz(card)));
    }
}
