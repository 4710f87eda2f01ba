/*
 * Retry action handed to the no-connection view. When invoked, it starts a new load on the
 * handler's activity with a fresh loader and result handler, repeating the cycle begun in
 * onCreate.
 */
package com.calnenia.poker.training.solverplus.ui.social;

import com.calnenia.poker.training.solverplus.util.Callback;

public class SocialCommunityRetryAction implements Callback {

	final SocialCommunityResultHandler handler;

	public SocialCommunityRetryAction(SocialCommunityResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDone() {
		SocialCommunityMainActivity activity = this.handler.activity;
		activity.runInBackground(new SocialCommunityLoader(activity), new SocialCommunityResultHandler(activity));
	}

}
