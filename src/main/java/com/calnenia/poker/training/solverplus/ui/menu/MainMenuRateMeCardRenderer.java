/*
 * Fills a half-width main-menu card with the rate-me title, blurb and icon, and sends a tap to
 * RateMeService.rate. The title, blurb and icon ids are looked up inside the given card view, so
 * the layout from getLayoutResourceId must contain them along with card_view.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.rating.RateMeService;

public class MainMenuRateMeCardRenderer implements MenuCardRenderer {

	private Activity activity;
	private final RateMeService rateMeService;
	private final int order;

	public MainMenuRateMeCardRenderer(Activity activity, int orderResourceId) {
		this.activity = activity;
		this.rateMeService = new RateMeService(activity);
		this.order = activity.getResources().getInteger(orderResourceId);
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public void render(View card) {
		TextView titleView = card.findViewById(R.id.titleResourceId);
		TextView blurbView = card.findViewById(R.id.blurbResourceId);
		ImageView iconView = card.findViewById(R.id.iconResourceId);
		titleView.setText(R.string.menu_rate_me_title);
		blurbView.setText(R.string.menu_rate_me_blurb);
		iconView.setImageResource(R.drawable.ic_rate);

		View cardView = card.findViewById(R.id.card_view);
		cardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The service is created once in the constructor, so every tap on this card uses
				// the same instance.
				rateMeService.rate();
			}
		});
	}

	@Override
	public boolean fullRowCard() {
		return false;
	}


	@Override
	public int getLayoutResourceId() {
		return R.layout.menu_rateme_card_bold;
	}
}
