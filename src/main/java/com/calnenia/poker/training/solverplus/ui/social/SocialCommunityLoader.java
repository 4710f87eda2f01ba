package com.calnenia.poker.training.solverplus.ui.social;

import background.BackgroundTask;
import social.SocialCommunityService;

public class SocialCommunityLoader implements BackgroundTask {

	final SocialCommunityMainActivity activity;

	public SocialCommunityLoader(SocialCommunityMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object load() {
		SocialCommunityService socialCommunityService = new SocialCommunityService(activity);
		return socialCommunityService.getAll();
	}

}
