/*
 * Non-removable cross-promotion card whose layout holds all of its content. bindView only makes
 * card_view clickable and hands taps to a PostflopPromoClickListener.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.AppLauncher;

public class PostflopPromoCard implements MenuCard {

    private final Activity activity;
    private final AppLauncher crossPromotionService;

    private final int order;

    public PostflopPromoCard(Activity activity, int orderResourceId) {
        this.activity = activity;
        // The order is read once here from an integer resource; an id with no integer resource
        // makes construction throw.
        this.order = activity.getResources().getInteger(orderResourceId);
        // The card owns one AppLauncher tied to its activity, exposed through the static getter
        // for the click listener.
        this.crossPromotionService = new AppLauncher(activity);
    }

    public static AppLauncher getCrossPromotionService(PostflopPromoCard card) {
        return card.crossPromotionService;
    }

    @Override
    public final boolean isRemovable() {
        return false;
    }

    @Override
    public final void bindView(View v) {
        View promoView = v.findViewById(R.id.card_view);
        promoView.setOnClickListener(new PostflopPromoClickListener(this));
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_cross_promote_postflop_plus_screen_card;
    }
}
