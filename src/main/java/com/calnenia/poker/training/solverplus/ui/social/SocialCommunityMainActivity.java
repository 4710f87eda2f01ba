/*
 * Community screen whose layout, title and drawer setting come from these overrides to the base
 * navigation activity. onCreate starts the load-and-render cycle by pairing a
 * SocialCommunityLoader with a SocialCommunityResultHandler.
 */
package com.calnenia.poker.training.solverplus.ui.social;

import android.os.Bundle;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;

public class SocialCommunityMainActivity extends BaseNavigationActivity {

	public static final int DEFAULT_INDEX = 0;

	@Override
	public boolean isDrawerEnabled() {
		return true;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.social_community_main;
	}

	@Override
	public int getTitleResId() {
		return R.string.social_community_main_title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, because the handler later looks up the items list in this
		// activity's views.
		this.runInBackground(new SocialCommunityLoader(this), new SocialCommunityResultHandler(this));
	}

}
