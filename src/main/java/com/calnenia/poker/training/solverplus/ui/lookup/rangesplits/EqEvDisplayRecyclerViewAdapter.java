/*
 * Feeds a RecyclerView that lists EqEvPoint hand combos for two players side by side, the
 * in-position (IP) points in one column and the out-of-position (OOP) points in the other, each
 * sorted by descending EV. Position 0 is a filter row of radio buttons: an ALL option plus one
 * button per page action result. Every later row pairs the n-th IP point with the n-th OOP point
 * and blanks a column once its list runs out. Checking a filter button does not change this
 * adapter; its listener passes the chosen points and pies, along with the full sets, to the
 * activity's renderPage. The constructor fixes the sorted arrays and the row count once.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvForActionResult;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvForActionResultPage;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvPie;
import com.calnenia.poker.training.solverplus.lookup.eqev.EqEvPoint;
import com.calnenia.poker.training.solverplus.renderer.CardRenderer;
import com.calnenia.poker.training.solverplus.spots.PlayerActionType;
import com.calnenia.poker.training.solverplus.spots.PlayerLabel;
import com.calnenia.poker.training.solverplus.spots.PositionType;
import com.calnenia.poker.training.solverplus.spots.Stacksize;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EqEvDisplayRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * selectedFilterIndex picks which button starts checked: 0 for ALL, or i for the i-th entry of
     * actionResultsForPage. ipCombos and oopCombos feed the combo-count labels of the filter row.
     */
    public EqEvDisplayRecyclerViewAdapter(EqEvDisplayActivity activity, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints
            , String ipTitle, String oopTitle, List<EqEvComboCount> thisComboCounts, PlayerLabel oop, PlayerLabel playerType
            , List<EqEvForActionResultPage> actionResultsForPage, ViewGroup pageView, EqEvPie ipPie, EqEvPie oopPie
            , int selectedFilterIndex, List<EqEvForActionResult> actionResults, EqEvChartDisplayType pageType
            , List<EqEvPoint> allIpPoints2, List<EqEvPoint> allOopPoints2, EqEvPie allIpPie, EqEvPie allOopPie
            , float ipCombos, float oopCombos) {
        this.thisComboCounts = thisComboCounts;
        this.cardRenderer = new CardRenderer(activity, true);
        this.activity = activity;
        this.ipTitle = ipTitle;
        this.oopTitle = oopTitle;
        this.oop = oop;
        this.playerType = playerType;
        this.actionResultsForPage = actionResultsForPage;
        this.pageView = pageView;
        this.ipPie = ipPie;
        this.oopPie = oopPie;
        this.selectedFilterIndex = selectedFilterIndex;
        this.actionResults = actionResults;
        this.pageType = pageType;
        this.allIpPoints = allIpPoints2;
        this.allOopPoints = allOopPoints2;
        this.allIpPie = allIpPie;
        this.allOopPie = allOopPie;
        this.ipCombos = ipCombos;
        this.oopCombos = oopCombos;
        // The all-points lists are sorted in place, so the caller's lists are reordered too. They
        // stay lists because they are later handed to the listeners and to renderPage.
        Collections.sort(allIpPoints2, new EqEvPointComparator());
        Collections.sort(allOopPoints2, new EqEvPointComparator());

        // The filtered lists are copied before sorting, so the caller's ipPoints and oopPoints
        // keep their order.
        List<EqEvPoint> ipPoints2 = new ArrayList<>(ipPoints);
        List<EqEvPoint> oopPoints2 = new ArrayList<>(oopPoints);

        Collections.sort(ipPoints2, new EqEvPointComparator());
        Collections.sort(oopPoints2, new EqEvPointComparator());

        this.ipPoints = ipPoints2.toArray(new EqEvPoint[]{});
        this.oopPoints = oopPoints2.toArray(new EqEvPoint[]{});

        // There is one row per pair plus the filter row, sized by the longer side. For example, 5
        // IP and 3 OOP points give 6 items, and positions 4 and 5 show only the IP column.
        if (this.ipPoints.length > this.oopPoints.length) {
            this.countOfItems = this.ipPoints.length + 1;
        } else {
            this.countOfItems = this.oopPoints.length + 1;
        }
    }

    /**
     * View type codes returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    private static final int FILTER_ROW_TYPE = 0;
    private static final int EV_POINT_ROW_TYPE = 1;

    private List<EqEvComboCount> thisComboCounts;
    private CardRenderer cardRenderer;
    private EqEvDisplayActivity activity;
    private final String ipTitle;
    private final String oopTitle;
    private PlayerLabel oop;
    private PlayerLabel playerType;
    private final List<EqEvForActionResultPage> actionResultsForPage;
    private final ViewGroup pageView;
    private final EqEvPie ipPie;
    private final EqEvPie oopPie;
    private final int selectedFilterIndex;
    private final List<EqEvForActionResult> actionResults;
    private final EqEvChartDisplayType pageType;
    private final List<EqEvPoint> allIpPoints;
    private final List<EqEvPoint> allOopPoints;
    private final EqEvPie allIpPie;
    private final EqEvPie allOopPie;
    private final float ipCombos;
    private final float oopCombos;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than the filter code gets a point row.
        if (viewType != FILTER_ROW_TYPE) {

            return createEvPointRowViewHolder(parent);
        } else {
            return createFilterViewHolder(parent);
        }
    }

    @NonNull
    private EqEvDisplayRecyclerFilterRowViewHolder createFilterViewHolder(@NonNull final ViewGroup parent) {

        //#############################################
        //                 FILTER SECTION
        //#############################################
        final View inflatedView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.eq_ev_display_row_filter,
                        parent, false);

        final ViewGroup actionSelectButtonContainer = inflatedView.findViewById(R.id.eq_ev_display_page_option_selectors_container);
        // Each selector layout holds three radio buttons. The first copy goes into the container
        // with its first slot used by ALL, and more copies are added as the actions fill it.
        View actionSelectButtons = activity.getLayoutInflater().inflate(R.layout.eq_ev_display_page_action_option_selectors, null);

        final RadioButton actionOption1 = actionSelectButtons.findViewById(R.id.action_option_1);
        actionOption1.setText("ALL");
        if (selectedFilterIndex == 0) {
            // Checked states are set before any listener is attached, so they cause no renderPage
            // call.
            actionOption1.setChecked(true);
        }
        actionOption1.setAlpha(1f);
        // Each tag holds the filter index its button stands for: 0 for ALL, or i for
        // actionResultsForPage.get(i - 1).
        actionOption1.setTag(0);

        actionSelectButtonContainer.addView(actionSelectButtons);

        final List<RadioButton> actionResultRadioButtons = new ArrayList<>();
        actionResultRadioButtons.add(actionOption1);

        for (int i = 1; i <= actionResultsForPage.size(); i++) {

            final EqEvForActionResultPage actionResultPage = actionResultsForPage.get(i - 1);

            final RadioButton actionOption;
            // ALL already holds slot 1, so action i takes slot 2 when i % 3 == 1 and slot 3 when i
            // % 3 == 2. When i % 3 == 0 it starts a new selector row at slot 1. So actions 1 and 2
            // share the first row with ALL, actions 3 to 5 fill the second row, and action 6 opens
            // a third.
            if (i % 3 == 0) {
                actionSelectButtons = activity.getLayoutInflater().inflate(R.layout.eq_ev_display_page_action_option_selectors, null);
                actionSelectButtonContainer.addView(actionSelectButtons);
                actionOption = actionSelectButtons.findViewById(R.id.action_option_1);
            } else if (i % 3 == 1) {
                actionOption = actionSelectButtons.findViewById(R.id.action_option_2);
            } else {
                actionOption = actionSelectButtons.findViewById(R.id.action_option_3);
            }

            actionOption.setAlpha(1f);
            if (i == selectedFilterIndex) {
                actionOption.setChecked(true);
            } else {
                actionOption.setChecked(false);
            }

            // Action types that show an amount get the bet size added to their label.
            if (actionResultPage.getActionType().isShowAmount()) {
                actionOption.setText(actionResultPage.getActionType().getLabel() + " " + actionResultPage.getAsBet().getNumberOnlyLabel(true));
            } else {
                actionOption.setText(actionResultPage.getActionType().getLabel());
            }
            actionOption.setTag(i);
            actionResultRadioButtons.add(actionOption);

        }
        // Add listeners
        //######################################
        //            ALL OPTION
        //#######################################
        actionResultRadioButtons.get(0).setOnCheckedChangeListener(new MyOnCheckedChangeListener(activity, actionResultRadioButtons.get(0)
                , actionResultsForPage
                , pageView, ipTitle, oopTitle, new ArrayList<>(allIpPoints), new ArrayList<>(allOopPoints), allIpPie, allOopPie, 0
                , pageType, allIpPoints, allOopPoints, allIpPie, allOopPie));
        //#######################################
        //            ACTIONS
        //#######################################
        for (int i = 1; i <= actionResultsForPage.size(); i++) {
            // The tag always equals i here, so rowData is the same page as actionResultPage. Each
            // action listener carries that page's points and pies, while the ALL listener above
            // gets copies of the full sorted lists, the full pies and index 0.
            final EqEvForActionResultPage actionResultPage = actionResultsForPage.get(i - 1);
            final RadioButton radioButton = actionResultRadioButtons.get(i);
            final Integer actionResultId = (Integer) radioButton.getTag();
            final EqEvForActionResultPage rowData = actionResultsForPage.get(actionResultId - 1);
            radioButton.setOnCheckedChangeListener(new MyOnCheckedChangeListener(activity, radioButton, actionResultsForPage
                    , pageView, ipTitle, oopTitle, rowData.getIpPoints()
                    , rowData.getOopPoints(), rowData.getIpPie(), rowData.getOopPie(), i, pageType, allIpPoints, allOopPoints, this.allIpPie, this.allOopPie));
        }

        // The holder keeps the container and the title and combo-count views that binding fills.
        // Radio states and listeners are set only here, once for each created holder.
        return new EqEvDisplayRecyclerFilterRowViewHolder(inflatedView
                , inflatedView.findViewById(R.id.eq_ev_display_page_option_selectors_container)
                , inflatedView.findViewById(R.id.action_option_group)
                , inflatedView.findViewById(R.id.ip_eq_ev_title)
                , inflatedView.findViewById(R.id.ip_eq_ev_combo_count)
                , inflatedView.findViewById(R.id.oop_eq_ev_title)
                , inflatedView.findViewById(R.id.oop_eq_ev_combo_count));
    }


    @NonNull
    private EqEvDisplayRecyclerEvPointRowViewHolder createEvPointRowViewHolder(@NonNull final ViewGroup parent) {
        //#############################################
        //                 EV POINT ROW SECTION
        //#############################################
        final ViewGroup gridLayout = (ViewGroup) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.eq_ev_display_combo_row,
                        null);

        // The row is inflated without a parent. The holder keeps each side's two card images,
        // value text and container, so binding can fill or hide a column.
        return new EqEvDisplayRecyclerEvPointRowViewHolder(gridLayout
                , gridLayout.findViewById(R.id.ip_card1)
                , gridLayout.findViewById(R.id.ip_card2)
                , gridLayout.findViewById(R.id.ip_eq_ev_value)
                , gridLayout.findViewById(R.id.oop_card1)
                , gridLayout.findViewById(R.id.oop_card2)
                , gridLayout.findViewById(R.id.oop_eq_ev_value)
                , gridLayout.findViewById(R.id.ip_container)
                , gridLayout.findViewById(R.id.oop_container));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 always has the filter type, so point rows start at position 1.
        switch (holder.getItemViewType()) {
            case FILTER_ROW_TYPE:
                onBindViewHolder((EqEvDisplayRecyclerFilterRowViewHolder) holder);
                break;
            case EV_POINT_ROW_TYPE:
                // This is the index into the sorted arrays, so position 1 shows the highest-EV
                // pair. A shorter side gets null: with 5 IP and 3 OOP points, position 4 gives
                // index 3, which is ipPoints[3] with no OOP point.
                final int index = position - 1;
                final EqEvPoint ipEvPoint;
                final EqEvPoint oopEvPoint;
                if (index < ipPoints.length) {
                    ipEvPoint = ipPoints[index];
                } else {
                    ipEvPoint = null;
                }
                if (index < oopPoints.length) {
                    oopEvPoint = oopPoints[index];
                } else {
                    oopEvPoint = null;
                }
                onBindViewHolder((EqEvDisplayRecyclerEvPointRowViewHolder) holder, ipEvPoint, oopEvPoint);
                break;
            default:
                break;
        }

    }

    /**
     * Fills both column titles and the rounded combo counts.
     */
    private void onBindViewHolder(final EqEvDisplayRecyclerFilterRowViewHolder holder) {
        holder.getIp_eq_ev_title().setText(ipTitle);
        holder.getOop_eq_ev_title().setText(oopTitle);
        if (this.selectedFilterIndex != 0) {
            final EqEvForActionResult selectedActionResult = actionResults.get(this.selectedFilterIndex - 1);
            final Stacksize selectedStacksize = selectedActionResult.getAsBet();
            final PlayerActionType selectedActionType = selectedActionResult.getActionType();
            for (final EqEvComboCount comboCount : thisComboCounts) {
                if (comboCount.getActionType() == selectedActionType && new Stacksize(comboCount.getStacksizeInHundredths()).equals(selectedStacksize)) {
                    comboCount.getWeightedTotalCombosRangeActionFrequency().floatValue();
                    break;
                }
            }
        } else {
            for (final EqEvComboCount comboCount : thisComboCounts) {
                comboCount.getWeightedTotalCombosRangeActionFrequency().floatValue();
            }
        }
        // IP
        {
            final TextView ip_eq_ev_combo_count = holder.getIp_eq_ev_combo_count();
            // new BigDecimal(float) takes the float's exact binary value and then rounds half up
            // to one decimal, so 12.25f shows as "(12.3 combos)".
            final BigDecimal bigDecimal = new BigDecimal(this.ipCombos).setScale(1, BigDecimal.ROUND_HALF_UP);
            ip_eq_ev_combo_count.setText("(" + bigDecimal.toPlainString() + " combos)");
            ip_eq_ev_combo_count.setVisibility(View.VISIBLE);
        }
        // OOP 
        {
            final TextView oop_eq_ev_combo_count = holder.getOop_eq_ev_combo_count();
            final BigDecimal bigDecimal = new BigDecimal(this.oopCombos).setScale(1, BigDecimal.ROUND_HALF_UP);
            oop_eq_ev_combo_count.setText("(" + bigDecimal.toPlainString() + " combos)");
            oop_eq_ev_combo_count.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares oop, the label of the out-of-position player, with playerType. The result is OOP
     * when the two labels match and IP when they differ, and any other value of oop falls back to
     * OOP.
     */
    private PositionType getCurrentPlayerPositionType() {
        switch (oop) {
            case HERO:

                if (this.playerType == PlayerLabel.HERO) {
                    return PositionType.OOP;
                } else {
                    return PositionType.IP;
                }
            case VILLAIN:

                if (this.playerType == PlayerLabel.VILLAIN) {
                    return PositionType.OOP;
                } else {
                    return PositionType.IP;
                }
            default:
                return PositionType.OOP;
        }
    }

    private void onBindViewHolder(final EqEvDisplayRecyclerEvPointRowViewHolder holder, final EqEvPoint ipEvPoint, final EqEvPoint oopEvPoint) {
        // A missing point hides its column with alpha 0 instead of removing it, so the column
        // keeps its space and the other side stays in place. The recycled views keep their old
        // cards and text, unseen, until a later bind supplies a point.
        if (ipEvPoint == null) {
            holder.getIpContainer().setAlpha(0f);
        } else {
            holder.getIpContainer().setAlpha(1f);
            // Each bind draws new card bitmaps through cardRenderer for both cards of the point.
            holder.getIp_eq_ev_value().setText(ipEvPoint.getEvObject().getNumberOnlyLabel());
            holder.getIp_card1().setImageBitmap(cardRenderer.createCard(ipEvPoint.getCard1()));
            holder.getIp_card2().setImageBitmap(cardRenderer.createCard(ipEvPoint.getCard2()));
        }
        if (oopEvPoint == null) {
            holder.getOopContainer().setAlpha(0f);
        } else {
            holder.getOopContainer().setAlpha(1f);
            holder.getOop_eq_ev_value().setText(oopEvPoint.getEvObject().getNumberOnlyLabel());
            holder.getOop_card1().setImageBitmap(cardRenderer.createCard(oopEvPoint.getCard1()));
            holder.getOop_card2().setImageBitmap(cardRenderer.createCard(oopEvPoint.getCard2()));
        }
    }

    /**
     * Sorted snapshots in descending EV order, fixed in the constructor. countOfItems is one more
     * than the length of the longer array.
     */
    private final EqEvPoint[] ipPoints;
    private final EqEvPoint[] oopPoints;
    private final int countOfItems;

    @Override
    public int getItemCount() {
        return countOfItems;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Filter Row
            return FILTER_ROW_TYPE;
        } else {
            return EV_POINT_ROW_TYPE;
        }
    }

    /**
     * Holds everything renderPage needs for one filter choice, captured when the filter row is
     * built.
     */
    private class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final EqEvChartDisplayType pageType;
        private final int selectedFilterIndex;
        private EqEvDisplayActivity activity;
        private final RadioButton radioButton;
        private final List<EqEvForActionResultPage> actionResultsForPage;
        private final ViewGroup pageView;
        private final String ipTitle;
        private final String oopTitle;
        private final List<EqEvPoint> ipPoints;
        private final List<EqEvPoint> oopPoints;
        private final EqEvPie ipPie;
        private final EqEvPie oopPie;
        private final List<EqEvPoint> allIpPoints;
        private final List<EqEvPoint> allOopPoints;
        private final EqEvPie allIpPie;
        private final EqEvPie allOopPie;

        public MyOnCheckedChangeListener(EqEvDisplayActivity activity, RadioButton radioButton
                , List<EqEvForActionResultPage> actionResultsForPage
                , ViewGroup pageView, String ipTitle, String oopTitle, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints
                , EqEvPie ipPie, EqEvPie oopPie, int selectedFilterIndex
                , EqEvChartDisplayType pageType, List<EqEvPoint> allIpPoints, List<EqEvPoint> allOopPoints, EqEvPie allIpPie, EqEvPie allOopPie) {
            this.pageType = pageType;
            this.selectedFilterIndex = selectedFilterIndex;
            this.activity = activity;
            this.radioButton = radioButton;
            this.actionResultsForPage = actionResultsForPage;
            this.pageView = pageView;
            this.ipTitle = ipTitle;
            this.oopTitle = oopTitle;
            this.ipPoints = ipPoints;
            this.oopPoints = oopPoints;
            this.ipPie = ipPie;
            this.oopPie = oopPie;
            this.allIpPoints = allIpPoints;
            this.allOopPoints = allOopPoints;
            this.allIpPie = allIpPie;
            this.allOopPie = allOopPie;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Events for a button becoming unchecked are ignored, so only a button turning checked
            // leads to renderPage.
            if (isChecked) {
                activity.renderPage(pageView, ipTitle, ipPoints, oopTitle, oopPoints
                        , actionResultsForPage, ipPie, oopPie, this.selectedFilterIndex, pageType
                        , allIpPoints, allOopPoints, allIpPie, allOopPie);
            }
        }
    }

    private static class EqEvPointComparator implements Comparator<EqEvPoint> {
        @Override
        public int compare(EqEvPoint o1, EqEvPoint o2) {
            // The arguments are swapped so that higher EV sorts first: EVs 1.5, -0.2 and 3.0 end
            // up in the order 3.0, 1.5, -0.2.
            return Float.compare(o2.getEv(), o1.getEv());
        }
    }


}
