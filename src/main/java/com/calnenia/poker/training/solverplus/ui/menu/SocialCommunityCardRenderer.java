/*
 * Renders the half-width community card with a fixed icon and a title set directly as an English
 * string, not from a resource, and opens SocialCommunityMainActivity on tap. Only the icon and
 * title are filled here.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.social.SocialCommunityMainActivity;

public class SocialCommunityCardRenderer implements MenuCardRenderer {

	private Activity activity;
	private int order;

	public SocialCommunityCardRenderer(Activity activity, int orderResourceId) {
		this.activity = activity;
		this.order = activity.getResources().getInteger(orderResourceId);
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public void render(View card) {
		ImageView iconView = card.findViewById(R.id.iconResourceId);
		iconView.setImageResource(R.drawable.social_media_icon);

		TextView titleView = card.findViewById(R.id.titleResourceId);
		titleView.setText("Join our Community");

		View cardView = card.findViewById(R.id.card_view);
		cardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The explicit Intent names the target class, so the stored activity launches that
				// screen directly without intent resolution.
				activity.startActivity(new Intent(activity, SocialCommunityMainActivity.class));
			}
		});

	}

	@Override
	public boolean fullRowCard() {
		return false;
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.main_menu_social_community_card;
	}
}
