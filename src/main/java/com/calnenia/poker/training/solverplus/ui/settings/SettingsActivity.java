/*
 * Builds the settings screen: onCreate creates a SettingsStore and a WebCacheService, sets each
 * switch from its stored value, then attaches listeners that write changes back through the store.
 * Row clicks go to separate listener classes for managing subscriptions, opening About, clearing
 * the web cache, and the registration and discount-code screens. Listeners reach the two services
 * through the static getters, which return null before onCreate has run.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.os.Bundle;
import android.widget.Switch;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.network.WebCacheService;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.util.SettingsStore;

public class SettingsActivity extends BaseNavigationActivity {

    private SettingsStore settingsRegistry;

    private WebCacheService webServiceCacheService;

    public static final int INITIAL_COUNTER = 0;


    @Override
    public final int getLayoutResId() {
        return R.layout.settings;
    }


    @Override
    public final int getTitleResId() {
        return R.string.settings_title;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsRegistry = new SettingsStore(SettingsActivity.this);

        webServiceCacheService = new WebCacheService(SettingsActivity.this);

        Switch swit = (Switch) findViewById(R.id.settings_switch_card_keyboard_haptic_feedback);
        // The stored state is applied before the listener is attached, so restoring it does not
        // trigger a write back to the store.
        swit.setChecked(settingsRegistry.isCardKeyboardHapticFeedback());
        swit.setOnCheckedChangeListener(new KeyboardHapticCheckedListener(this));

        findViewById(R.id.settings_manage_subscriptions).setOnClickListener(new ManageSubscriptionsClickListener(this));

        findViewById(R.id.settings_about).setOnClickListener(new AboutClickListener(this));

        findViewById(R.id.settings_clear_webcache).setOnClickListener(new SettingsTaskClickListener(this));

        findViewById(R.id.settings_registration).setOnClickListener(new RegistrationBackdoorListener(SettingsActivity.this));

        findViewById(R.id.settings_discount_code).setOnClickListener(new DiscountCodeBackdoorListener(SettingsActivity.this));

        {
            Switch tvNotificationSwitch = (Switch) findViewById(R.id.settings_switch_postflop_tv_notifications);

            // As with the haptic switch, the checked state is set first so the listener attached
            // next sees only user toggles.
            tvNotificationSwitch.setChecked(settingsRegistry.isSolverTvNotificationsEnabled());

            tvNotificationSwitch.setOnCheckedChangeListener(new TvNotificationsCheckedListener(SettingsActivity.this));
        }

        {
            // This switch reflects and writes the show-tutorial flag.
            Switch solverTutorialSwitch = (Switch) findViewById(R.id.settings_switch_refer_friend);

            solverTutorialSwitch.setChecked(settingsRegistry.isShowTutorialEnabled());

            solverTutorialSwitch.setOnCheckedChangeListener(new ShowTutorialCheckedListener(SettingsActivity.this));
        }
    }

    /**
     * Static accessors used by the listener classes. Both return null until onCreate has assigned
     * the fields.
     */
    public static SettingsStore getSettingsRegistry(SettingsActivity activity) {
        return activity.settingsRegistry;
    }

    public static WebCacheService getWebServiceCacheService(SettingsActivity activity) {
        return activity.webServiceCacheService;
    }
}
