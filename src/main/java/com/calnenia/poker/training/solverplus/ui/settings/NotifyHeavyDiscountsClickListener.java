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
        EasterEggActivity.getNotificationService(easterEggActivity).notifyHeavyDiscounts();

        e4.k_2.e("Notified Heavy Discounts", -1, heavyDiscountsButton).f();
    }
}
