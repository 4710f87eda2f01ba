/*
 * Builds the full-width discount upgrade card on the main menu. Each render fills a row of
 * shuffled emoji, writes a blurb with the app name substituted in, shows and starts a countdown in
 * the timer view, and makes the card open the upgrade screen. The sort position is read from an
 * integer resource once at construction. The emoji list is one static list shared by every
 * instance.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.billing.UpdateHeavyDiscountTimer;
import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainMenuHeavyDiscountsCardRenderer implements MenuCardRenderer {

	/**
	 * Each of the twelve code points appears exactly twice across the 24 entries.
	 * Character.toChars gives a surrogate pair for values above 0xFFFF and a single char
	 * otherwise, so each String holds one emoji. The list is shuffled in place on every render, so
	 * its order carries over between calls and instances.
	 */
	private static final List<String> EMOJIS_FOR_UPGRADE = new ArrayList<String>(Arrays.asList(new String(Character.toChars(0x1F4B0)),
			new String(Character.toChars(0x1F4b5)),
			new String(Character.toChars(0x1f440)),
			new String(Character.toChars(0x1f4a5)),
			new String(Character.toChars(0x1f525)),
			new String(Character.toChars(0x1f381)),
			new String(Character.toChars(0x1F3C6)),
			new String(Character.toChars(0x2728)),
			new String(Character.toChars(0x1F680)),
			new String(Character.toChars(0x1F38A)),
			new String(Character.toChars(0x1F31F)),
			new String(Character.toChars(0x1F389)),
			// Double emoji counts
			new String(Character.toChars(0x1f440)),
			new String(Character.toChars(0x1f4a5)),
			new String(Character.toChars(0x1f525)),
			new String(Character.toChars(0x1f381)),
			new String(Character.toChars(0x1F3C6)),
			// Double emoji counts
			new String(Character.toChars(0x1F4B0)),
			new String(Character.toChars(0x1F4b5)),
			new String(Character.toChars(0x2728)),
			new String(Character.toChars(0x1F680)),
			new String(Character.toChars(0x1F38A)),
			new String(Character.toChars(0x1F31F)),
			new String(Character.toChars(0x1F389))));

	private Activity activity;
	private UpdateHeavyDiscountTimer updateHeavyDiscountTimer;
	private int order;

	public MainMenuHeavyDiscountsCardRenderer(Activity activity, int orderResourceId, UpdateHeavyDiscountTimer updateHeavyDiscountTimer) {
		this.activity = activity;
		this.updateHeavyDiscountTimer = updateHeavyDiscountTimer;
		// Resolved once here; getOrder returns this cached value to the comparator.
		this.order = activity.getResources().getInteger(orderResourceId);
	}

	@Override
	public int getOrder() {
		return order;
	}

	@Override
	public void render(View view) {
		TextView emojis1 = view.findViewById(R.id.menu_upgrade_popup_emojis_1);
		emojis1.setText(getRandomEmojiStringForDiscounts());

		TextView blurbView = view.findViewById(R.id.menu_upgrade_popup_blurb);
		String upgradePopupBlurb = activity.getString(R.string.menu_upgrade_popup_discounts_blurb);
		String applicationName = activity.getString(R.string.app_name);
		// MessageFormat fills placeholder {0} in the resource pattern with the app name, and
		// single quotes in that pattern act as MessageFormat quoting characters.
		String upgradeBlurb = MessageFormat.format(upgradePopupBlurb, applicationName);
		blurbView.setText(upgradeBlurb);

		// Start timer
		View timerContainer = view.findViewById(R.id.discount_timer_container);
		TextView discountTimer = view.findViewById(R.id.discount_timer);
		timerContainer.setVisibility(View.VISIBLE);
		// The container is made visible first so the countdown written into discountTimer can be
		// seen; every render call starts the timer again.
		updateHeavyDiscountTimer.startWithTimer(discountTimer);

		View upgradeCard = view.findViewById(R.id.menu_upgrade_card_container);
		upgradeCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The string argument tells this launch apart from the HOME_PROFILE_GO_PRO launch
				// in the profile card.
				UpgradePropositionActivity.startUpgradePropositionActivity(activity, "DISCOUNT_TIMER");
			}
		});
	}

	private String getRandomEmojiStringForDiscounts() {
		String resultString = "";
		Collections.shuffle(EMOJIS_FOR_UPGRADE);
		for (String emoji : EMOJIS_FOR_UPGRADE) {
			// Every emoji is followed by a space, so the result ends with a trailing space.
			resultString += emoji + " ";
		}
		return resultString;
	}

	@Override
	public boolean fullRowCard() {
		return true;
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.menu_upgrade_card_discount;
	}
}
