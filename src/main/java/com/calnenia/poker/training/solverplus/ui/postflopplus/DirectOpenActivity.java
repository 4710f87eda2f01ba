/*
 * Opens a solver spot directly from intent extras, with no drawer shown. onCreate reads the hero
 * and board card keys, the node id, the server id and the hero's postflop side, then starts a
 * DirectOpenLookupThread. That thread calls findDirectOpenResult to search the structured spot
 * tree off the UI thread and posts the outcome back, after which the activity finishes. The search
 * reads this activity's SpotFetcher, so the fetcher must be assigned before the thread starts.
 */
package com.calnenia.poker.training.solverplus.ui.postflopplus;

import android.content.Intent;
import android.os.Bundle;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.PostflopPosition;
import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.spots.SolverNode;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;
import com.calnenia.poker.training.solverplus.spots.SpotFetcher;
import com.calnenia.poker.training.solverplus.spots.SpotScenario;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredGameFormat;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredHeroSeat;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSegregationCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredStacksize;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredVillainSeat;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;

import java.util.Map;

public class DirectOpenActivity extends BaseNavigationActivity {
	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public int getTitleResId() {
		return R.string.postflopplus_direct_open_title;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.postflopplus_direct_open;
	}

	/**
	 * Set in onCreate before the lookup thread starts, then read from that thread by
	 * findDirectOpenResult.
	 */
	private SpotFetcher availableSpotService;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		availableSpotService = new SpotFetcher(this);

		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		// Card and id extras are passed on as raw strings; only the result runnable turns the card
		// keys into Card objects.
		final String nodeId = intent.getStringExtra("nodeId");
		String heroCard1Key = intent.getStringExtra("heroCard1");
		String heroCard2Key = intent.getStringExtra("heroCard2");
		String boardCard1Key = intent.getStringExtra("boardCard1");
		String boardCard2Key = intent.getStringExtra("boardCard2");
		String boardCard3Key = intent.getStringExtra("boardCard3");
		String pioServerId = intent.getStringExtra("pioServerId");
		String heroPositionTypeString = intent.getStringExtra("heroPositionType");
		// valueOf needs an exact constant name such as OOP or IP; a missing extra throws
		// NullPointerException and an unknown name throws IllegalArgumentException, both before
		// any lookup starts.
		PostflopPosition heroPositionType = PostflopPosition.valueOf
				(heroPositionTypeString);

		// onCreate returns right away, and the screen stays up until the result runnable calls
		// finish.
		new DirectOpenLookupThread(this, heroPositionType, pioServerId, heroCard1Key, heroCard2Key, boardCard1Key,
				boardCard2Key, boardCard3Key, nodeId).start();
	}

	// Walks every structured spot and returns the first preflop action with the given server id
	// in a spot where the hero sits on the requested postflop side.
	public static DirectOpenResult findDirectOpenResult(DirectOpenActivity activity, PostflopPosition heroPosition,
	                                                    String pioServerId) {
		// Descends the format, category, stack size, segregation, hero seat and villain seat maps
		// in their iteration order, so which match counts as first depends on how those maps are
		// ordered.
		for (Map.Entry<SpotFormat, StructuredGameFormat> gameFormatEntry : activity.availableSpotService
				.getStructuredAvailableSpots().getStructuredSpotFormats().entrySet()) {
			StructuredGameFormat structuredGameFormat = gameFormatEntry.getValue();
			for (Map.Entry<SpotCategory, StructuredSpotCategory> spotCategoryEntry : structuredGameFormat
					.getStructuredSpotCategories().entrySet()) {
				StructuredSpotCategory structuredSpotCategory = spotCategoryEntry.getValue();
				for (Map.Entry<Integer, StructuredStacksize> stacksizeEntry : structuredSpotCategory
						.getStructuredStacksizeInHundredths()
						.entrySet()) {
					StructuredStacksize structuredStacksize = stacksizeEntry.getValue();
					for (Map.Entry<String, StructuredSegregationCategory> segregationEntry : structuredStacksize
							.getStructuredSegregatedCategories().entrySet()) {
						StructuredSegregationCategory structuredSegregationCategory = segregationEntry.getValue();
						for (Map.Entry<HeroSeatPosition, StructuredHeroSeat> heroSeatEntry : structuredSegregationCategory
								.getStructuredHeroSeatPositions().entrySet()) {
							StructuredHeroSeat structuredHeroSeat = heroSeatEntry.getValue();
							for (Map.Entry<Position, StructuredVillainSeat> villainSeatEntry : structuredHeroSeat
									.getStructuredVillianSeatPositions().entrySet()) {
								StructuredVillainSeat structuredVillainSeat = villainSeatEntry.getValue();
								final SpotDefinition targetedAvailableSpot = structuredVillainSeat.getTargetedAvailableSpot();
								SpotScenario villainSpotSelection = targetedAvailableSpot.getVillainSpotSelection();
								PlayerRole oop = villainSpotSelection.getOop();
								// Keeps a spot only if the requested side matches the
								// out-of-position role: hero OOP needs oop to be HERO, hero IP
								// needs it to be VILLAIN. For example, IP with oop VILLAIN passes,
								// while IP with oop HERO is skipped.
								boolean heroIsOop = PlayerRole.HERO == oop && heroPosition == PostflopPosition.OOP;
								boolean villainIsOop = PlayerRole.VILLAIN == oop &&
										heroPosition == PostflopPosition.IP;
								if (!heroIsOop && !villainIsOop) {
									continue;
								}
								for (SolverNode preflopAction : villainSpotSelection.getPreflopActions()) {
									// Only the stored id is trimmed; the requested id is compared
									// as given, ignoring case, so a stored " abc " matches "ABC"
									// but a padded request does not, and a null request never
									// matches.
									if (preflopAction.getPioServerId().trim().equalsIgnoreCase(pioServerId)) {
										return new
												DirectOpenResult(preflopAction, targetedAvailableSpot);
									}
								}
							}
						}
					}
				}
			}
		}
		// Null when no spot matches; the result runnable then only finishes the activity.
		return null;
	}
}
