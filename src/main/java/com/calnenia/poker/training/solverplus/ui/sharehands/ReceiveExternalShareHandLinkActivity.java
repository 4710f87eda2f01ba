/*
 * Entry screen for an incoming shared-hand link. It reads the share id from the link's i query
 * parameter, shows a click-blocking loading overlay, and starts ShareHandFetchThread2 to fetch the
 * hand off the UI thread. The thread reads shareHandService through the static getter, so the
 * service must exist before the thread starts. Results return on the UI thread through runnables
 * that hide the overlay and then either open the hand or show a failure dialog whose retry
 * relaunches this screen.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.util.GenericFailureDialog;
import com.calnenia.poker.training.solverplus.util.AppLog;

import com.calnenia.poker.training.solverplus.sharehands.ShareHandService;

import org.apache.commons.lang3.StringUtils;

public class ReceiveExternalShareHandLinkActivity extends AppCompatActivity {

    private ShareHandService shareHandService;

    public static ShareHandService getShareHandService(ReceiveExternalShareHandLinkActivity activity) {
        return activity.shareHandService;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this, SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT));

        setContentView(R.layout.receive_external_share_hand_link);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(R.string.app_name);

        // Built before the id check and the thread start; the fetch thread reads it through
        // getShareHandService.
        this.shareHandService = new ShareHandService(this);

        Uri data = getIntent().getData();

        AppLog.info("Received external share hand link info with uri: " + data);

        String id = data == null ? null : data.getQueryParameter("i");

        // When this check on the id passes, setup stops with a retry dialog and no fetch thread is
        // started.
        if (StringUtils.isBlank(id)) {
            String errorMessage = "Could not load shared hand. Please try again.";
            new GenericFailureDialog(this, "FAILED TO FETCH HAND", errorMessage, new ShareHandRetryListener(this)).show();
            return;
        }

        // The overlay lookup may return null. When the overlay exists, it gets a no-op click
        // handler and stays visible until a result runnable clears the handler and hides it.
        View fullScreenLoadingNavigationView = findViewById(R.id.full_screen_loading_container);
        if (fullScreenLoadingNavigationView != null) {
            fullScreenLoadingNavigationView.setOnClickListener(new NoOpClickListener(this));
            fullScreenLoadingNavigationView.setVisibility(View.VISIBLE);
        }

        new ShareHandFetchThread2(this, id).start();
    }
}
