/*
 * Fires the heavy-discounts notification through the NotificationService owned by
 * EasterEggActivity, then confirms with a short Snackbar. The Snackbar is anchored on the button
 * view passed in at construction, which EasterEggActivity sets to the same button this listener is
 * attached to.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class NotifyHeavyDiscountsClickListener implements View.OnClickListener {
    final EasterEggActivity easterEggActivity;
    final View heavyDiscountsButton;

    public NotifyHeavyDiscountsClickListener(EasterEggActivity easterEggActivity, View heavyDiscountsButton) {
        this.easterEggActivity = easterEggActivity;
        this.heavyDiscountsButton = heavyDiscountsButton;
    }

    @Override
    public final void onClick(View view) {
        EasterEggActivity.getNotificationService(easterEggActivity).fireHeavyDiscountsNotification();

        com.google.android.material.snackbar.Snackbar.make(heavyDiscountsButton, "Notified Heavy Discounts", com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }
}
