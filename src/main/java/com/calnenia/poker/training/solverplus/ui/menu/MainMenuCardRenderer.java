/*
 * Binds a standard main-menu card. The icon, title and blurb come from resource ids given at
 * construction, and tapping the card starts the given activity class through an explicit Intent.
 * Its place among the menu cards is an integer resource resolved once in the constructor, and it
 * takes a single slot rather than a full row.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

public class MainMenuCardRenderer implements MenuCardRenderer {

    private Activity activity;
    private final int iconResourceId;
    private final int titleResourceId;
    private final int blurbResourceId;
    private Class activityClazz;
    private int order;

    /**
     * Only orderResourceId is resolved at once. The icon, title and blurb ids are applied in
     * render, so a bad one there fails only when the card is drawn.
     */
    public MainMenuCardRenderer(Activity activity,
                                int iconResourceId,
                                int titleResourceId,
                                int blurbResourceId,
                                Class activityClazz,
                                int orderResourceId) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.blurbResourceId = blurbResourceId;
        this.activityClazz = activityClazz;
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
        TextView titleTextView = (TextView) v.findViewById(R.id.titleResourceId);
        titleTextView.setText(titleResourceId);
        TextView blurbTextView = (TextView) v.findViewById(R.id.blurbResourceId);
        blurbTextView.setText(blurbResourceId);
        // The listener goes on the card_view child, not on v, so only taps inside that view start
        // the activity.
        v.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, activityClazz));
            }
        });
    }

    @Override
    public boolean fullRowCard() {
        return false;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_screen_card;
    }

}
