/*
 * Presents a drill-down picker over the available preflop spots for one spot format, and then
 * shows the hero's range charts, a legend and preflop action buttons for the chosen spot. The spot
 * tree is loaded once in the background. Each level (category, stacksize, segregated category,
 * hero seat, villain seat) rebuilds its radio group, keeps the previous choice if it still exists
 * or else takes the first key, records it in the shared GtoLookupOptions, and cascades to the next
 * level. A tap re-runs the cascade from that level down. Chart building runs on a worker thread,
 * and a request counter lets only the newest result reach the screen.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.GtoLookupOptions;
import com.calnenia.poker.training.solverplus.spots.ActionRange;
import com.calnenia.poker.training.solverplus.spots.AvailableSpotRangeCell;
import com.calnenia.poker.training.solverplus.spots.AvailableSpotService;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.PreflopAction;
import com.calnenia.poker.training.solverplus.spots.PreflopActionType;
import com.calnenia.poker.training.solverplus.spots.RangeHand;
import com.calnenia.poker.training.solverplus.spots.RangeLegend;
import com.calnenia.poker.training.solverplus.spots.SeatPositionLabelTypeService;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.Stacksize;
import com.calnenia.poker.training.solverplus.spots.TargetedAvailableSpot;
import com.calnenia.poker.training.solverplus.spots.VillainSeatPosition;
import com.calnenia.poker.training.solverplus.spots.structured.SpotSegregationCategories;
import com.calnenia.poker.training.solverplus.spots.structured.SpotSegregationCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredAvailableSpots;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredHeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSegregatedCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotFormat;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredStacksizeInHundredths;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredVillainSpotSelection;
import com.calnenia.poker.training.solverplus.ui.AbstractSolverPlusActivity;
import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.poker.training.solverplus.ui.profile.ProgressBarEnabledBackgroundWork;
import com.calnenia.poker.training.solverplus.ui.profile.ProgressBarEnabledUiWork;
import com.calnenia.poker.training.solverplus.ui.util.ranges.RangeCellConstant;
import com.calnenia.poker.training.solverplus.ui.views.RangeCellPercentageBackground;
import com.calnenia.poker.training.solverplus.ui.views.RangeCellPercentageItem;
import com.calnenia.poker.training.solverplus.ui.views.SolverPlusRadioBoxGroup;
import com.calnenia.poker.training.solverplus.ui.views.SolverPlusRadioBoxSelectedListener;
import com.calnenia.poker.training.solverplus.util.SolverPlusGeneralListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Subclasses only choose the spot format. Everything else, from loading the spot tree to the lock
 * overlay, is handled here.
 */
public abstract class AbstractStartGtoLookupActivity extends AbstractSolverPlusActivity {

    /**
     * Hidden when the selected hero seat has no villain entries, because no spot can be shown
     * then.
     */
    private View villain_position_options_container;
    /**
     * Overlay shown while charts are built off the UI thread. It is hidden again at the end of
     * showChartView.
     */
    private View ranges_container_loading_container;
    private View start_gto_lookup_control_button_containers;
    /**
     * Lookup from segregated-category key to its label and description, taken from the loaded
     * result. It must be set before renderSegregatedSpotCategories runs.
     */
    private SpotSegregationCategories segregationCategories;
    /**
     * Current selection at every level. Later levels read their old values from it so that a
     * choice survives a change higher up, when the new subtree still offers it.
     */
    private GtoLookupOptions gtoLookupOptions;

    /**
     * Buttons created by the last showChartView. renderRanges disables them while a new spot
     * loads, so a stale spot cannot be launched.
     */
    private List<AppCompatButton> actionTypeButtons = new ArrayList<>();

    private AvailableSpotService availableSpotService;
    private SeatPositionLabelTypeService seatPositionLabelTypeService;

    /**
     * Decides both the lock overlay and whether chart cells show real frequencies.
     */
    private RangeChartLockChecker rangeChartLockChecker;

