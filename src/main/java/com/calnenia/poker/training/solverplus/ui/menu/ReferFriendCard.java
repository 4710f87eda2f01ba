/*
 * Builds a removable menu card that wires a close button and a refer-a-friend button to listeners,
 * each given this card. The constructor reads the sort order from an integer resource and creates
 * license, settings and contact helpers from the activity. Static accessors let classes holding
 * only the card reference reach the activity, the close callback and the first two helpers.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.Callback;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.calnenia.poker.training.solverplus.settings.ContactService;

public class ReferFriendCard
        implements MenuCard {
    private final LicenseManager licenseRegistry;
    private final SettingsStore settingsRegistry;
    private final Callback closeListener;
    private final ContactService contactService;

    private Activity activity;

    private int order;

    public ReferFriendCard(Activity activity, int orderResourceId, Callback closeListener) {
        this.activity = activity;
        this.closeListener = closeListener;
        // Resolved once here, so getOrder returns the same value for this card's whole lifetime.
        order = activity.getResources().getInteger(orderResourceId);
        this.licenseRegistry = new LicenseManager(activity);
        this.settingsRegistry = new SettingsStore(activity);
        this.contactService = new ContactService(activity);
    }

    public static Activity getActivity(ReferFriendCard card) {
        return card.activity;
    }

    public static Callback getCloseListener(ReferFriendCard card) {
        return card.closeListener;
    }

    public static LicenseManager getLicenseRegistry(ReferFriendCard card) {
        return card.licenseRegistry;
    }

    public static SettingsStore getSettingsRegistry(ReferFriendCard card) {
        return card.settingsRegistry;
    }

    @Override
    public boolean isRemovable() {
        return true;
    }

    @Override
    public void bindView(View view) {
        // bindView expects a view inflated from menu_main_refer_friend_card, which must contain
        // both of these ids.
        view.findViewById(R.id.refer_friend_close_button_container).setOnClickListener(new TutorialDismissClickListener(this));

        view.findViewById(R.id.button_refer_friend).setOnClickListener(new TutorialLinkClickListener(this));

    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_refer_friend_card;
    }
}
