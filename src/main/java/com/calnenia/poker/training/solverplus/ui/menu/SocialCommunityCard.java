/*
 * Builds a non-removable menu card that shows a social-media icon and a hard-coded title, and
 * opens the community screen when tapped. Its sort order comes from an integer resource read at
 * construction, and a static accessor hands the activity to SocialCommunityClickListener.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

public class SocialCommunityCard implements MenuCard {
    private Activity activity;
    private int order;


    public SocialCommunityCard(Activity activity, final int orderResourceId) {
        this.activity = activity;
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    public static Activity getActivity(SocialCommunityCard card) {
        return card.activity;
    }

    @Override
    public boolean isRemovable() {
        return false;
    }

    @Override
    public void bindView(View rootView) {
        ((ImageView)rootView.findViewById(R.id.iconResourceId)).setImageResource(R.drawable.social_media_icon);
        ((TextView)rootView.findViewById(R.id.titleResourceId)).setText("Join our Community");
        // The whole card_view is the tap target; the listener keeps this card so it can reach the
        // activity.
        rootView.findViewById(R.id.card_view).setOnClickListener(new SocialCommunityClickListener(this));
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.main_menu_social_community_card;
    }
}
