/*
 * Opens the live video from the channel button. It records the click with analytics, then tries
 * the vnd.youtube URI for an app that handles it. When no activity can handle that scheme, it
 * falls back to the web watch URL.
 */
package com.calnenia.poker.training.solverplus.ui.streaming;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class YoutubeClickListener implements View.OnClickListener {

	final SolverTvActivity activity;
	final String videoId;

	public YoutubeClickListener(SolverTvActivity activity, String videoId) {
		this.activity = activity;
		this.videoId = videoId;
	}

	@Override
	public void onClick(View v) {
		SolverTvActivity.getAnalyticsReporter(activity).trackChannelButtonClick();
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
			activity.startActivity(intent);
		}
		catch (ActivityNotFoundException ex) {
			// Only ActivityNotFoundException leads to this browser fallback.
			Uri uri = Uri.parse("http://www.youtube.com/watch?v=" + videoId);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}

	}
}
