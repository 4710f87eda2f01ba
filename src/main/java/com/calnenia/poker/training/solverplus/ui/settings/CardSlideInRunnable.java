/*
 * UI-thread half of a staggered card entrance: CardSlideInThread posts this runnable once its
 * delay has passed.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calnenia.poker.training.solverplus.R;

public class CardSlideInRunnable implements Runnable {

    final CardSlideInThread thread;

    public CardSlideInRunnable(CardSlideInThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        // Activity and card are read from the posting thread; this runs on the UI thread, where
        // view changes must happen.
        ProfileActivity activity = thread.activity;
        View cardView = thread.cardView;

        final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.profile_card_slide_in);
        // Any animation left on the card is cleared and the card made visible before the slide-in
        // starts, so the animation plays from its first frame on a shown view.
        cardView.clearAnimation();
        cardView.setVisibility(View.VISIBLE);
        cardView.startAnimation(animation);
    }
}
