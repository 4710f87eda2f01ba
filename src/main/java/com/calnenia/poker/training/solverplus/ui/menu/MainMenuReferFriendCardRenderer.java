/*
 * Wires the two buttons of the full-width refer-a-friend card. The close button records the
 * dismissal and then notifies the menu through closeListener, and the refer button hands off to
 * ContactService. render sets no text or visibility; it only attaches listeners to views the
 * layout already holds.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.settings.ContactService;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;
import com.calnenia.poker.training.solverplus.util.SettingsRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusGeneralListener;

public class MainMenuReferFriendCardRenderer implements MenuCardRenderer {

	private Activity activity;
	private final SolverPlusGeneralListener closeListener;
	private final ContactService contactService;
	private int order;
	private final LicenseRegistry licenseRegistry;
	private final SettingsRegistry settingsRegistry;

	public MainMenuReferFriendCardRenderer(Activity activity, int orderResourceId, SolverPlusGeneralListener closeListener) {
		this.activity = activity;
		this.closeListener = closeListener;
		// Read once from the integer resource; the comparator sorts cards by this value.
		this.order = activity.getResources().getInteger(orderResourceId);
		this.licenseRegistry = new LicenseRegistry(activity);
		this.settingsRegistry = new SettingsRegistry(activity);
		this.contactService = new ContactService(activity);
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public void render(View card) {
		View closeButton = card.findViewById(R.id.refer_friend_close_button_container);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both registries are updated before the listener fires, so whatever closeListener
				// does next already sees the card dismissed and the reminder closed.
				licenseRegistry.markReferFriendDismissed();
				settingsRegistry.markReferFriendReminderClosed();
				closeListener.onEvent();
			}
		});

		View referFriendButton = card.findViewById(R.id.button_refer_friend);
		referFriendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contactService.referAFriend();
			}
		});
	}

	@Override
	public boolean fullRowCard() {
		return true;
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.menu_main_refer_friend_card;
	}
}
