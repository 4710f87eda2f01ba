/*
 * Screen for choosing a preflop spot to look up. onCreate seeds a SpotKey with the subclass's spot
 * format and starts a background load of structured spots. populateSpotCategories fills a chain of
 * radio groups (category, stack size, segregation category, hero seat, villain seat), and each
 * level writes its choice into the shared key and fills the level below. A level keeps the key's
 * earlier choice when the new options still contain it. The final spot definition starts a
 * RangeGroupingThread, and populateRangeAndActions places the range views and builds one button
 * per preflop action.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.SpotKey;
import com.calnenia.poker.training.solverplus.spots.GameType;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.spots.RangeCell;
import com.calnenia.poker.training.solverplus.spots.RangeChart;
import com.calnenia.poker.training.solverplus.spots.SeatPositionLabelTranslator;
import com.calnenia.poker.training.solverplus.spots.SolverNode;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;
import com.calnenia.poker.training.solverplus.spots.SpotFetcher;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.spots.structured.SegregationCategory;
import com.calnenia.poker.training.solverplus.spots.structured.SpotSegregationConfig;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredGameFormat;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredHeroSeat;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSegregationCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredStacksize;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.ui.views.ColorSegment;
import com.calnenia.poker.training.solverplus.ui.views.RangeCellPercentageBackground;
import com.calnenia.poker.training.solverplus.ui.views.SolverPlusRadioBoxGroup;

import com.calnenia.poker.training.solverplus.ui.util.ranges.RangeCellConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class StartGtoLookupActivity extends BaseNavigationActivity {
	/**
	 * Column value that buildRangeChart compares against to detect the start of each 13-cell row.
	 */
	public final static int ZERO = 0;

	// Utility (serves data to the UI)
	private LicenseGate rangeChartLockChecker;
	private SeatPositionLabelTranslator seatPositionLabelTypeService;

	// UI fields
	private View villain_position_options_container;
	private View ranges_container_loading_container;
	private View start_gto_lookup_control_button_containers;

	// Data fields
	private SpotKey gtoLookupOptions;
	private SpotSegregationConfig segregationCategories;
	/**
	 * Buttons built by populateRangeAndActions. startRangeLoad disables and clears them before
	 * each new load, and an empty list hides the action title.
	 */
	private List<AppCompatButton> actionTypeButtons = new ArrayList<AppCompatButton>();
	private SpotFetcher availableSpotService;
	/**
	 * Set by startRangeLoad to the thread started for the latest spot definition.
	 */
	Thread rangeGroupingThread;

	/**
	 * Spot format for this screen; it seeds the lookup key, decides the cash stack default and
	 * forms the title suffix.
	 */
	public abstract SpotFormat getGameType();

	@Override
	public final int getLayoutResId() {
		return R.layout.start_gto_lookup;
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.start_gto_lookup_title) + " - " + getGameType().getFullLabel();
	}

	@Override
	public final int getTitleResId() {
		return R.string.start_gto_lookup_title;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A new key is made on each creation, with only the spot format set here; the populate
		// methods later fill in category, stack size, segregation key, hero and villain.
		gtoLookupOptions = new SpotKey();
		gtoLookupOptions.setSpotFormat(getGameType());

		// Cash keys start at a 100.0 stack so that populateStacksizeOptions keeps that size
		// checked when the category offers it, rather than falling back to the first option.
		if (getGameType() == SpotFormat.CASH) {
			gtoLookupOptions.setStacksize(new StackSize(100.0F));
		}

		availableSpotService = new SpotFetcher(this);
		seatPositionLabelTypeService = new SeatPositionLabelTranslator(this);
		rangeChartLockChecker = new LicenseGate(this);

		villain_position_options_container = findViewById(R.id.villain_position_options_container);
		ranges_container_loading_container = findViewById(R.id.ranges_container_loading_container);
		start_gto_lookup_control_button_containers = findViewById(R.id.start_gto_lookup_control_button_containers);

		// Fetches the structured spot data off the main thread and hands the result to
		// StructuredSpotSelectedCallback.
		runInBackground(new StructuredAvailableSpotsSupplier(this),
				new StructuredSpotSelectedCallback(this));
	}

	@Override
	public final boolean isDrawerEnabled() {
		return false;
	}

	public static void populateSpotCategories(StartGtoLookupActivity activity,
			StructuredGameFormat structuredGameFormat) {
		SolverPlusRadioBoxGroup group = (SolverPlusRadioBoxGroup) activity.findViewById(R.id.type_options_group_1);
		group.clearRadioBoxes();

		// The first category in ordered key order becomes the default: it is written into the key,
		// added checked, and used to fill the stack sizes. Unlike the lower levels, an earlier
		// category in the key is overwritten every time.
		boolean first = true;
		StructuredSpotCategory defaultCategory = null;

		for (SpotCategory category : structuredGameFormat.getOrderedKeys()) {
			StructuredSpotCategory structuredSpotCategory = structuredGameFormat.getStructuredSpotCategories()
					.get(category);
			if (first) {
				activity.gtoLookupOptions.setCategory(category);
				defaultCategory = structuredSpotCategory;
			}
			group.addRadioBox(category.getLabel(), first, new CategorySelectListener(activity, category,
					structuredSpotCategory));
			first = false;
		}

		// With no categories the chain stops here, and the lower groups keep whatever they last
		// held.
		if (defaultCategory != null) {
			activity.populateStacksizeOptions(defaultCategory);
		}
	}

	public final void populateStacksizeOptions(StructuredSpotCategory structuredSpotCategory) {
		SolverPlusRadioBoxGroup group = (SolverPlusRadioBoxGroup) findViewById(R.id.stacksize_options_group);
		group.clearRadioBoxes();

		StructuredStacksize defaultStacksize = null;
		boolean defaultNeeded = true;
		// Keep the current stack size if this category offers it; for example, a key holding 100.0
		// stays selected when the ordered keys include its hundredths value.
		if (gtoLookupOptions.getStacksize() != null
				&& structuredSpotCategory.getOrderedKeys().contains(gtoLookupOptions.getStacksize().getStacksizeInHundredths())) {
			defaultStacksize = structuredSpotCategory.getStructuredStacksizeInHundredths().get(
					gtoLookupOptions.getStacksize().getStacksizeInHundredths());
			defaultNeeded = false;
		}

		// When nothing was kept, the first key is written into the key and becomes the default;
		// defaultNeeded turns false after the first pass, so later keys never replace it.
		for (Integer stacksizeInHundredths : structuredSpotCategory.getOrderedKeys()) {
			StackSize stacksize = new StackSize(stacksizeInHundredths);
			if (defaultNeeded) {
				gtoLookupOptions.setStacksize(stacksize);
				defaultStacksize = structuredSpotCategory.getStructuredStacksizeInHundredths().get(stacksizeInHundredths);
			}
			// A box is checked when it equals the key's stack size, which is either the kept value
			// or the first-key default.
			group.addRadioBox(stacksize.getFullLabel(), gtoLookupOptions.getStacksize().equals(stacksize),
					new StacksizeSelectListener(this, stacksizeInHundredths, stacksize, structuredSpotCategory));
			defaultNeeded = false;
		}

		// Continues the chain with the chosen stack size's segregation categories.
		if (defaultStacksize != null) {
			populateSegregationOptions(defaultStacksize);
		}
	}

	public final void populateSegregationOptions(StructuredStacksize structuredStacksize) {
		View optionsContainer = findViewById(R.id.segregated_category_options_container);
		SolverPlusRadioBoxGroup group = (SolverPlusRadioBoxGroup) findViewById(R.id.segregated_category_options_group);
		group.clearRadioBoxes();

		StructuredSegregationCategory defaultSegregationCategory = null;
		boolean defaultNeeded = true;
		List<String> orderedKeys = structuredStacksize.getOrderedKeys();
		// Same keep-or-default rule as the stack size level, matched by the segregation key
		// string.
		if (gtoLookupOptions.getSegregatedSpotCategoryKey() != null
				&& orderedKeys.contains(gtoLookupOptions.getSegregatedSpotCategoryKey())) {
			defaultSegregationCategory = structuredStacksize.getStructuredSegregatedCategories().get(
					gtoLookupOptions.getSegregatedSpotCategoryKey());
			defaultNeeded = false;
		}

		for (String key : orderedKeys) {
			StructuredSegregationCategory structuredSegregationCategory = structuredStacksize
					.getStructuredSegregatedCategories().get(key);
			// Labels and descriptions come from the config stored by setSegregationCategories,
			// which must be set before this runs.
			SegregationCategory segregationCategory = segregationCategories.getSegregationCategory(key);
			// The description is written only when a new default is picked, so a kept key leaves
			// the text that was shown before.
			TextView descriptionTextView = (TextView) findViewById(R.id.segregated_category_options_group_description);
			if (defaultNeeded) {
				descriptionTextView.setText(segregationCategory.getDescription());
				defaultSegregationCategory = structuredSegregationCategory;
				gtoLookupOptions.setSegregatedSpotCategoryKey(key);
			}
			group.addRadioBox(segregationCategory.getLabel(), gtoLookupOptions.getSegregatedSpotCategoryKey().equals(key),
					new SegregatedCategorySelectListener(this, descriptionTextView, segregationCategory, key, structuredStacksize));
			defaultNeeded = false;
		}

		// The group is shown only when there is more than one option; with a single key it stays
		// hidden but is still selected and the chain continues.
		if(orderedKeys.size() > 1) {
			optionsContainer.setVisibility(View.VISIBLE);
		} else {
			optionsContainer.setVisibility(View.GONE);
		}

		if (defaultSegregationCategory != null) {
			populateHeroPositions(defaultSegregationCategory);
		}
	}

	public final void populateHeroPositions(StructuredSegregationCategory structuredSegregationCategory) {
		SolverPlusRadioBoxGroup group = (SolverPlusRadioBoxGroup) findViewById(R.id.hero_position_options_group);
		group.clearRadioBoxes();

		StructuredHeroSeat defaultHeroSeat = null;
		boolean defaultNeeded = true;
		// Same keep-or-default rule as the levels above, matched by hero seat position.
		if (gtoLookupOptions.getHeroPosition() != null
				&& structuredSegregationCategory.getOrderedKeys().contains(gtoLookupOptions.getHeroPosition())) {
			defaultHeroSeat = structuredSegregationCategory.getStructuredHeroSeatPositions().get(
					gtoLookupOptions.getHeroPosition());
			defaultNeeded = false;
		}

		for (HeroSeatPosition hero : structuredSegregationCategory.getOrderedKeys()) {
			if (defaultNeeded) {
				gtoLookupOptions.setHeroPosition(hero);
				defaultHeroSeat = structuredSegregationCategory.getStructuredHeroSeatPositions().get(hero);
			}
			group.addRadioBox(hero.getLabel(), gtoLookupOptions.getHeroPosition().equals(hero),
					new HeroSeatSelectListener(this, hero, structuredSegregationCategory));
			defaultNeeded = false;
		}

		// Continues the chain with the chosen hero seat's villain positions.
		if (defaultHeroSeat != null) {
			populateVillainPositions(defaultHeroSeat);
		}
	}

	public final void populateVillainPositions(StructuredHeroSeat structuredHeroSeat) {
		SolverPlusRadioBoxGroup group = (SolverPlusRadioBoxGroup) findViewById(R.id.villain_position_options_group);
		group.clearRadioBoxes();

		SpotDefinition defaultSpotDefinition = null;
		boolean defaultNeeded = true;
		if (gtoLookupOptions.getVillainPosition() != null
				&& structuredHeroSeat.getOrderedKeys().contains(gtoLookupOptions.getVillainPosition())) {
			// The kept or default villain maps to its targeted spot definition, and that
			// definition drives the range load.
			defaultSpotDefinition = structuredHeroSeat.getStructuredVillianSeatPositions()
					.get(gtoLookupOptions.getVillainPosition()).getTargetedAvailableSpot();
			defaultNeeded = false;
		}

		for (Position villain : structuredHeroSeat.getOrderedKeys()) {
			if (defaultNeeded) {
				gtoLookupOptions.setVillainPosition(villain);
				defaultSpotDefinition = structuredHeroSeat.getStructuredVillianSeatPositions().get(villain)
						.getTargetedAvailableSpot();
			}
			group.addRadioBox(villain.getLabel(), gtoLookupOptions.getVillainPosition().equals(villain),
					new VillainSeatSelectListener(this, villain, structuredHeroSeat));
			defaultNeeded = false;
		}

		// With no villain options, or a null target, the villain section is hidden and no range
		// load starts.
		if (defaultSpotDefinition == null) {
			villain_position_options_container.setVisibility(View.GONE);
			return;
		}

		villain_position_options_container.setVisibility(View.VISIBLE);
		startRangeLoad(defaultSpotDefinition);
	}

	public static void populateRangeAndActions(final StartGtoLookupActivity activity, List<View> rangeBreakdownViews,
			final SpotDefinition spotDefinition) {
		// Locks on the activity, the same monitor that the synchronized startRangeLoad holds, so
		// clearing and rebuilding the button list cannot interleave.
		synchronized (activity) {
			ViewGroup breakdownContainer = (ViewGroup) activity.findViewById(R.id.start_gto_lookup_range_hero);

			// Old breakdown views are removed so that each call replaces the shown range instead
			// of appending to it.
			breakdownContainer.removeAllViews();

			for (View view : rangeBreakdownViews) {
				breakdownContainer.addView(view);
			}

			ViewGroup actionTypeContainer = (ViewGroup) activity.findViewById(R.id.action_type_button_containers);
			actionTypeContainer.removeAllViews();

			List<SolverNode> options = spotDefinition.getVillainSpotSelection().getPreflopActions();

			// Sorts the spot's action list in place with the activity-aware comparator before the
			// buttons are made.
			Collections.sort(options, new PreflopActionOrderComparator(activity));

			for (SolverNode actionNode : options) {
				GameType actionType = actionNode.getActionType();
				// Each button comes from its own inflated layout; the layout view goes into the
				// container and the button is tracked so startRangeLoad can disable it later.
				View view = activity.getLayoutInflater().inflate(R.layout.start_gto_lookup_action_type_button, null);
				AppCompatButton actionTypeButton = (AppCompatButton) view.findViewById(R.id.action_type_button);
				actionTypeButton.setText(actionType.getLabel());
				actionTypeButton.setTextAppearance(activity, R.style.accent_button_enabled_text_color);
				actionTypeButton.setEnabled(true);
				actionTypeButton.setOnClickListener(new AvailableSpotClickListener(activity, spotDefinition,
						actionNode));
				actionTypeContainer.addView(view);
				activity.actionTypeButtons.add(actionTypeButton);

			}

			View actionTitle = activity.findViewById(R.id.start_gto_runout_choose_preflop_scenario_label_container);
			// The action title is hidden when the tracked button list is empty.
			if (activity.actionTypeButtons.isEmpty()) {
				actionTitle.setVisibility(View.GONE);
			} else {
				actionTitle.setVisibility(View.VISIBLE);
			}

			// Hides the loading overlay that startRangeLoad showed.
			activity.ranges_container_loading_container.setVisibility(View.GONE);
		}

	}

	public static void updateRangeLock(StartGtoLookupActivity activity, SpotDefinition spotDefinition) {
		View lockContainer = activity.findViewById(R.id.ranges_lock_container);
		// For an unavailable spot the lock overlay is shown, and its clicks go to
		// GtoLookupUpgradeClickListener.
		if (activity.rangeChartLockChecker.isSpotAvailable(spotDefinition)) {
			lockContainer.setVisibility(View.GONE);
		} else {
			lockContainer.setVisibility(View.VISIBLE);
			lockContainer.setOnClickListener(new GtoLookupUpgradeClickListener(activity));
		}
	}

	public static void setSegregationCategories(StartGtoLookupActivity activity,
			SpotSegregationConfig segregationCategories) {
		activity.segregationCategories = segregationCategories;
	}

	public static SpotFetcher getAvailableSpotService(StartGtoLookupActivity activity) {
		return activity.availableSpotService;
	}

	public static SpotKey getGtoLookupOptions(StartGtoLookupActivity activity) {
		return activity.gtoLookupOptions;
	}

	public final synchronized void startRangeLoad(SpotDefinition spotDefinition) {
		// Every current action button is disabled and detached before the list is cleared, so the
		// previous spot's buttons cannot start anything while the new range loads.
		for (AppCompatButton button : actionTypeButtons) {
			button.setTextAppearance(this, R.style.accent_button_disabled_text_color);
			button.setEnabled(false);
			button.setOnClickListener(null);
		}
		actionTypeButtons.clear();
		ranges_container_loading_container.setVisibility(View.VISIBLE);

		// Runs the range grouping for this spot on a new thread and keeps its reference in
		// rangeGroupingThread.
		rangeGroupingThread = new RangeGroupingThread(this, spotDefinition);
		rangeGroupingThread.start();
	}

	public static View buildRangeChart(StartGtoLookupActivity activity, SpotDefinition spotDefinition,
			List<RangeChart> rangeCharts, HashSet<StartingHand> visibleHands, boolean mainRange) {
		View mainView = activity.getLayoutInflater().inflate(R.layout.gto_details_range_chart, null);

		// Each chart adds one color segment to every cell of the same inflated grid, so several
		// charts stack their segments cell by cell.
		for (RangeChart rangeChart : rangeCharts) {
			Map<StartingHand, RangeCell> rangeCells = rangeChart.getHeroRangesMapped();

			// Availability depends only on the spot, so it is the same for every chart.
			boolean available = activity.rangeChartLockChecker.isSpotAvailable(spotDefinition);
			// i restarts for each chart, so every chart begins at the top-left cell.
			int i = 0;

			ViewGroup currentRow = null;
			// Hands fill a 13-column grid in enum order: index i goes to column i % 13 and row i /
			// 13, so i = 27 lands in row 2, column 1.
			for (StartingHand startingHand : StartingHand.values()) {
				int column = i % 13;
				int row = i / 13;

				// A row view is fetched at column 0; the first hand has index 0, so currentRow is
				// set before any cell lookup uses it.
				if (column == ZERO) {
					currentRow = (ViewGroup) mainView.findViewById(RangeCellConstant.ROW_IDS.get(row));
				}

				ViewGroup cellContainer = (ViewGroup) currentRow.findViewById(RangeCellConstant.ROW_CELL_IDS
						.get(column));

				TextView groupLabel = (TextView) cellContainer.findViewById(R.id.nash_chart_cell_hand);
				groupLabel.setText(startingHand.getLabel());

				float rangePercentage = 0f;
				// A locked spot, a hand outside visibleHands, or a hand with no cell in the map
				// gets a 0 segment; only visible hands on an available spot get the highlighted
				// label style.
				if (available && visibleHands.contains(startingHand)) {
					groupLabel.setTextAppearance(activity, R.style.gtoDetailsRangeChartCellHandLabel);
					RangeCell rangeCell = rangeCells.get(startingHand);
					if (rangeCell != null) {
						rangePercentage = rangeCell.getFrequency();
					}
				}

				RangeCellPercentageBackground percentageBackground = (RangeCellPercentageBackground) cellContainer
						.findViewById(R.id.range_percentage_cell_background);
				percentageBackground.addItem(new ColorSegment(rangeChart.getLegend().getColorResourceId(),
						rangePercentage));

				// For the main range, each cell's container also gets the primary background
				// color.
				if (mainRange) {
					cellContainer.findViewById(R.id.nash_chart_cell_container).setBackgroundResource(
							R.color.background_primary);
				}

				i++;
			}
		}

		return mainView;
	}

}
