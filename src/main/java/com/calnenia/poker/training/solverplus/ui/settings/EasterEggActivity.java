/*
 * Hosts the hidden easter-egg screen that the About screen's tap sequence opens. onCreate creates
 * a NotificationService, then attaches one listener per button: reset lookups, fire the
 * heavy-discounts notification, revoke the upgrade and unlock the upgrade. The last three
 * listeners are also given their own button view to anchor feedback on. The notification listener
 * reaches the service through the static getNotificationService accessor, so the service has to be
 * created before any button can be used.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;

import com.calnenia.poker.training.solverplus.notifications.NotificationService;

public class EasterEggActivity extends BaseNavigationActivity {
    public static final int INITIAL_COUNTER = 0;

    private NotificationService notificationService;

    @Override
    public final int getLayoutResId() {
        return R.layout.easter_egg;
    }

    @Override
    public final String getTitleText() {
        return "Easter Egg";
    }

    @Override
    public final int getTitleResId() {
        return R.string.menu_settings;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the listeners are attached, because NotifyHeavyDiscountsClickListener
        // reads it on every click.
        notificationService = new NotificationService(EasterEggActivity.this);

        findViewById(R.id.easter_egg_reset_lookups).setOnClickListener(new ResetLookupsClickListener(
            EasterEggActivity.this));

        View notifyHeavyDiscountsButton = findViewById(R.id.easter_egg_notifications_heavy_discounts);
        notifyHeavyDiscountsButton.setOnClickListener(new NotifyHeavyDiscountsClickListener(EasterEggActivity.this,
            notifyHeavyDiscountsButton));

        View revokeUpgradeButton = findViewById(R.id.easter_egg_revoke_upgrade);
        revokeUpgradeButton.setOnClickListener(new RevokeUpgradeClickListener(
            EasterEggActivity.this, revokeUpgradeButton));

        View easterEggUnlockButton = findViewById(R.id.easter_egg_unlock_upgrade);
        easterEggUnlockButton.setOnClickListener(new EasterEggUnlockClickListener(EasterEggActivity.this,
            easterEggUnlockButton));
    }

    public static NotificationService getNotificationService(EasterEggActivity activity) {
        return activity.notificationService;
    }
}
