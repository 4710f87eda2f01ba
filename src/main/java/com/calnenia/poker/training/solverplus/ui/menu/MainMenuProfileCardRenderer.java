/*
 * Shows the profile card only to users who are not upgraded, with today's remaining lookups and a
 * tap that opens the upgrade screen. For upgraded users the whole card is set to GONE. The license
 * registry is built once, while the lookup count is read fresh on each render.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.sound.SoundPoolPlayer;
import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;

public class MainMenuProfileCardRenderer implements MenuCardRenderer {

	private Activity activity;
	private SoundPoolPlayer soundPoolPlayer;
	private final LicenseRegistry licenseRegistry;
	private int order;


	public MainMenuProfileCardRenderer(Activity activity, int orderResourceId, SoundPoolPlayer soundPoolPlayer) {
		this.activity = activity;
		this.soundPoolPlayer = soundPoolPlayer;
		this.order = activity.getResources().getInteger(orderResourceId);
		this.licenseRegistry = new LicenseRegistry(activity);
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public void render(View card) {

		View upgradeCardView = card.findViewById(R.id.upgrade_card_view);

		// Hide the card if already upgraded
		if (licenseRegistry.isUpgraded()) {
			card.setVisibility(View.GONE);
		} else {
			card.setVisibility(View.VISIBLE);

			// Set the remaining lookups today
			TextView remainingTodayValue = card.findViewById(R.id.profile_card_remaining_today_value);
			LookupTrackingRegistry lookupTrackingRegistry = new LookupTrackingRegistry(activity);
			// The registry is created per render, so the count reflects the current state.
			// String.valueOf is needed because setText(int) would treat the number as a resource
			// id.
			remainingTodayValue.setText(String.valueOf(lookupTrackingRegistry.getRemainingToday()));

			upgradeCardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UpgradePropositionActivity.startUpgradePropositionActivity(activity, "HOME_PROFILE_GO_PRO");
				}
			});
		}
	}

	@Override
	public boolean fullRowCard() {
		return true;
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.menu_main_profile_screen_card;
	}
}
