/*
 * Renders a menu card whose only behaviour is a click listener that calls the service's
 * openGtoRangesPlus. Its text and images come wholly from its layout, since render sets none of
 * them. The order is read from an integer resource at construction, and the card never spans a
 * full row.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.CrossPromotionService;

public class CrossPromoteGtoRangesPlusMenuCardRenderer implements MenuCardRenderer {

    private final Activity activity;
    private final int order;
    private final CrossPromotionService crossPromotionService;

    /**
     * Builds its own CrossPromotionService from the activity and resolves the order resource here,
     * so an invalid order id fails at construction rather than at render.
     */
    public CrossPromoteGtoRangesPlusMenuCardRenderer(Activity activity,
                                                     int orderResourceId) {
        this.activity = activity;
        this.order = activity.getResources().getInteger(orderResourceId);
        crossPromotionService = new CrossPromotionService(activity);
    }

    @Override
    public void render(View v) {
        v.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crossPromotionService.openGtoRangesPlus();
            }
        });
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public boolean fullRowCard() {
        return false;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_cross_promote_gtoranges_plus_screen_card;
    }
}
