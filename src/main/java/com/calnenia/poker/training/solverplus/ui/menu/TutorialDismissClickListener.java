/*
 * Dismisses the tutorial card. It stores the dismissal time, counts dismissals, and turns the
 * tutorial setting off from the third dismissal on. Only after both commits does it tell the
 * card's close listener it is done.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.content.SharedPreferences;
import android.view.View;

import com.calnenia.poker.training.solverplus.util.SettingsStore;

public class TutorialDismissClickListener implements View.OnClickListener {

    final ReferFriendCard card;

    public TutorialDismissClickListener(ReferFriendCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = ReferFriendCard.getLicenseRegistry(card).getPreferences().edit();
        editor.putLong("SHOW_TUTORIAL_LAST_DISMISSED", System.currentTimeMillis());
        editor.commit();

        SettingsStore settingsStore = ReferFriendCard.getSettingsRegistry(card);
        int closedCount = settingsStore.getPreferences().getInt("SHOW_TUTORIAL_CLOSED_COUNT", 0);
        closedCount++;

        // A missing count reads as 0, so the first dismissal stores 1 and the third stores 3,
        // which is the first to turn the setting off.
        if (closedCount >= 3) {
            // set the registered preference to false
            settingsStore.setShowTutorialEnabled(false);
        }

        SharedPreferences.Editor tutorialPrefs = settingsStore.getPreferences().edit();
        tutorialPrefs.putInt("SHOW_TUTORIAL_CLOSED_COUNT", closedCount);
        tutorialPrefs.commit();

        ReferFriendCard.getCloseListener(card).onDone();
    }
}
