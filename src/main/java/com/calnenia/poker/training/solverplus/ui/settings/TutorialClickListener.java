/*
 * Click handler that builds an ACTION_VIEW intent for the tutorials web page. It starts that
 * intent from the profile activity, so whichever app resolves the link opens it.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class TutorialClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public TutorialClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.poker-trainer.example/tutorials/solver-plus")));
    }
}