    /**
     * Incremented on each renderRanges call. A worker's result is applied only if its captured id
     * still matches, so a slow earlier request cannot overwrite a newer one.
     */
    private int rangesRequestId;

    @Override
    protected boolean isHamburgerEnabledScreen() {
        return false;
    }

    /**
     * Seeds the options with this screen's format, creates the services, caches the toggled
     * containers and then starts the load. The views must be found first, because the render chain
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gtoLookupOptions = new GtoLookupOptions();
        gtoLookupOptions.setSpotFormat(getSpotFormat());

        // Cash spots start at 100 big blinds. renderStacksizeOptions keeps this preset whenever
        // the first category offers it, instead of falling back to the first listed stacksize.
        if (getSpotFormat() == SpotFormat.CASH) {
            gtoLookupOptions.setStacksize(Stacksize.fromBbs(100.0f));
        }

        availableSpotService = new AvailableSpotService(this);
        seatPositionLabelTypeService = new SeatPositionLabelTypeService(this);
        rangeChartLockChecker = new RangeChartLockChecker(this);

        villain_position_options_container = findViewById(R.id.villain_position_options_container);
        ranges_container_loading_container = findViewById(R.id.ranges_container_loading_container);
        start_gto_lookup_control_button_containers = findViewById(R.id.start_gto_lookup_control_button_containers);

        reloadAllOptions();
    }

    /**
     * Shows a lock overlay over the charts when the spot is not unlocked. Tapping the overlay
     * opens the upgrade screen. When the spot is unlocked, the overlay is hidden, so the
     * visibility always matches the latest spot.
     */
    private void initializeLockIfRequired(TargetedAvailableSpot availableSpot) {
        View ranges_lock_container = findViewById(R.id.ranges_lock_container);

        if (rangeChartLockChecker.isUnlocked(availableSpot)) {
            ranges_lock_container.setVisibility(View.GONE);

        } else {
            ranges_lock_container.setVisibility(View.VISIBLE);
            ranges_lock_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The source tag is built from the format name. For a CASH screen it reads
                    // STRT_GTO_LKP_CASH.
                    UpgradePropositionActivity.startUpgradePropositionActivity(AbstractStartGtoLookupActivity.this, "STRT_GTO_LKP_" + getSpotFormat().name());
                }
            });
        }

    }

    /**
     * Fetches the full structured spot tree off the UI thread, then starts the render cascade on
     * the UI thread.
     */
    private void reloadAllOptions() {

        doBackgroundLoadWithProgressBar(new ProgressBarEnabledBackgroundWork<StructuredAvailableSpots>() {
            @Override
            public StructuredAvailableSpots doWorkInBackground() {
                return availableSpotService.getStructuredAvailableSpots();
            }
        }, new ProgressBarEnabledUiWork<StructuredAvailableSpots>() {
            @Override
            public boolean doWorkInForeground(StructuredAvailableSpots result) {

                // A null result is treated as a lost connection. The retry listener calls this
                // method again, so the load repeats until a result arrives.
                if (result == null) {
                    noInternetConnection(new SolverPlusGeneralListener() {
                        @Override
                        public void onEvent() {
                            reloadAllOptions();
                        }
                    });

                } else {
                    segregationCategories = result.getSpotSegregationCategories();

                    // Only the subtree for this screen's format is rendered. The other formats in
                    // the result are ignored.
                    StructuredSpotFormat structuredSpotFormat = result.getStructuredSpotFormats().get(getSpotFormat());
                    renderCategoryOptions(structuredSpotFormat);
                }

                return true;
            }
        });
    }

    /**
     * Top of the cascade. Unlike the lower levels, it never keeps an earlier category: the first
     * ordered key is always selected and stored, and then its stacksizes are rendered.
     */
    private void renderCategoryOptions(final StructuredSpotFormat structuredSpotFormat) {
        boolean isFirst = true;
        SolverPlusRadioBoxGroup type_options_group_1 = findViewById(R.id.type_options_group_1);
        type_options_group_1.clearRadioBoxes();

        StructuredSpotCategory structuredSpotCategoryToRender = null;
        for (final SpotCategory category : structuredSpotFormat.getOrderedKeys()) {

            final StructuredSpotCategory structuredSpotCategory = structuredSpotFormat.getStructuredSpotCategories().get(category);

            // Only the first key becomes the selection. Each later key is added unchecked.
            if (isFirst) {
                gtoLookupOptions.setCategory(category);
                structuredSpotCategoryToRender = structuredSpotCategory;
            }

            type_options_group_1.addItem(category.getLabel(), isFirst, new SolverPlusRadioBoxSelectedListener() {
                @Override
                public boolean onEvent() {
                    // Re-tapping the current category returns false and skips the re-render.
                    // Otherwise the new category is stored and the levels below it are rebuilt.
                    if (category.equals(gtoLookupOptions.getCategory())) {
                        return false;
                    }

                    gtoLookupOptions.setCategory(category);
                    renderStacksizeOptions(structuredSpotCategory);
                    return true;
                }
            });

            isFirst = false;
        }

        // Stays null only when the format has no categories, in which case nothing below is
        // rendered.
        if (structuredSpotCategoryToRender != null) {
            renderStacksizeOptions(structuredSpotCategoryToRender);
        }
    }

    /**
     * Lists the stacksizes of a category. The stored stacksize stays selected if this category
     * offers it; otherwise the first ordered one is chosen. The chosen node is then passed down to
     * the segregated categories.
     */
    private void renderStacksizeOptions(final StructuredSpotCategory structuredSpotCategory) {
        boolean isFirst = true;
        SolverPlusRadioBoxGroup stacksize_options_group = findViewById(R.id.stacksize_options_group);
        stacksize_options_group.clearRadioBoxes();

        StructuredStacksizeInHundredths structuredStacksizeInHundredthsToRender = null;
        // A match clears isFirst, so the loop below never overwrites the kept stacksize. For
        // example, the cash preset survives a category change if both categories contain it.
        if (gtoLookupOptions.getStacksize() != null && structuredSpotCategory.getOrderedKeys().contains(gtoLookupOptions.getStacksize().getStacksizeInHundredths())) {
            isFirst = false;
            structuredStacksizeInHundredthsToRender = structuredSpotCategory.getStructuredStacksizeInHundredths().get(gtoLookupOptions.getStacksize().getStacksizeInHundredths());
        }

        for (final Integer stacksizeInHundredths : structuredSpotCategory.getOrderedKeys()) {
            final Stacksize stacksize = new Stacksize(stacksizeInHundredths);

            if (isFirst) {
                gtoLookupOptions.setStacksize(stacksize);
                structuredStacksizeInHundredthsToRender = structuredSpotCategory.getStructuredStacksizeInHundredths().get(stacksizeInHundredths);
            }

            // The checked state comes from equality with the stored stacksize, so the kept item is
            // the one shown checked even when it is not first in the list.
            stacksize_options_group.addItem(stacksize.getFullLabel(), gtoLookupOptions.getStacksize().equals(stacksize), new SolverPlusRadioBoxSelectedListener() {
                @Override
                public boolean onEvent() {
                    // The tapped value is rebuilt from hundredths for the comparison. An equal
                    // stacksize means it is already selected and nothing is re-rendered.
                    if (Stacksize.fromHundredths(stacksizeInHundredths).equals(gtoLookupOptions.getStacksize())) {
                        return false;
                    }

                    gtoLookupOptions.setStacksize(stacksize);
                    renderSegregatedSpotCategories(structuredSpotCategory.getStructuredStacksizeInHundredths().get(stacksizeInHundredths));
                    return true;
                }
            });

            isFirst = false;
        }

        if (structuredStacksizeInHundredthsToRender != null) {
            renderSegregatedSpotCategories(structuredStacksizeInHundredthsToRender);
        }
    }

    /**
     * Same keep-or-first selection as the stacksize level, keyed by string. It also shows the
     * chosen category's description and hides the whole row when there is at most one choice.
     */
    private void renderSegregatedSpotCategories(final StructuredStacksizeInHundredths structuredStacksizeInHundredths) {
        boolean isFirst = true;
        StructuredSegregatedCategory segregatedCategoryToRender = null;
        final View segregated_category_options_container = findViewById(R.id.segregated_category_options_container);
        SolverPlusRadioBoxGroup segregated_category_options_group = findViewById(R.id.segregated_category_options_group);
        segregated_category_options_group.clearRadioBoxes();

        final List<String> segregatedCategoryKeys = structuredStacksizeInHundredths.getOrderedKeys();
        // A stored key that is still present is kept, together with its node, and the loop below
        // will not reselect.
        if (gtoLookupOptions.getSegregatedSpotCategoryKey() != null && segregatedCategoryKeys.contains(gtoLookupOptions.getSegregatedSpotCategoryKey())) {
            isFirst = false;
            segregatedCategoryToRender = structuredStacksizeInHundredths.getStructuredSegregatedCategories().get(gtoLookupOptions.getSegregatedSpotCategoryKey());
        }

        for (final String segregatedSpotCategoryKey : segregatedCategoryKeys) {
            StructuredSegregatedCategory structuredSegregatedCategory = structuredStacksizeInHundredths.getStructuredSegregatedCategories().get(segregatedSpotCategoryKey);
            final SpotSegregationCategory spotSegregationCategory = segregationCategories.getSegregatedCategory(segregatedSpotCategoryKey);

            final TextView segregated_category_options_group_description = findViewById(R.id.segregated_category_options_group_description);

            if (isFirst) {
                // The description is written only when the first key is auto-selected. A kept key
                // leaves whatever text the group already holds.
                segregated_category_options_group_description.setText(spotSegregationCategory.getDescription());
                segregatedCategoryToRender = structuredSegregatedCategory;
                gtoLookupOptions.setSegregatedSpotCategoryKey(segregatedSpotCategoryKey);
            }

            segregated_category_options_group.addItem(spotSegregationCategory.getLabel(), gtoLookupOptions.getSegregatedSpotCategoryKey().equals(segregatedSpotCategoryKey), new SolverPlusRadioBoxSelectedListener() {
                @Override
                public boolean onEvent() {
                    // The description is updated before the same-key check, so re-tapping the
                    // current item still refreshes the text.
                    segregated_category_options_group_description.setText(spotSegregationCategory.getDescription());
                    if (segregatedSpotCategoryKey.equals(gtoLookupOptions.getSegregatedSpotCategoryKey())) {
                        return false;
                    }

                    gtoLookupOptions.setSegregatedSpotCategoryKey(segregatedSpotCategoryKey);
                    renderHeroPositions(structuredStacksizeInHundredths.getStructuredSegregatedCategories().get(segregatedSpotCategoryKey));
                    return true;
                }
            });

            isFirst = false;
        }

        // With one key the choice is forced, so the row is hidden but that key is still stored and
        // rendered below.
        if (segregatedCategoryKeys.size() > 1) {
            segregated_category_options_container.setVisibility(View.VISIBLE);

        } else {
            segregated_category_options_container.setVisibility(View.GONE);
        }

        if (segregatedCategoryToRender != null) {
            renderHeroPositions(segregatedCategoryToRender);
        }
    }

    /**
     * Hero seat level. It keeps the stored seat if the segregated category still lists it,
     * otherwise takes the first, and then renders the villain seats for it.
     */
    private void renderHeroPositions(final StructuredSegregatedCategory structuredSegregatedCategory) {
        boolean isFirst = true;
        StructuredHeroSeatPosition structuredHeroSeatPositionToRender = null;
        SolverPlusRadioBoxGroup hero_position_options_group = findViewById(R.id.hero_position_options_group);
        hero_position_options_group.clearRadioBoxes();

        // Keeping the seat here is what preserves the hero position across stacksize or category
        // changes that still offer it.
        if (gtoLookupOptions.getHeroPosition() != null && structuredSegregatedCategory.getOrderedKeys().contains(gtoLookupOptions.getHeroPosition())) {
            isFirst = false;
            structuredHeroSeatPositionToRender = structuredSegregatedCategory.getStructuredHeroSeatPositions().get(gtoLookupOptions.getHeroPosition());
        }

        for (final HeroSeatPosition heroSeatPosition : structuredSegregatedCategory.getOrderedKeys()) {

            if (isFirst) {
                gtoLookupOptions.setHeroPosition(heroSeatPosition);
                structuredHeroSeatPositionToRender = structuredSegregatedCategory.getStructuredHeroSeatPositions().get(heroSeatPosition);
            }

            hero_position_options_group.addItem(heroSeatPosition.getLabel(), gtoLookupOptions.getHeroPosition().equals(heroSeatPosition), new SolverPlusRadioBoxSelectedListener() {
                @Override
                public boolean onEvent() {
                    if (heroSeatPosition.equals(gtoLookupOptions.getHeroPosition())) {
                        return false;
                    }

                    gtoLookupOptions.setHeroPosition(heroSeatPosition);
                    renderVillainPositions(structuredSegregatedCategory.getStructuredHeroSeatPositions().get(heroSeatPosition));
                    return true;
                }
            });

            isFirst = false;
        }

        if (structuredHeroSeatPositionToRender != null) {
            renderVillainPositions(structuredHeroSeatPositionToRender);
        }
    }

    /**
     * Villain seat level. It uses the same keep-or-first rule, but each leaf resolves to a
     * concrete spot, and that spot is what renderRanges draws.
     */
    private void renderVillainPositions(final StructuredHeroSeatPosition structuredHeroSeatPosition) {
        boolean isFirst = true;
        TargetedAvailableSpot availableSpotToRender = null;
        SolverPlusRadioBoxGroup villain_position_options_group = findViewById(R.id.villain_position_options_group);
        villain_position_options_group.clearRadioBoxes();

        // A kept villain seat reads its spot directly. The loop then only builds radio items
        // around it.
        if (gtoLookupOptions.getVillainPosition() != null && structuredHeroSeatPosition.getOrderedKeys().contains(gtoLookupOptions.getVillainPosition())) {
            isFirst = false;
            availableSpotToRender = structuredHeroSeatPosition.getStructuredVillianSeatPositions().get(gtoLookupOptions.getVillainPosition()).getTargetedAvailableSpot();
        }

        for (final VillainSeatPosition villainSeatPosition : structuredHeroSeatPosition.getOrderedKeys()) {

            if (isFirst) {
                gtoLookupOptions.setVillainPosition(villainSeatPosition);
                availableSpotToRender = structuredHeroSeatPosition.getStructuredVillianSeatPositions().get(villainSeatPosition).getTargetedAvailableSpot();
            }

            villain_position_options_group.addItem(villainSeatPosition.getLabel(), gtoLookupOptions.getVillainPosition().equals(villainSeatPosition), new SolverPlusRadioBoxSelectedListener() {
                @Override
                public boolean onEvent() {
                    if (villainSeatPosition.equals(gtoLookupOptions.getVillainPosition())) {
                        return false;
                    }

                    gtoLookupOptions.setVillainPosition(villainSeatPosition);
                    renderRanges(structuredHeroSeatPosition.getStructuredVillianSeatPositions().get(villainSeatPosition).getTargetedAvailableSpot());
                    return true;
                }
            });

            isFirst = false;
        }

        // No villain entries leaves the spot null. The row is hidden and the previously drawn
        // charts are left as they were.
        if (availableSpotToRender == null) {
            villain_position_options_container.setVisibility(View.GONE);

        } else {
            villain_position_options_container.setVisibility(View.VISIBLE);
            renderRanges(availableSpotToRender);
        }
    }

    /**
     * Starts an asynchronous redraw for a spot. The old action buttons are disabled and the
     * loading overlay is shown right away. A worker then builds one chart view per z-index layer
     * and posts the result back, where a request-id check drops stale results before the charts,
     * lock overlay and legend are replaced.
     */
    private synchronized void renderRanges(final TargetedAvailableSpot availableSpot) {

        // The old buttons lose their click listeners, so a tap during loading cannot start a
        // runout for the previous spot.
        for (AppCompatButton actionTypeButton : actionTypeButtons) {
            actionTypeButton.setTextAppearance(AbstractStartGtoLookupActivity.this, R.style.accent_button_disabled_text_color);
            actionTypeButton.setEnabled(false);
            actionTypeButton.setOnClickListener(null);
        }

        actionTypeButtons.clear();

        ranges_container_loading_container.setVisibility(View.VISIBLE);

        // The id is captured here and compared on the UI thread. If two quick taps give ids 5 and
        // 6, only the result of request 6 is applied.
        final int requestId = ++rangesRequestId;

        new Thread() {
            public void run() {
                // Sorting by order here also fixes the legend order used later in the UI-thread
                // block.
                final List<ActionRange> heroRanges = availableSpot.getVillainSpotSelection().getHeroRanges();
                Collections.sort(heroRanges, new Comparator<ActionRange>() {
                    @Override
                    public int compare(ActionRange o1, ActionRange o2) {
                        return Integer.compare(o1.getOrder(), o2.getOrder());
                    }
                });

                final Set<RangeHand> allShownRangeHandsInRanges = new HashSet<>();

                // Ranges hidden from the viewer are skipped. The rest are grouped by z-index, so
                // ranges with the same z-index share one chart, and a higher z-index gets a
                // separate chart added later.
                Map<Integer, List<ActionRange>> rangeMappedByZindex = new HashMap<>();

                for (ActionRange heroRange : heroRanges) {
                    if (!heroRange.isShowInRangeViewer()) {
                        continue;
                    }
                    int zindex = heroRange.getZindex();
                    List<ActionRange> actionRanges = rangeMappedByZindex.get(zindex);
                    if (actionRanges == null) {
                        actionRanges = new ArrayList<>();
                        rangeMappedByZindex.put(zindex, actionRanges);
                    }

                    actionRanges.add(heroRange);

                    // The union of hands from all shown ranges decides which cells get a
                    // highlighted label and a real frequency in every layer.
                    allShownRangeHandsInRanges.addAll(heroRange.getRangeHands());
                }

                final List<View> chartViews = new ArrayList<>();
                List<Integer> zIndexes = new ArrayList<>(rangeMappedByZindex.keySet());
                // Ascending z-index sets the order in which charts are added to the container, and
                // the lowest layer gets isFirst.
                Collections.sort(zIndexes);

                boolean isFirst = true;
                for (Integer zIndex : zIndexes) {
                    List<ActionRange> actionRanges = rangeMappedByZindex.get(zIndex);
                    if (actionRanges == null) {
                        continue;
                    }
                    // Only the lowest layer gets the primary cell background. Later layers are
                    // added on top of it in the container.
                    chartViews.add(createChartView(availableSpot, actionRanges, allShownRangeHandsInRanges, isFirst));
                    isFirst = false;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newer renderRanges call has bumped the counter, so this result is
                        // discarded and the overlay stays up for the newer request.
                        if (requestId != rangesRequestId) {
                            return;
                        }

                        showChartView(chartViews, availableSpot);
                        initializeLockIfRequired(availableSpot);

                        ViewGroup legendContainer = findViewById(R.id.chart_legend_container);
                        legendContainer.removeAllViews();

                        // The legend follows the order-sorted list rather than the z-index
                        // grouping, and it uses the same show-in-viewer filter as the charts.
                        for (ActionRange heroRange : heroRanges) {
                            if (!heroRange.isShowInRangeViewer()) {
                                continue;
                            }

                            View inflate = getLayoutInflater().inflate(R.layout.range_chart_legend, null);

                            RangeLegend rangeLegend = heroRange.getLegend();

                            TextView legend_text_1 = inflate.findViewById(R.id.legend_text_1);
                            // The legend label is uppercased and then extended. For example, label
                            // raise with bet size 2.5bb and percent 12% gives RAISE 2.5bb (12%).
                            // Blank parts are left out.
                            String text1 = rangeLegend.getLabel().toUpperCase();

                            if (StringUtils.isNotBlank(heroRange.getBetSize())) {
                                text1 = text1 + " " + heroRange.getBetSize();
                            }

                            if (StringUtils.isNotBlank(heroRange.getComboCountPercent())) {
                                text1 = text1 + " (" + heroRange.getComboCountPercent() + ")";
                            }

                            legend_text_1.setText(text1);

                            ImageView legend_icon_marker = inflate.findViewById(R.id.legend_icon_marker);
                            legend_icon_marker.setImageResource(R.drawable.legend_box_bg);
                            legend_icon_marker.setImageTintList(getResources().getColorStateList(rangeLegend.getColorResourceId()));
                            legendContainer.addView(inflate);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Runs on the UI thread. It swaps in the new charts, rebuilds one launch button per preflop
     * action of the spot, records those buttons for the next disable pass, and finally hides the
     * loading overlay.
     */
    private synchronized void showChartView(List<View> chartViews, TargetedAvailableSpot availableSpot) {
        ViewGroup container = findViewById(R.id.start_gto_lookup_range_hero);
        container.removeAllViews();

        for (View chartView : chartViews) {
            container.addView(chartView);
        }

        ViewGroup actionTypeButtonContainer = findViewById(R.id.action_type_button_containers);
        actionTypeButtonContainer.removeAllViews();

        List<PreflopAction> allPreflopActions = availableSpot.getVillainSpotSelection().getPreflopActions();
        // Buttons appear in ascending action order.
        Collections.sort(allPreflopActions, new Comparator<PreflopAction>() {
            @Override
            public int compare(PreflopAction o1, PreflopAction o2) {
                return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });
        for (final PreflopAction preflopAction : allPreflopActions) {
            final PreflopActionType actionType = preflopAction.getActionType();
            View actionTypeButtonView = getLayoutInflater().inflate(R.layout.start_gto_lookup_action_type_button, null);
            final AppCompatButton actionTypeButton = actionTypeButtonView.findViewById(R.id.action_type_button);
            actionTypeButton.setText(actionType.getLabel());

            actionTypeButton.setTextAppearance(AbstractStartGtoLookupActivity.this, R.style.accent_button_enabled_text_color);
            actionTypeButton.setEnabled(true);
            actionTypeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button captures its own spot and action, so a runout always starts for
                    // the spot that built this button.
                    GtoRunoutActivity.startRunout(AbstractStartGtoLookupActivity.this, availableSpot, preflopAction);
                }
            });
            actionTypeButtonContainer.addView(actionTypeButtonView);
            // Storing the button lets the next renderRanges disable it.
            actionTypeButtons.add(actionTypeButton);
        }

        View start_gto_runout_choose_preflop_scenario_label_container = findViewById(R.id.start_gto_runout_choose_preflop_scenario_label_container);
        // The prompt above the buttons is hidden when the spot has no preflop actions.
        if (actionTypeButtons.isEmpty()) {
            start_gto_runout_choose_preflop_scenario_label_container.setVisibility(View.GONE);
        } else {
            start_gto_runout_choose_preflop_scenario_label_container.setVisibility(View.VISIBLE);
        }

        ranges_container_loading_container.setVisibility(View.GONE);
    }

    /**
     * Inflates one chart and fills it from every range in a single z-index layer. Each hand cell
     * receives one percentage item per range, colored by that range's legend, so ranges sharing a
     * layer stack inside the same cell.
     */
    private View createChartView(TargetedAvailableSpot targetedAvailableSpot, List<ActionRange> actionRanges, Set<RangeHand> seenRangeHands, boolean isFirst) {
        View chart_view = getLayoutInflater().inflate(R.layout.gto_details_range_chart, null);

        for (ActionRange actionRange : actionRanges) {
            Map<RangeHand, AvailableSpotRangeCell> heroRangesMapped = actionRange.getHeroRangesMapped();
            // A locked spot still draws the grid, but every frequency stays 0 and labels keep
            // their default style.
            boolean isUnlocked = rangeChartLockChecker.isUnlocked(targetedAvailableSpot);
            int i = 0;
            ViewGroup in = null;
            // The cell position comes from the hand's place in the enum order, and the counter
            // restarts for each range, so every range maps to the same cells.
            for (RangeHand rangeHand : RangeHand.values()) {
                // the chart is a 13 x 13 grid of hands
                int range_row_id = i / 13;
                // For example, i = 14 gives row 1, column 1, the second cell of the second row.
                int range_row_cell_id_index = i % 13;

                // The row view is looked up only at column 0 and reused for the next twelve cells.
                if (range_row_cell_id_index == 0) {
                    in = chart_view.findViewById(RangeCellConstant.ROW_IDS.get(range_row_id));
                }

                ViewGroup inc = in.findViewById(RangeCellConstant.ROW_CELL_IDS.get(range_row_cell_id_index));

                TextView nash_chart_cell_hand = inc.findViewById(R.id.nash_chart_cell_hand);
                nash_chart_cell_hand.setText(rangeHand.getLabel());

                float frequence = 0;
                // A hand missing from every shown range, or from this range's mapping, gets
                // frequency 0. It still receives an item, which keeps the item count per cell
                // equal to the number of ranges.
                if (isUnlocked && seenRangeHands.contains(rangeHand)) {
                    nash_chart_cell_hand.setTextAppearance(this, R.style.gtoDetailsRangeChartCellHandLabel);

                    AvailableSpotRangeCell range_row_cell = heroRangesMapped.get(rangeHand);
                    if (range_row_cell != null) {
                        frequence = range_row_cell.getFrequency();
                    }
                }

                RangeCellPercentageBackground range_percentage_cell_background = inc.findViewById(R.id.range_percentage_cell_background);
                // Items accumulate across ranges of this layer, because the same cell is reached
                // again for each range.
                range_percentage_cell_background.addPercentage(new RangeCellPercentageItem(actionRange.getLegend().getColorResourceId(), frequence));

                // Only the lowest z-index chart paints an opaque cell background.
                if (isFirst) {
                    inc.findViewById(R.id.nash_chart_cell_container).setBackgroundResource(R.color.background_primary);
                }

                i++;
            }
        }

        return chart_view;
    }

    /**
     * The full title adds the format's label to the base title, for example the base title, then "
     * - ", then the cash label.
     */
    @Override
    protected String getScreenTitle() {
        return getString(R.string.start_gto_lookup_title) + " - " + getSpotFormat().getFullLabel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_gto_lookup;
    }

    /**
     * Returns only the base title resource, without the format suffix that getScreenTitle adds.
     */
    @Override
    protected int getScreenTitleResource() {
        return R.string.start_gto_lookup_title;
    }

    /**
     * Picks which format subtree is shown. It also seeds the options, the CASH stacksize preset,
     * the title and the upgrade tag.
     */
    protected abstract SpotFormat getSpotFormat();
}
