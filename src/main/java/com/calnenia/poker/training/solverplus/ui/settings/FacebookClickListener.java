/*
 * Click handler that opens the app's social page through SocialLinkOpener. It passes an
 * app-specific page link as the first address and a plain web address as the second.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class FacebookClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public FacebookClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        com.calnenia.poker.training.solverplus.util.AppUrlOpener.open(activity,
                "fb://page/000000000000000",
                "https://www.facebook.com/pokertrainer");
    }
}
