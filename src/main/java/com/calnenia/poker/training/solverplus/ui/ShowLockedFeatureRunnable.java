/*
 * Posted by BackgroundWorkThread on the UI thread after a LicenseCheckException. It fills
 * feature_locked_container with the activity's locked title and blurb, wires the more-information
 * button to UpgradeInfoClickListener and shows the panel.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

//************************************************
// Show some UI when a feature is locked by the license check.
//************************************************
public class ShowLockedFeatureRunnable implements Runnable {

    final BackgroundWorkThread thread;

    public ShowLockedFeatureRunnable(BackgroundWorkThread backgroundWorkThread) {
        this.thread = backgroundWorkThread;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup = thread.activity.findViewById(R.id.feature_locked_container);
        // Screens without the container skip the panel, but the overlay is still hidden below.
        if (viewGroup != null) {
            ((TextView) viewGroup.findViewById(R.id.feature_locked_title)).setText(thread.activity.getFeatureLockedTitle());
            ((TextView) viewGroup.findViewById(R.id.feature_locked_blurb)).setText(thread.activity.getFeatureLockedBlurb());
            // The button is looked up on the whole activity, not inside viewGroup.
            thread.activity.findViewById(R.id.more_information_button).setOnClickListener(new UpgradeInfoClickListener(this));
            viewGroup.setVisibility(View.VISIBLE);
        }
        // Unlike PostResultRunnable, this does not wait on a uiWork result: the overlay is hidden
        // whenever showProgressBar is set.
        if (thread.showProgressBar) {
            thread.activity.hideFullScreenLoading();
        }
    }

}
