/*
 * Fills one menu card with an icon and a title taken from resource ids and wires its tap. An
 * enabled card is fully opaque and starts the given activity class. A disabled card is dimmed to
 * 0.55 opacity and shows a short "Coming Soon" toast instead. The display order comes from an
 * integer resource read once in the constructor, and the card never spans a full row.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnenia.poker.training.solverplus.R;

public class ChooseGtoSpotFormatCardRenderer implements MenuCardRenderer {

    private Activity activity;
    private final int iconResourceId;
    private final int titleResourceId;
    private Class activityClazz;
    private int order;
    private boolean enabled;

    /**
     * orderResourceId is resolved right away through the activity's resources, so it must name an
     * integer resource or construction throws. The icon and title ids are not used until render.
     */
    public ChooseGtoSpotFormatCardRenderer(Activity activity,
                                           int iconResourceId,
                                           int titleResourceId,
                                           Class activityClazz,
                                           int orderResourceId,
                                           boolean enabled) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.activityClazz = activityClazz;
        this.enabled = enabled;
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

        View cardView = v.findViewById(R.id.card_view);

        // Both branches set the alpha and a click listener, so drawing onto a view last used for
        // the other state leaves neither value stale.
        if (enabled) {
            cardView.setAlpha(1.0f);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, activityClazz));
                }
            });
        } else {
            cardView.setAlpha(0.55f);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(activity, "Coming Soon", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public boolean fullRowCard() {
        return false;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.choose_gto_spot_format_screen_card;
    }

}
