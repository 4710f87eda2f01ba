/*
 * Counts short taps on the About screen's easter-egg view by raising the activity's tap counter
 * and logging the new value. EasterEggLongTapListener needs this counter at three or more before a
 * long press opens the easter-egg screen.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

import com.calnenia.poker.training.solverplus.util.AppLog;

public class EasterEggTapListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    public EasterEggTapListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.setEasterEggTappedCounter(aboutActivity, AboutActivity.getEasterEggTappedCounter(aboutActivity) + 1);
        AppLog.debug(
            "Easter egg easterEggTappedCounter at [" + AboutActivity.getEasterEggTappedCounter(aboutActivity) + "]");
    }
}
