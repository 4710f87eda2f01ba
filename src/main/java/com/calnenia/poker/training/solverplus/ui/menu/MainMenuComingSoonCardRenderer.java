/*
 * Renders a placeholder main-menu card. A fixed coming-soon icon is always shown, the title and
 * blurb come from resource ids, and the card is dimmed to half opacity. A tap only shows a short
 * "Coming Soon." toast, and no activity is launched. The order comes from an integer resource
 * resolved in the constructor.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnenia.poker.training.solverplus.R;

public class MainMenuComingSoonCardRenderer implements MenuCardRenderer {

    private Activity activity;
    private final int titleResourceId;
    private final int blurbResourceId;
    private int order;

    /**
     * Unlike the other main-menu renderers, this one takes no icon id and no target class, because
     * the icon is fixed and a tap starts nothing.
     */
    public MainMenuComingSoonCardRenderer(Activity activity,
                                int titleResourceId,
                                int blurbResourceId,
                                int orderResourceId) {
        this.activity = activity;
        this.titleResourceId = titleResourceId;
        this.blurbResourceId = blurbResourceId;
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void render(View v) {
        ImageView iconImageView = (ImageView) v.findViewById(R.id.iconResourceId);
        iconImageView.setImageResource(R.drawable.ic_coming_soon);
        TextView titleTextView = (TextView) v.findViewById(R.id.titleResourceId);
        titleTextView.setText(titleResourceId);
        TextView blurbTextView = (TextView) v.findViewById(R.id.blurbResourceId);
        blurbTextView.setText(blurbResourceId);
        View cardView = v.findViewById(R.id.card_view);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(activity, "Coming Soon.", Toast.LENGTH_SHORT).show();
            }
        });
        // The alpha changes only the look of the card view, so the toast still fires on the dimmed
        // card. At 0.5 it is slightly dimmer than the 0.55 used for disabled spot-format cards.
        cardView.setAlpha(0.5f);
    }

    @Override
    public boolean fullRowCard() {
        return false;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_coming_soon_screen_card;
    }

}
