/*
 * Fills the combo grid of an EqEvDisplayActivity page with every hole-card combo of one starting
 * hand when that hand is clicked. It picks a grid layout by the hand's combo count, then for each
 * combo index fills a card label using the activity's id tables. If the map holds a ComboPoint for
 * that combo, it colours the cell by the combo's EV relative to the range maximum and shows the EV
 * value. The finished layout replaces whatever the grid container held before.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.ExpectedValue;
import com.calnenia.poker.training.solverplus.lookup.eqev.ComboPoint;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.ui.util.PercentColors;
import com.calnenia.poker.training.solverplus.ui.views.ColorSegment;
import com.calnenia.poker.training.solverplus.ui.views.RangeCellPercentageBackground;

import java.util.List;
import java.util.Map;

public class RangeSplitGridClickListener implements View.OnClickListener {

    final EqEvDisplayActivity activity;
    final ViewGroup pageView;
    final StartingHand startingHand;
    /**
     * Raw map from HoleCards to ComboPoint; lookups rely on HoleCards equality, and combos with no
     * entry keep the default background and get no value label.
     */
    final Map holeCardToPoints;
    final float maxRangeHandEvValue;

    public RangeSplitGridClickListener(EqEvDisplayActivity activity, ViewGroup pageView, StartingHand startingHand, Map holeCardToPoints, float maxRangeHandEvValue) {
        this.activity = activity;
        this.pageView = pageView;
        this.startingHand = startingHand;
        this.holeCardToPoints = holeCardToPoints;
        this.maxRangeHandEvValue = maxRangeHandEvValue;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup gridContainer = (ViewGroup) pageView.findViewById(R.id.range_split_combos_grid_container);
        // Clearing first means each click replaces the previous hand's grid.
        gridContainer.removeAllViews();

        final int comboCount = startingHand.getComboCount();

        // The layout table must hold an entry for this combo count, and the id tables used below
        // must cover every index of getAllCombos.
        Integer layoutId = (Integer) EqEvDisplayActivity.getComboLayoutIds().get(comboCount);
        Integer id = layoutId;
        View hiddenLayout = activity.getLayoutInflater().inflate(id, null);

        final List<HoleCards> allCombos = startingHand.getAllCombos();
        for (int index = 0; index < allCombos.size(); index++) {
            HoleCards holeCards = allCombos.get(index);

            // Put Combo Layout Here
            ViewGroup holeCardLayoutContainer = (ViewGroup) hiddenLayout.findViewById((Integer) EqEvDisplayActivity.getHoleCardContainerIds().get(index));
            holeCardLayoutContainer.removeAllViews();
            // The hole-card label is inflated unattached and is added to its container only after
            // the cell is done, at the end of the loop body.
            View holeCardEmbedded = activity.getLayoutInflater().inflate(R.layout.range_split_combos_grid_label_holecard, null);

            ((TextView) holeCardEmbedded.findViewById(R.id.hole_card_digit_1)).setText(holeCards.getCard1().getDigit().getLabel());
            ((TextView) holeCardEmbedded.findViewById(R.id.hole_card_digit_2)).setText(holeCards.getCard2().getDigit().getLabel());

            ((ImageView) holeCardEmbedded.findViewById(R.id.hole_card_suit_1)).setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), holeCards.getCard1().getSuit().getImageResourceId()));
            ((ImageView) holeCardEmbedded.findViewById(R.id.hole_card_suit_2)).setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), holeCards.getCard2().getSuit().getImageResourceId()));

            // Populate Cell Background Here

            RangeCellPercentageBackground cell = (RangeCellPercentageBackground) hiddenLayout.findViewById((Integer) EqEvDisplayActivity.getCellBackgroundIds().get(index));
            ViewGroup cellParent = (ViewGroup) cell.getParent();

            // Each cell starts from the default background with full fill before any EV colour is
            // added, so combos without a point show only the default background.
            cellParent.setBackgroundResource(R.color.eq_ev_display_combo_grid_background_default);
            cell.setGuarantee100PercentFill(true);

            ComboPoint comboPoint = (ComboPoint) holeCardToPoints.get(holeCards);
            if (comboPoint != null) {
                // Example: an EV of 2.5 with a range maximum of 5 gives 0.5, which percentToColor
                // turns into the cell colour; the ratio assumes a nonzero maximum.
                float percentValue = comboPoint.getEv() / (float) maxRangeHandEvValue;
                int backgroundColor = PercentColors.percentToColor(percentValue);
                cell.addItem(new ColorSegment(1f, 1f, Integer.valueOf(backgroundColor)));

                ViewGroup actionLabelParent = (ViewGroup) hiddenLayout.findViewById((Integer) EqEvDisplayActivity.getActionLabelContainerIds().get(index));
                // Any existing label in this combo's slot is removed before the new value label is
                // added.
                actionLabelParent.removeAllViews();

                View actionLabelLayout = activity.getLayoutInflater().inflate(R.layout.range_split_combos_grid_label_value, null);
                actionLabelLayout.setBackgroundResource(R.color.transparent);

                ((TextView) actionLabelLayout.findViewById(R.id.action_label)).setText(new ExpectedValue(comboPoint.getEv()).getValue().toPlainString());

                actionLabelParent.addView(actionLabelLayout);
            }

            // Place it back inside the proper container
            holeCardLayoutContainer.addView(holeCardEmbedded);
        }

        // The grid layout is attached only after every combo has been filled in.
        gridContainer.addView(hiddenLayout);
    }

}
