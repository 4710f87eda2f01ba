/*
 * Renders the fetched community links into the screen's list, or shows a no-connection view with a
 * retry action when the result is null. Each link becomes an inflated row. Its tint, icon,
 * optional blurb and title come from the link and its type, and tapping the row opens the link.
 */
package com.calnenia.poker.training.solverplus.ui.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tasks.ResultCallback;

import com.calnenia.poker.training.solverplus.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import social.community.CommunityLink;

public class SocialCommunityResultHandler implements ResultCallback {

	final SocialCommunityMainActivity activity;

	public SocialCommunityResultHandler(SocialCommunityMainActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onResult(Object object) {
		// The loader hands back the fetcher's list as a plain Object, hence the unchecked cast. A
		// null list is treated as no connection.
		List<CommunityLink> items = (List<CommunityLink>) object;

		if (items == null) {
			activity.showNoConnection(new SocialCommunityRetryAction(this));
		}
		else {
			SocialCommunityMainActivity activity2 = this.activity;
			ViewGroup itemsList = (ViewGroup) activity2.findViewById(R.id.social_community_items_list);
			// Clearing first means a repeated run, such as one started by retry, replaces the rows
			// instead of appending duplicates.
			itemsList.removeAllViews();

			for (final CommunityLink socialCommunity : items) {
				View view = activity2.getLayoutInflater().inflate(R.layout.social_community_main_row, null);

				View iconContainer = view.findViewById(R.id.icon_container);
				// The container is tinted with the color of the link's type, and the icon drawn
				// over it is tinted white.
				iconContainer.setBackgroundTintList(
						activity2.getResources().getColorStateList(socialCommunity.getType().getColorResourceId()));

				ImageView icon = (ImageView) view.findViewById(R.id.icon);
				icon.setImageResource(socialCommunity.getType().getIconResourceId());
				icon.setImageTintList(activity2.getResources().getColorStateList(R.color.white));

				TextView blurb = (TextView) view.findViewById(R.id.blurb);

				// Blank covers null, empty and whitespace-only text. In those cases the blurb view
				// is hidden rather than left as an empty line.
				if (StringUtils.isBlank(socialCommunity.getBlurb()))
					blurb.setVisibility(View.GONE);
				else {
					blurb.setText(socialCommunity.getBlurb());
					blurb.setVisibility(View.VISIBLE);
				}

				TextView title = (TextView) view.findViewById(R.id.title);
				title.setText(socialCommunity.getTitle());

				// Each row gets its own listener bound to the link it shows.
				view.setOnClickListener(new SocialCommunityClickListener(activity2, socialCommunity));

				itemsList.addView(view);
			}
		}

		return true;
	}

}
