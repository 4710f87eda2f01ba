/*
 * Non-removable menu card that asks the user to rate the app. Unlike the other text cards, it
 * takes its title, blurb and icon from fixed resources rather than constructor arguments, and it
 * hands taps to the RateMeService it creates.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import rating.RateMeService;

public class RateMeCard implements MenuCard {

    private Activity activity;
    private final RateMeService rateMeService;

    private final int order;

    public RateMeCard(Activity activity, int orderResourceId) {
        this.activity = activity;
        // One RateMeService per card, built on the card's activity and reached by
        // RateMeClickListener through the static getter.
        this.rateMeService = new RateMeService(activity);
        // getInteger throws if the id has no integer resource.
        this.order = activity.getResources().getInteger(orderResourceId);
    }
     public static RateMeService getRateMeService(RateMeCard card) {
        return card.rateMeService;
     }

    @Override
    public final boolean isRemovable() {
        return false;
    }

    @Override
    public final void bindView(View v) {
        TextView title = v.findViewById(R.id.titleResourceId);
        title.setText(R.string.menu_rate_me_title);

        // display blurb
        TextView blurb = v.findViewById(R.id.blurbResourceId);
        blurb.setText(R.string.menu_rate_me_blurb);

        ImageView iconImageView = v.findViewById(R.id.iconResourceId);
        iconImageView.setImageResource(R.drawable.ic_rate);

        View cardView = v.findViewById(R.id.card_view);
        cardView.setOnClickListener(new RateMeClickListener(this));
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_rateme_card_bold;
    }
}
