/*
 * Menu card with an icon and a title that either launches a target activity or, when disabled, is
 * dimmed and only shows a "Coming Soon" toast. The enabled flag, fixed at construction, picks the
 * listener in bindView. Both listeners read the activity and class back through the static
 * getters.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

public class LaunchableMenuCard implements MenuCard {

    private Activity activity;
    private final int iconResourceId;
    private final int titleResourceId;
    private Class activityClazz;
    /**
     * Set once in the constructor; bindView decides the card's opacity and click behaviour from
     * it.
     */
    private boolean enabled;

    private int order;

    public LaunchableMenuCard(Activity activity, int iconResourceId, int titleResourceId, Class activityClazz, int orderResourceId, boolean enabled) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.activityClazz = activityClazz;
        this.enabled = enabled;
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    public static Activity getActivity(LaunchableMenuCard card) {
        return card.activity;
    }

    public static Class getActivityClazz(LaunchableMenuCard card) {
        return card.activityClazz;
    }

    @Override
    public final boolean isRemovable() {
        return false;
    }

    @Override
    public final void bindView(View v) {
        ImageView iconImageView = v.findViewById(R.id.iconResourceId);
        iconImageView.setImageResource(iconResourceId);

        TextView title = v.findViewById(R.id.titleResourceId);
        title.setText(titleResourceId);

        View cardView = v.findViewById(R.id.card_view);
        // Both branches set the alpha and the listener, so binding the same view again with a card
        // in the other state leaves no earlier opacity or handler behind.
        if (enabled) {
            cardView.setAlpha(1.0f);
            cardView.setOnClickListener(new LaunchActivityClickListener(this));
        } else {
            // An opacity of 0.55 dims the disabled card while it stays tappable.
            cardView.setAlpha(0.55f);
            cardView.setOnClickListener(new ComingSoonClickListener(this));
        }
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.choose_gto_spot_format_screen_card;
    }
}
