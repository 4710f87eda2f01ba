/*
 * Opens a community link when its row is tapped. Facebook links go through AppUrlOpener with both
 * an installed-app URL and a not-installed URL. Every other type starts a view intent on the
 * not-installed URL alone, so whichever app handles that URL opens it.
 */
package com.calnenia.poker.training.solverplus.ui.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnenia.poker.training.solverplus.util.AppUrlOpener;

import social.community.CommunityLink;

public class SocialCommunityClickListener implements View.OnClickListener {

	final SocialCommunityMainActivity activity;
	final CommunityLink socialCommunity;

	public SocialCommunityClickListener(SocialCommunityMainActivity activity, CommunityLink socialCommunity) {
		this.activity = activity;
		this.socialCommunity = socialCommunity;
	}

	@Override
	public void onClick(View v) {
		switch (socialCommunity.getType()) {
		case FACEBOOK:
			AppUrlOpener.open(activity, socialCommunity.getAppInstalledUrl(), socialCommunity.getAppNotInstalledUrl());
			break;
		default:
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(socialCommunity.getAppNotInstalledUrl()));
			activity.startActivity(intent);
		}
	}

}
