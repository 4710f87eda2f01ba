/*
 * Handles long presses on the About screen's easter-egg view. Each press raises the activity's
 * long-tap counter and logs the new value. Once at least three short taps and two long taps have
 * been counted, it opens EasterEggActivity.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.Intent;
import android.view.View;

import com.calnenia.poker.training.solverplus.util.AppLog;

public class EasterEggLongTapListener implements View.OnLongClickListener {
    final AboutActivity aboutActivity;

    public EasterEggLongTapListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        AboutActivity.setEasterEggLongTappedCounter(aboutActivity, AboutActivity.getEasterEggLongTappedCounter(aboutActivity) + 1);
        AppLog.debug("Easter egg easterEggLongTappedCounter count at [" + AboutActivity.getEasterEggLongTappedCounter(
            aboutActivity) + "]");

        // The order of taps doesn't matter, and neither counter is reset after opening, so every
        // later long press opens the screen again. Returning true consumes the long press, and
        // false leaves it unhandled.
        if (AboutActivity.getEasterEggTappedCounter(aboutActivity) >= 3 && AboutActivity.getEasterEggLongTappedCounter(
            aboutActivity) >= 2) {
            aboutActivity.startActivity(new Intent(aboutActivity, EasterEggActivity.class));

            return true;
        } else {
            return false;
        }
    }
}
