/*
 * UI-thread step posted when the shared-hand fetch throws a NetworkException. It hides the loading
 * overlay and removes its click handler, then shows a failure dialog with the incompatible-version
 * message.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.util.GenericFailureDialog;

public class IncompatibleVersionRunnable implements Runnable {

    final ShareHandFetchThread2 thread;

    public IncompatibleVersionRunnable(ShareHandFetchThread2 thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        View fullScreenLoadingNavigationView = thread.activity.findViewById(R.id.full_screen_loading_container);
        if (fullScreenLoadingNavigationView != null) {
            // Dropping the click handler first means the hidden overlay no longer holds the no-op
            // listener set during loading.
            fullScreenLoadingNavigationView.setOnClickListener(null);
            fullScreenLoadingNavigationView.setVisibility(View.GONE);
        }

        String msg = thread.activity.getString(R.string.error_message_incompatible_version);
        // The dialog's retry callback relaunches the link activity with the same intent, and so
        // with the same share id.
        new GenericFailureDialog(thread.activity, "FAILED TO FETCH HAND", msg, new ShareHandRetryListener(thread.activity)).show();
    }
}
