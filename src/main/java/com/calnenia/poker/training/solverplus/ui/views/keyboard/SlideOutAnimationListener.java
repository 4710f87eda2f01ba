/*
 * Completes slideOut: the container stays visible while the slide-out animation plays and is set
 * to GONE only when the animation ends.
 */
package com.calnenia.poker.training.solverplus.ui.views.keyboard;

import android.view.View;
import android.view.animation.Animation;

public class SlideOutAnimationListener implements Animation.AnimationListener {

	final CardKeyboardView cardKeyboardView;
	
	public SlideOutAnimationListener(CardKeyboardView cardKeyboardView) {
		this.cardKeyboardView = cardKeyboardView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		CardKeyboardView.getCardKeyboardViewContainer(cardKeyboardView).setVisibility(View.GONE);
	}

	/**
	 * Repeat and start need no action.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
