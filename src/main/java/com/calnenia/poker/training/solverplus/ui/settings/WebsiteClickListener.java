/*
 * Click handler that opens the product website by starting an ACTION_VIEW intent for its address
 * from the profile activity.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class WebsiteClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public WebsiteClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.poker-trainer.example")));
    }
}
