/*
 * Menu card that shows an icon, a title and a blurb from resource ids, can show a "try me now"
 * badge, and opens a given activity class when tapped. The constructor reads the sort position
 * once from an integer resource. bindView fills a view inflated from getLayoutResourceId and
 * attaches a LaunchActivityFeaturedListener, which reads the activity and target class back
 * through the static getters.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

public class FeaturedBannerCard implements MenuCard {

    private Activity activity;
    private final int iconResourceId;
    private final int titleResourceId;
    private final int blurbResourceId;
    /**
     * Target activity class that the click listener puts into an explicit Intent when the card is
     * tapped.
     */
    private Class activityClazz;
    private boolean showTryMeNow;

    private int order;

    public FeaturedBannerCard(Activity activity, int iconResourceId, int titleResourceId, int blurbResourceId, Class activityClazz, int orderResourceId, boolean showTryMeNow) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.blurbResourceId = blurbResourceId;
        this.activityClazz = activityClazz;
        this.showTryMeNow = showTryMeNow;
        // The activity must be non-null here. getInteger throws Resources.NotFoundException if the
        // id has no integer resource, so construction fails rather than falling back to a default
        // order.
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    public static Activity getActivity(FeaturedBannerCard card) {
        return card.activity;
    }

    public static Class getActivityClazz(FeaturedBannerCard card) {
        return card.activityClazz;
    }

    @Override
    public final boolean isRemovable() {
        return true;
    }

    @Override
    public final void bindView(View v) {
        ImageView iconImageView = v.findViewById(R.id.iconResourceId);
        iconImageView.setImageResource(iconResourceId);

        View tryMeNow = v.findViewById(R.id.try_me_now_blurb);
        if (showTryMeNow) {
            tryMeNow.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also removes the badge's space from the layout.
            tryMeNow.setVisibility(View.GONE);
        }

        // display title
        TextView title = v.findViewById(R.id.titleResourceId);
        title.setText(titleResourceId);

        // display blurb
        TextView blurb = v.findViewById(R.id.blurbResourceId);
        blurb.setText(blurbResourceId);

        View cardView = v.findViewById(R.id.card_view);
        cardView.setOnClickListener(new LaunchActivityFeaturedListener(this));
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_featured_banner_screen_card;
    }
}
