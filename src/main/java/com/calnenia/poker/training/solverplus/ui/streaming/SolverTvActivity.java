/*
 * Live stream screen. On create it reads the stored live schedule, and when a valid YouTube stream
 * is scheduled it swaps in the YouTube layout. It then fills in the stream's title, HTML
 * description, channel button and an embedded player page. The activity owns one ScheduleService
 * and one TvScheduleFetcher, built in the constructor and reached by the loader and handler
 * through static accessors. The refresh menu item runs LiveScheduleLoader and then
 * LiveScheduleResultHandler, which calls showLiveSchedule again with whatever schedule the service
 * then holds.
 */
package com.calnenia.poker.training.solverplus.ui.streaming;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import analytics.AnalyticsReporter;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.IoUtil;

import java.io.IOException;
import java.io.InputStream;

import ixlador.LiveSchedule;
import ixlador.ScheduleService;
import ixlador.TvScheduleFetcher;
import ixlador.StreamingPlatform;
import sytetro.StreamUtils;

@SuppressLint("SetJavaScriptEnabled")
public class SolverTvActivity extends BaseNavigationActivity {

	private AnalyticsReporter analyticsReporter;

	@Override
	public int getLayoutResId() {
		return R.layout.solver_tv;
	}

	@Override
	public int getTitleResId() {
		return R.string.solver_tv_title;
	}

	@Override
	public boolean isDrawerEnabled() {
		return true;
	}

	/**
	 * Created once per activity instance. A refresh runs the fetcher, and the handler afterwards
	 * reads the service.
	 */
	private final ScheduleService solverTvLiveScheduleService;
	private final TvScheduleFetcher solverTvLiveRefresher;

	private ViewGroup postflop_tv_platform_container;

	/**
	 * Both collaborators are built with this activity before onCreate has run.
	 */
	public SolverTvActivity() {
		this.solverTvLiveScheduleService = new ScheduleService(this);
		this.solverTvLiveRefresher = new TvScheduleFetcher(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Looked up only after super.onCreate, since the base activity's setup must have run for
		// the view to be found.
		this.postflop_tv_platform_container = (ViewGroup) findViewById(R.id.postflop_tv_platform_container);

		analyticsReporter = new AnalyticsReporter(this);

		LiveSchedule liveSchedule = solverTvLiveScheduleService.getLiveSchedule();
		// A schedule counts as live only when it is non-null and reports itself valid. Otherwise
		// the screen keeps its default layout and nothing plays.
		boolean isLive = (liveSchedule != null && liveSchedule.isValid());
		if (!isLive) {
			AppLog.warn("There are no live streams. Not playing anything.");
			return;
		}

		AppLog.info("A stream was found! Playing now on platform [" + liveSchedule.getStreamingPlatformType() + "]");

		// Only YouTube gets a player layout here. Any other platform is logged as found but leaves
		// the container unchanged.
		if (liveSchedule.getStreamingPlatformType() == StreamingPlatform.YOUTUBE) {
			View youtubeView = getLayoutInflater().inflate(R.layout.solver_tv_youtube, null);

			// The container is emptied before adding the YouTube view, so only one player layout
			// sits in it.
			postflop_tv_platform_container.removeAllViews();
			postflop_tv_platform_container.addView(youtubeView);

			// Must follow addView, because showLiveSchedule finds the title, description, button
			// and web view inside the inflated YouTube layout.
			showLiveSchedule(liveSchedule);
		}
	}

	/**
	 * Fills the YouTube layout from a schedule and is called from onCreate and after a refresh.
	 * When the schedule has no video ID, it only logs and returns without touching any view.
	 */
	public void showLiveSchedule(LiveSchedule liveSchedule) {

		String videoId = liveSchedule.getVideoId();
		if (videoId == null) {
			AppLog.warn("No video ID found for youtube url: [" + liveSchedule.getYoutubeUrl() + "]");
			return;
		}

		TextView titleTextView = (TextView) findViewById(R.id.solver_tv_title);
		titleTextView.setText(liveSchedule.getTitle());

		TextView longDescriptionView = (TextView) findViewById(R.id.solver_tv_long_html_description);
		Spanned htmlText = Html.fromHtml(liveSchedule.getLongHtmlDescription());
		longDescriptionView.setText(htmlText);
		// LinkMovementMethod makes the links in the HTML description tappable.
		longDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());

		findViewById(R.id.solver_tv_text_containers).setVisibility(View.VISIBLE);

		// Open channel button
		View youtubeChannelButton = findViewById(R.id.goto_channel_button);
		// The listener captures this video ID, so a later call installs a new listener for the new
		// ID.
		youtubeChannelButton.setOnClickListener(new YoutubeClickListener(this, videoId));

		// Size the player to a 16:9 area across the screen width
		WebView webView = (WebView) findViewById(R.id.youtube_webview);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		// Dividing by 16 first truncates before scaling. For a 1080-pixel-wide screen, 1080 / 16 =
		// 67, and times 9 gives 603.
		int height = (width / 16) * 9;
		ViewGroup.LayoutParams params = webView.getLayoutParams();
		params.height = height;

		String html_content = null;

		// Load the player page and insert the video ID
		InputStream content = null;
		try {
			content = getResources().openRawResource(R.raw.youtube_player);
			html_content = StreamUtils.readStream(content);
			// The raw player page holds a [REPLACE_ME] placeholder, and every occurrence becomes
			// the video ID.
			html_content = html_content.replace("[REPLACE_ME]", videoId);
		}
		catch (IOException ioe) {
			// A failure to read the bundled page is rethrown unchecked rather than handled here.
			throw new RuntimeException(ioe);
		}
		finally {
			// Runs on both success and failure, closing the raw resource stream.
			IoUtil.closeQuietly(content);
		}

		WebSettings webSettings = webView.getSettings();
		// The embedded player page needs JavaScript; the class-level SuppressLint covers the lint
		// warning for this call.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		webView.loadData(html_content, "text/html", "utf-8");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_menu_refresh) {
			// The fetch runs through runInBackground and then the handler, which redraws only if
			// the service holds a schedule.
			runInBackground(new LiveScheduleLoader(this), new LiveScheduleResultHandler(this));
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.solver_tv_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * analyticsReporter is null until onCreate has run; YoutubeClickListener reaches it through
	 * this accessor.
	 */
	public static AnalyticsReporter getAnalyticsReporter(SolverTvActivity activity) {
		return activity.analyticsReporter;
	}

	public static TvScheduleFetcher getLiveRefresher(SolverTvActivity activity) {
		return activity.solverTvLiveRefresher;
	}

	public static ScheduleService getLiveScheduleService(SolverTvActivity activity) {
		return activity.solverTvLiveScheduleService;
	}

}
