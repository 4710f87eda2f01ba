/*
 * Renders the featured banner card, the one renderer among those alongside it that returns true
 * from fullRowCard, so it can span a whole row. It sets the icon, title and blurb from resource
 * ids, shows or removes the try-me-now blurb according to a flag, and starts the given activity
 * class when tapped. The order comes from an integer resource read in the constructor.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

public class MainMenuFeaturedBannerCardRenderer implements MenuCardRenderer {

    private Activity activity;
    private final int iconResourceId;
    private final int titleResourceId;
    private final int blurbResourceId;
    private Class activityClazz;
    private int order;
    private boolean showTryMeNow;

    public MainMenuFeaturedBannerCardRenderer(Activity activity,
                                              int iconResourceId,
                                              int titleResourceId,
                                              int blurbResourceId,
                                              Class activityClazz,
                                              int orderResourceId,
                                              boolean showTryMeNow) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.blurbResourceId = blurbResourceId;
        this.activityClazz = activityClazz;
        this.showTryMeNow = showTryMeNow;
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void render(View v) {
        ImageView iconImageView = (ImageView) v.findViewById(R.id.iconResourceId);
        iconImageView.setImageResource(iconResourceId);
        View tryMeNowBlurb = v.findViewById(R.id.try_me_now_blurb);
        // GONE rather than INVISIBLE, so a hidden blurb takes no space in the layout. Both cases
        // are set explicitly, so a view drawn before never keeps its earlier visibility.
        if (showTryMeNow) {
            tryMeNowBlurb.setVisibility(View.VISIBLE);
        } else {
            tryMeNowBlurb.setVisibility(View.GONE);
        }
        TextView titleTextView = (TextView) v.findViewById(R.id.titleResourceId);
        titleTextView.setText(titleResourceId);
        TextView blurbTextView = (TextView) v.findViewById(R.id.blurbResourceId);
        blurbTextView.setText(blurbResourceId);
        // Reassigns the parameter to the card_view child. From here on, v no longer refers to the
        // root view passed in, so any code added below that needs the root must capture it before
        // this line.
        v = v.findViewById(R.id.card_view);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, activityClazz));
            }
        });
    }

    @Override
    public boolean fullRowCard() {
        return true;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_featured_banner_screen_card;
    }

}
