/*
 * Removable profile card shown only when LicenseManager reports no upgrade. It displays the number
 * of lookups remaining today and routes taps on its upgrade area to ProfileUpgradeClickListener.
 * Both the license state and the remaining count are read on every bind, so rebinding refreshes
 * them.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.sound.SoundPoolPlayer;

public class ProfileCard implements MenuCard {

    private Activity activity;
    private final LicenseManager licenseRegistry;
    private SoundPoolPlayer soundPoolPlayer;

    private int order;

    public ProfileCard(Activity activity, int orderResourceId, SoundPoolPlayer soundPoolPlayer) {
        this.activity = activity;
        this.soundPoolPlayer = soundPoolPlayer;
        this.order = activity.getResources().getInteger(orderResourceId);
        this.licenseRegistry = new LicenseManager(activity);
    }

    public static Activity getActivity(ProfileCard card) {
        return card.activity;
    }

    @Override
    public final boolean isRemovable() {
        return true;
    }

    @Override
    public final void bindView(View v) {
        // Looked up before the license check, but only used when the card stays visible.
        View upgradeCardView = v.findViewById(R.id.upgrade_card_view);
        if (licenseRegistry.isUpgraded()) {
            // Hiding the whole card view and returning leaves the count and listener unset for
            // upgraded users. The else branch makes the view visible again if it was hidden by an
            // earlier bind.
            v.setVisibility(View.GONE);
            return;
        } else {
            v.setVisibility(View.VISIBLE);
        }

        TextView remainingToday = v.findViewById(R.id.profile_card_remaining_today_value);
        // A new registry is created on each bind, so the number reflects the count at bind time,
        // not when the card was built.
        LookupTrackingRegistry lookupTrackingRegisrty = new LookupTrackingRegistry(activity);
        long remainingRequests = lookupTrackingRegisrty.getRemainingToday();
        remainingToday.setText(String.valueOf(remainingRequests));

        upgradeCardView.setOnClickListener(new ProfileUpgradeClickListener(this));
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_profile_screen_card;
    }
}
