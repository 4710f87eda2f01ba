/*
 * Background step of the community screen. It builds a CommunityFetcher on the activity and
 * returns all community links for the result handler to render.
 */
package com.calnenia.poker.training.solverplus.ui.social;

import tasks.BackgroundTask;
import social.community.CommunityFetcher;

public class SocialCommunityLoader implements BackgroundTask {

	final SocialCommunityMainActivity activity;

	public SocialCommunityLoader(SocialCommunityMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object doInBackground() {
		// A new fetcher is made on each run, including runs started by the retry action.
		CommunityFetcher socialCommunityService = new CommunityFetcher(activity);
		return socialCommunityService.getAll();
	}

}
