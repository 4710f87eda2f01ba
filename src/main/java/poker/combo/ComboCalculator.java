/*
 * Sorts every combo of one or more opponent action ranges into made-hand categories and draw types
 * on a given board, and sums their weighted frequencies per action and overall. For each
 * RangeDisplayItem the starting hands are expanded into concrete HoleCards with dead cards
 * removed, and each combo is scored by the native evaluator using its position in a fixed 52-card
 * order. Flush draws, open-ended straight draws and gutshots are then found from suits and ranks,
 * and only on three- or four-card boards. Each item's HandCategoryStats is merged into one shared
 * ActionStats keyed by ActionKey. The made-hand sums are written into the caller's
 * HandCategoryTotals, whose adjusted figures replace the raw ones when showWeightedFrequencies is
 * false.
 */
package poker.combo;

import com.calnenia.poker.training.solverplus.combinatorics.NativePokerHandComboEvaluator;
import com.calnenia.poker.training.solverplus.lookup.HandCategoryTotals;
import com.calnenia.poker.training.solverplus.lookup.HandRangeParser;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.ComboFrequency;
import com.calnenia.poker.training.solverplus.spots.HandFrequency;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.spots.Suit;
import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.RangeDisplayItem;
import com.calnenia.poker.training.solverplus.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the static rank patterns and card order used for draw detection and evaluator input;
 * calculateCombinatorics keeps all its running sums in locals, so the only instance state is the
 * evaluator.
 */
public class ComboCalculator
{
	/**
	 * One evaluator per calculator; every call passes it card indices taken from
	 * ORDERED_DECKS_FOR_HAND_EVAL rather than Card objects.
	 */
	private final NativePokerHandComboEvaluator comboEvaluator = new NativePokerHandComboEvaluator();

	/**
	 * Four-rank subsets of five-card straights, each one rank short; a combo whose board-plus-hole
	 * ranks include every rank of one pattern is counted as a gutshot.
	 */
	private static final List<List<Rank>> GUTSHOTS;
	/**
	 * Runs of four consecutive ranks from 2-5 up to T-K; holding all four ranks of one run, with
	 * the hole cards helping, marks an open-ended straight draw.
	 */
	private static final List<List<Rank>> OESD;
	/**
	 * All 52 cards sorted by rank from deuce to ace and, within a rank, spade, heart, club,
	 * diamond; a card's position is its evaluator input, so 2s is 0, Ts is 32 and Ad is 51 (4
	 * times the rank position plus the suit position).
	 */
	private static final List<Card> ORDERED_DECKS_FOR_HAND_EVAL;

	static
	{
		// Each comment names the straight whose subsets follow; the ace-low and ace-high groups
		// list four subsets, while each middle group lists only the three that lack an inner rank,
		// because a subset lacking an end rank is four in a row and belongs to the OESD table.
		List<List<Rank>> gutshots = Arrays.asList(
				// A2345
				Arrays.asList(Rank.ACE, Rank.THREE, Rank.FOUR, Rank.FIVE), Arrays.asList(Rank.ACE, Rank.DEUCE, Rank.FOUR, Rank.FIVE),
				Arrays.asList(Rank.ACE, Rank.DEUCE, Rank.THREE, Rank.FIVE),
				Arrays.asList(Rank.ACE, Rank.DEUCE, Rank.THREE, Rank.FOUR),
				// 23456
				Arrays.asList(Rank.DEUCE, Rank.FOUR, Rank.FIVE, Rank.SIX), Arrays.asList(Rank.DEUCE, Rank.THREE, Rank.FIVE, Rank.SIX),
				Arrays.asList(Rank.DEUCE, Rank.THREE, Rank.FOUR, Rank.SIX),
				// 34567
				Arrays.asList(Rank.THREE, Rank.FOUR, Rank.SIX, Rank.SEVEN), Arrays.asList(Rank.THREE, Rank.FIVE, Rank.SIX, Rank.SEVEN),
				Arrays.asList(Rank.THREE, Rank.FIVE, Rank.FOUR, Rank.SEVEN),
				// 45678
				Arrays.asList(Rank.FOUR, Rank.FIVE, Rank.SIX, Rank.EIGHT), Arrays.asList(Rank.FOUR, Rank.FIVE, Rank.SEVEN, Rank.EIGHT),
				Arrays.asList(Rank.FOUR, Rank.SIX, Rank.SEVEN, Rank.EIGHT),
				// 56789
				Arrays.asList(Rank.FIVE, Rank.SIX, Rank.SEVEN, Rank.NINE), Arrays.asList(Rank.FIVE, Rank.SIX, Rank.EIGHT, Rank.NINE),
				Arrays.asList(Rank.FIVE, Rank.SEVEN, Rank.EIGHT, Rank.NINE),
				// 6789T
				Arrays.asList(Rank.SIX, Rank.SEVEN, Rank.EIGHT, Rank.TEN), Arrays.asList(Rank.SIX, Rank.SEVEN, Rank.NINE, Rank.TEN),
				Arrays.asList(Rank.SIX, Rank.EIGHT, Rank.NINE, Rank.TEN),
				// 789TJ
				Arrays.asList(Rank.SEVEN, Rank.EIGHT, Rank.NINE, Rank.JACK), Arrays.asList(Rank.SEVEN, Rank.EIGHT, Rank.TEN, Rank.JACK),
				Arrays.asList(Rank.SEVEN, Rank.NINE, Rank.TEN, Rank.JACK),
				// 89TJQ
				Arrays.asList(Rank.EIGHT, Rank.NINE, Rank.TEN, Rank.QUEEN), Arrays.asList(Rank.EIGHT, Rank.NINE, Rank.JACK, Rank.QUEEN),
				Arrays.asList(Rank.EIGHT, Rank.TEN, Rank.JACK, Rank.QUEEN),
				// 9TJQK
				Arrays.asList(Rank.NINE, Rank.TEN, Rank.JACK, Rank.KING), Arrays.asList(Rank.NINE, Rank.TEN, Rank.QUEEN, Rank.KING),
				Arrays.asList(Rank.NINE, Rank.JACK, Rank.QUEEN, Rank.KING),
				// TJQKA
				Arrays.asList(Rank.TEN, Rank.JACK, Rank.QUEEN, Rank.ACE), Arrays.asList(Rank.TEN, Rank.JACK, Rank.KING, Rank.ACE),
				Arrays.asList(Rank.TEN, Rank.QUEEN, Rank.KING, Rank.ACE),
				Arrays.asList(Rank.JACK, Rank.QUEEN, Rank.KING, Rank.ACE));

		// Four-in-a-row windows only; sets such as J-Q-K-A or A-2-3-4 are absent here and can only
		// match in the GUTSHOTS check.
		List<List<Rank>> oesds = Arrays.asList(
				Arrays.asList(Rank.DEUCE, Rank.THREE, Rank.FOUR, Rank.FIVE), Arrays.asList(Rank.THREE, Rank.FOUR, Rank.FIVE, Rank.SIX),
				Arrays.asList(Rank.FOUR, Rank.FIVE, Rank.SIX, Rank.SEVEN), Arrays.asList(Rank.FIVE, Rank.SIX, Rank.SEVEN, Rank.EIGHT),
				Arrays.asList(Rank.SIX, Rank.SEVEN, Rank.EIGHT, Rank.NINE), Arrays.asList(Rank.SEVEN, Rank.EIGHT, Rank.NINE, Rank.TEN),
				Arrays.asList(Rank.EIGHT, Rank.NINE, Rank.TEN, Rank.JACK), Arrays.asList(Rank.NINE, Rank.TEN, Rank.JACK, Rank.QUEEN),
				Arrays.asList(Rank.TEN, Rank.JACK, Rank.QUEEN, Rank.KING));

		// Wrapped unmodifiable so the shared static tables cannot be changed through these fields;
		// the inner lists from Arrays.asList are fixed-size as well.
		GUTSHOTS = Collections.unmodifiableList(gutshots);
		OESD = Collections.unmodifiableList(oesds);

		// Later lookups use indexOf, which relies on Card.equals and returns -1 for a card equal
		// to no entry here.
		ORDERED_DECKS_FOR_HAND_EVAL = Collections.unmodifiableList(Arrays.asList(Card.parse("2s"), Card.parse("2h"), Card.parse("2c"),
				Card.parse("2d"), Card.parse("3s"), Card.parse("3h"), Card.parse("3c"), Card.parse("3d"), Card.parse("4s"), Card.parse("4h"),
				Card.parse("4c"), Card.parse("4d"), Card.parse("5s"), Card.parse("5h"), Card.parse("5c"), Card.parse("5d"), Card.parse("6s"),
				Card.parse("6h"), Card.parse("6c"), Card.parse("6d"), Card.parse("7s"), Card.parse("7h"), Card.parse("7c"), Card.parse("7d"),
				Card.parse("8s"), Card.parse("8h"), Card.parse("8c"), Card.parse("8d"), Card.parse("9s"), Card.parse("9h"), Card.parse("9c"),
				Card.parse("9d"), Card.parse("Ts"), Card.parse("Th"), Card.parse("Tc"), Card.parse("Td"), Card.parse("Js"), Card.parse("Jh"),
				Card.parse("Jc"), Card.parse("Jd"), Card.parse("Qs"), Card.parse("Qh"), Card.parse("Qc"), Card.parse("Qd"), Card.parse("Ks"),
				Card.parse("Kh"), Card.parse("Kc"), Card.parse("Kd"), Card.parse("As"), Card.parse("Ah"), Card.parse("Ac"), Card.parse("Ad")));
	}

	/**
	 * Adds one to startingSuitCount for each card of comparisonSuit and returns the sum, so a
	 * board count can be carried into a second call for the hole cards; e.g. a start of 2 spades
	 * with hole cards As 9s returns 4. An empty list returns the start unchanged.
	 */
	public static int countSuit(ArrayList<Card> boardCards, Suit comparisonSuit, int startingSuitCount)
	{
		int suitCount = startingSuitCount;
		for (Card boardCard : boardCards)
		{
			if (boardCard.getSuit() == comparisonSuit)
			{
				suitCount++;
			}
		}
		return suitCount;
	}

	/**
	 * Returns an ActionStats holding, for every action in rangeDisplayItems, the weighted sum of
	 * combos in each category plus the hole cards behind them, and as a side effect writes the raw
	 * made-hand sums into totals. boardCards holds 0 to 5 community cards;
	 * isShowAdjustedHandCategories picks which map gates whether a combo is scored, and
	 * handRangeParser supplies a per-HoleCards multiplier applied to every sum.
	 */
	public final ActionStats calculateCombinatorics(Card hero, Card villain, ArrayList<Card> boardCards,
			List<RangeDisplayItem> rangeDisplayItems, final boolean showWeightedFrequencies, HandCategoryTotals totals,
			HandRangeParser handRangeParser, final boolean isShowAdjustedHandCategories)
	{
		// Shared by all items, so its per-ActionKey maps and hole-card collections gather results
		// across the whole list.
		ActionStats actionStats = new ActionStats();

		// Running sums across all range items; totalHands grows only from the category switch and
		// is reported only in the weighted branch at the end.
		float totalHands = 0.0f;
		float totalStraightFlushes = 0.0f;
		float isHighCard = 0.0f;
		float isOnePair = 0.0f;
		float isTwoPair = 0.0f;
		float isSet = 0.0f;
		float isStraight = 0.0f;
		float totalFlushes = 0.0f;
		float isFullHouse = 0.0f;
		float isQuad = 0.0f;
		float totalFlushDraws = 0.0f;
		float totalOesds = 0.0f;
		float totalGutshots = 0.0f;

		// Items are handled independently except for these shared sums and actionStats; an empty
		// list leaves every total at zero.
		for (RangeDisplayItem rangeDisplayItem : rangeDisplayItems)
		{
			AppLog.info("Combinatorics found for actionType: " + rangeDisplayItem.getActionType());
			// Used when the parser has no weight for a combo, so that combo contributes zero
			// instead of failing on unboxing a null Float.
			final Float DEFAULT_ZERO = Float.valueOf(0.0f);
			Map<StartingHand, HandFrequency> rangeHands = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand();
			AppLog.info("Calculating combinatorics for hero " + hero + "/" + villain + ", board " + String.valueOf(boardCards)
					+ ", rangeHands of [" + rangeHands.size() + "] size");
			// Cards already out; a combo using any of them is left out of the expansion. Rebuilt
			// for each item with the same contents.
			Set<Card> skipCards = new HashSet<>();

			// Hero and villain cards are removed only in weighted mode; otherwise combos holding
			// them stay in the range.
			if (showWeightedFrequencies)
			{
				if (hero != null)
				{
					skipCards.add(hero);
				}
				if (villain != null)
				{
					skipCards.add(villain);
				}
			}

			// Board cards are always removed; null entries are skipped here.
			for (Card boardCard : boardCards)
			{
				if (boardCard != null)
				{
					skipCards.add(boardCard);
				}
			}

			{
				/*
				 * build up aggregate ranges
				 */
				Set<HoleCards> actionTypePossibleAggregateHandRange = new HashSet();
				// Expands each starting hand's two ranks into concrete combos; the keys come from
				// the weighted map even when the gate below reads getRangesByHand.
				for (StartingHand sh : rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().keySet())
				{
					Rank digit1 = sh.getDigit1();
					Rank digit2 = sh.getDigit2();
					// Suited hands give one combo per Suit value, minus any that use a skipped
					// card.
					if (sh.isSuited())
					{
						for (Suit s : Suit.values())
						{
							Card c1 = new Card(digit1, s);
							Card c2 = new Card(digit2, s);
							if (!skipCards.contains(c1) && !skipCards.contains(c2))
							{
								HoleCards hc = new HoleCards(c1, c2);
								actionTypePossibleAggregateHandRange.add(hc);
							}
						}
					}
					else
					{
						// Non-suited hands, pairs included, try every ordered pair of different
						// suits; whether both orders collapse into one entry depends on
						// HoleCards.equals and hashCode, and the contains check leaves the set
						// unchanged for an equal combo.
						for (Suit s1 : Suit.values())
						{
							for (Suit s2 : Suit.values())
							{
								if (s1 != s2)
								{
									Card c1 = new Card(digit1, s1);
									Card c2 = new Card(digit2, s2);
									if (!skipCards.contains(c1) && !skipCards.contains(c2))
									{
										HoleCards hc = new HoleCards(c1, c2);
										if (!actionTypePossibleAggregateHandRange.contains(hc))
										{
											actionTypePossibleAggregateHandRange.add(hc);
										}
									}
								}
							}
						}
					}
				}

				// Per-item accumulator for category sums, draw sums and the hole cards filed under
				// each.
				HandCategoryStats handCategoryStats = new HandCategoryStats();

				// calculate
				{
					// iterate over all possible combos in this range
					ArrayList<Integer> boardCardIntValues = new ArrayList<Integer>();
					// Board cards become evaluator indices once per item; the list size chooses
					// the evaluator call below.
					for (Card boardCard : boardCards)
					{
						boardCardIntValues.add(ORDERED_DECKS_FOR_HAND_EVAL.indexOf(boardCard));
					}
					AppLog.debug("boardCardIntValues : " + String.valueOf(boardCardIntValues));

					// Iteration order of the HashSet does not matter because each combo only adds
					// to sums and sets.
					for (HoleCards hc : actionTypePossibleAggregateHandRange)
					{
						// get weighted freq for hole card in range
						// so we need a starting hand from our hole cards
						Card hc1Card1 = hc.getCard1();
						Card hc1Card2 = hc.getCard2();

						float weightedFreqForHoleCardComboInRange = 0.0f;
						{
							// The gate frequency comes from the weighted map when
							// isShowAdjustedHandCategories is true and from getRangesByHand
							// otherwise; the combo is matched by rebuilding HoleCards from each
							// ComboFrequency's constructed cards.
							Map<StartingHand, HandFrequency> weightedFrequencyRangesSplitsByHand = null;
							if (isShowAdjustedHandCategories)
							{
								weightedFrequencyRangesSplitsByHand = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand();
							}
							else
							{
								weightedFrequencyRangesSplitsByHand = rangeDisplayItem.getRangesByHand();
							}
							// fromCombo maps the concrete combo back to its starting-hand key, and
							// the chosen map must hold that key for the loop below.
							StartingHand opponentHand = StartingHand.fromCombo(hc);
							HandFrequency handFrequency = weightedFrequencyRangesSplitsByHand.get(opponentHand);
							for (ComboFrequency oc : handFrequency.getComboFrequencies())
							{
								if (hc.equals(new HoleCards(oc.getConstructedCard1(), oc.getConstructedCard2())))
								{
									weightedFreqForHoleCardComboInRange = oc.getFrequency();
									break;
								}
							}
						}
						// Combos with no matching entry, or a frequency of zero, are not scored
						// and add to no category, set or totalHands. The draw loops below still
						// visit them, since they iterate the full expanded set.
						if (weightedFreqForHoleCardComboInRange <= 0.0f)
						{
							continue;
						}
						// build the input it uses
						int result = 0;
						// Hole cards become indices in the same 0..51 order as the board.
						int c1Index = ORDERED_DECKS_FOR_HAND_EVAL.indexOf(hc1Card1);
						int c2Index = ORDERED_DECKS_FOR_HAND_EVAL.indexOf(hc1Card2);
						// Board sizes 0 to 5 pick the matching 2- to 7-card evaluator call; any
						// other size leaves result at 0.
						if (boardCardIntValues.size() == 0)
						{
							result = comboEvaluator.nativeEvaluateHand2(c1Index, c2Index);
						}
						else if (boardCardIntValues.size() == 1)
						{
							result = comboEvaluator.nativeEvaluateHand3(c1Index, c2Index, boardCardIntValues.get(0));
						}
						else if (boardCardIntValues.size() == 2)
						{
							result = comboEvaluator.nativeEvaluateHand4(c1Index, c2Index, boardCardIntValues.get(0),
									boardCardIntValues.get(1));
						}
						else if (boardCardIntValues.size() == 3)
						{
							result = comboEvaluator.nativeEvaluateHand5(c1Index, c2Index, boardCardIntValues.get(0),
									boardCardIntValues.get(1), boardCardIntValues.get(2));
						}
						else if (boardCardIntValues.size() == 4)
						{
							result = comboEvaluator.nativeEvaluateHand6(c1Index, c2Index, boardCardIntValues.get(0),
									boardCardIntValues.get(1), boardCardIntValues.get(2), boardCardIntValues.get(3));
						}
						else if (boardCardIntValues.size() == 5)
						{
							result = comboEvaluator.nativeEvaluateHand7(c1Index, c2Index, boardCardIntValues.get(0),
									boardCardIntValues.get(1), boardCardIntValues.get(2), boardCardIntValues.get(3),
									boardCardIntValues.get(4));
						}

						// hand category taken from the evaluator result
						int typeOfHand = (result / 4096);

						// The weight actually added is the parser's weight for this exact
						// HoleCards (0 if absent) times the combo's frequency in the weighted map;
						// e.g. 1.0 times 0.25 adds 0.25. If the starting hand is missing from that
						// map the weight stays 0 but the combo is still filed in its category set.
						StartingHand opposingStartingHand = StartingHand.fromCombo(hc);
						HandFrequency handFrequency1 = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().get(opposingStartingHand);
						float weightedFreqForHoleCardInRange = 0.0f;
						if (handFrequency1 != null)
						{
							Float countOfHandByHoleCards = handRangeParser.getHoleCardWeightedFrequencies().get(hc);
							if (countOfHandByHoleCards == null)
							{
								countOfHandByHoleCards = DEFAULT_ZERO;
							}

							for (ComboFrequency comboFrequency : handFrequency1.getComboFrequencies())
							{
								if (hc.equals(comboFrequency.getHoleCard()))
								{
									float frequency = comboFrequency.getFrequency();
									weightedFreqForHoleCardInRange = frequency;
									break;
								}
							}
							weightedFreqForHoleCardInRange = countOfHandByHoleCards * weightedFreqForHoleCardInRange;
						}
						// typeOfHand is the evaluator result divided by 4096 with integer
						// division, e.g. a result of 8200 gives 2 and lands in one pair; cases 1
						// to 9 run from high card up to straight flush, and each adds the weight
						// to its category and to totalHands.
						switch (typeOfHand)
						{
							case 1:
								handCategoryStats.setHighCards(handCategoryStats.getHighCards() + weightedFreqForHoleCardInRange);
								handCategoryStats.getHighCardsHoleCards().add(hc);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							case 2:
								handCategoryStats.setOnePairs(handCategoryStats.getOnePairs() + weightedFreqForHoleCardInRange);
								handCategoryStats.getOnePairsHoleCards().add(hc);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							case 3:
								handCategoryStats.setTwoPairs(handCategoryStats.getTwoPairs() + weightedFreqForHoleCardInRange);
								handCategoryStats.getTwoPairsHoleCards().add(hc);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							case 4:
								handCategoryStats.setSets(handCategoryStats.getSets() + weightedFreqForHoleCardInRange);
								handCategoryStats.getSetsHoleCards().add(hc);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							case 5:
								handCategoryStats.getStraightHoleCards().add(hc);
								handCategoryStats.setStraights(handCategoryStats.getStraights() + weightedFreqForHoleCardInRange);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							case 6:
								handCategoryStats.getFlushHoleCards().add(hc);
								handCategoryStats.setFlushes(handCategoryStats.getFlushes() + weightedFreqForHoleCardInRange);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							case 7:
								handCategoryStats.getFullHouseHoleCards().add(hc);
								handCategoryStats.setFullHouses(handCategoryStats.getFullHouses() + weightedFreqForHoleCardInRange);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							case 8:
								handCategoryStats.getQuadHoleCards().add(hc);
								handCategoryStats.setQuads(handCategoryStats.getQuads() + weightedFreqForHoleCardInRange);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							case 9:
								handCategoryStats.getStraightFlushHoleCards().add(hc);
								handCategoryStats
										.setStraightFlushes(handCategoryStats.getStraightFlushes() + weightedFreqForHoleCardInRange);
								handCategoryStats.setTotalHands(handCategoryStats.getTotalHands() + weightedFreqForHoleCardInRange);
								break;
							// Any other value, including 0 from an unhandled board size, is only
							// logged and the combo adds nothing.
							default:
								AppLog.warn("Unknown comboType: [" + typeOfHand + "]. Ignoring.");
						}

					}

					// Board suit counts; they stay 0 on preflop and river boards, where the
					// flush-draw block is skipped.
					int spades = 0;
					int diamonds = 0;
					int clubs = 0;
					int hearts = 0;

					// figure out flush draws on flop and turn
					if (boardCards.size() == 3 || boardCards.size() == 4)
					{
						// Each call starts from 0 here, giving the board's own count of that suit.
						spades = countSuit(boardCards, Suit.SPADE, spades);
						diamonds = countSuit(boardCards, Suit.DIAMOND, diamonds);
						clubs = countSuit(boardCards, Suit.CLUB, clubs);
						hearts = countSuit(boardCards, Suit.HEART, hearts);

						// Every expanded combo is checked, including those that failed the
						// frequency gate above.
						for (HoleCards hc : actionTypePossibleAggregateHandRange)
						{
							Card hc1Card1 = hc.getCard1();
							Card hc1Card2 = hc.getCard2();

							StartingHand startingHand = StartingHand.fromCombo(hc);
							HandFrequency handFrequency = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand().get(startingHand);
							Float countOfHandByHoleCards = handRangeParser.getHoleCardWeightedFrequencies().get(hc);
							if (countOfHandByHoleCards == null)
							{
								countOfHandByHoleCards = DEFAULT_ZERO;
							}
							float weightedFreqofHole = 0.0f;
							for (ComboFrequency comboFrequency : handFrequency.getComboFrequencies())
							{
								if (hc.equals(comboFrequency.getHoleCard()))
								{
									weightedFreqofHole = comboFrequency.getFrequency();
									break;
								}
							}
							// Same parser-times-combo weighting as the made-hand step.
							weightedFreqofHole = countOfHandByHoleCards * weightedFreqofHole;
							// Only the two hole cards are counted here, on top of the board count
							// passed in as the start.
							ArrayList<Card> flushCards = new ArrayList<Card>(Arrays.asList(hc1Card1, hc1Card2));

							// A suit qualifies when board plus hole cards of it make exactly 4 and
							// the board alone has fewer than 4; e.g. board Ks 7s 2d (spades 2)
							// with hole As 9s gives 4, a draw, whereas 3 board spades plus two
							// hole spades gives 5 and is not counted.
							if ((spades < 4 && countSuit(flushCards, Suit.SPADE, spades) == 4)
									|| (hearts < 4 && countSuit(flushCards, Suit.HEART, hearts) == 4)
									|| (diamonds < 4 && countSuit(flushCards, Suit.DIAMOND, diamonds) == 4)
									|| (clubs < 4 && countSuit(flushCards, Suit.CLUB, clubs) == 4))
							{
								handCategoryStats.setFlushDraws(handCategoryStats.getFlushDraws() + weightedFreqofHole);
								handCategoryStats.getFlushDrawHoleCards().add(hc);
							}
						}
					}

					// figure out OESD's
					Set<HoleCards> preExistingStraights = handCategoryStats.getStraightPlusHoleCards();
					// Combos already credited as OESDs; the gutshot step reads it so one combo is
					// not counted as both.
					ArrayList<HoleCards> foundOesds = new ArrayList<HoleCards>();
					// Filled only on flop and turn boards; elsewhere it stays empty, so the
					// combined ranks are just the two hole ranks and no four-rank run can match.
					ArrayList<Rank> boardCardsByValue = new ArrayList<>();
					if (boardCards.size() == 3 || boardCards.size() == 4)
					{
						for (Card bc : boardCards)
						{
							boardCardsByValue.add(bc.getDigit());
						}
					}
					// Runs over every expanded combo; combos in getStraightPlusHoleCards are
					// skipped as already made.
					for (HoleCards hc : actionTypePossibleAggregateHandRange)
					{
						if (preExistingStraights.contains(hc))
						{
							// we have a actual straight, not an OESD
							continue;
						}
						Rank hc1CardV1 = hc.getCard1().getDigit();
						Rank hc1CardV2 = hc.getCard2().getDigit();
						// Copy of the board ranks plus both hole ranks; duplicate ranks are
						// harmless because only contains is used.
						ArrayList<Rank> allCardsByV = new ArrayList<Rank>(boardCardsByValue);
						allCardsByV.add(hc1CardV1);
						allCardsByV.add(hc1CardV2);
						// The first window that counts wins; e.g. board 4h 5c 9d with hole 6s 7s
						// gives ranks 4,5,9,6,7, so windows 2-5 and 3-6 fail and 4-7 matches.
						for (List<Rank> oesd : OESD)
						{
							boolean foundOESDMatch = true;
							for (Rank oesdCard : oesd)
							{
								if (!allCardsByV.contains(oesdCard))
								{
									foundOESDMatch = false;
									break;
								}
							}
							// A window the board covers by itself is not credited, so on a 5-6-7-8
							// turn board that window gives no combo an OESD, though a later window
							// that needs a hole card can still match.
							if (foundOESDMatch && !boardCardsByValue.containsAll(oesd))
							{
								// Guards so a combo's weight is added once; the break after it
								// stops the window loop either way.
								if (!foundOesds.contains(hc))
								{
									StartingHand startingHand = StartingHand.fromCombo(hc);
									HandFrequency handFrequency = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand()
											.get(startingHand);
									Float countOfHandByHoleCards = handRangeParser.getHoleCardWeightedFrequencies().get(hc);
									if (countOfHandByHoleCards == null)
									{
										countOfHandByHoleCards = DEFAULT_ZERO;
									}
									float weightedFreqforHoleCards = 0.0f;
									for (ComboFrequency comboFrequency : handFrequency.getComboFrequencies())
									{
										if (hc.equals(comboFrequency.getHoleCard()))
										{
											weightedFreqforHoleCards = comboFrequency.getFrequency();
											break;
										}
									}
									weightedFreqforHoleCards = countOfHandByHoleCards * weightedFreqforHoleCards;
									handCategoryStats.setOesds(handCategoryStats.getOesds() + weightedFreqforHoleCards);
									foundOesds.add(hc);
									handCategoryStats.getOesdHoleCards().add(hc);
								}
								// Leaves the window loop after the first window that counts.
								break;
							}
						}
					}

					// figure out gutshots on the flop and turn
					preExistingStraights = handCategoryStats.getStraightPlusHoleCards();
					// Used like foundOesds: one gutshot credit per combo.
					Set<HoleCards> foundGutshots = new HashSet<>();
					boardCardsByValue = new ArrayList<>();
					// Gutshots are checked only on three- and four-card boards.
					if (boardCards.size() == 3 || boardCards.size() == 4)
					{
						for (Card bc : boardCards)
						{
							boardCardsByValue.add(bc.getDigit());
						}
						for (HoleCards hc : actionTypePossibleAggregateHandRange)
						{
							if (preExistingStraights.contains(hc))
							{
								// we have a actual straight, not a gutshot
								continue;
							}
							// A combo already credited as an OESD is not also counted as a
							// gutshot.
							if (foundOesds.contains(hc))
							{
								// we have a actual straight draw, not a gutshot
								continue;
							}
							Rank hc1CardV1 = hc.getCard1().getDigit();
							Rank hc1CardV2 = hc.getCard2().getDigit();
							ArrayList<Rank> allCardsByV = new ArrayList<Rank>(boardCardsByValue);
							allCardsByV.add(hc1CardV1);
							allCardsByV.add(hc1CardV2);

							// The first fully present pattern wins; e.g. board 5h 6c Kd with hole
							// 8s 9s gives ranks 5,6,K,8,9 and the first pattern found is 5-6-8-9.
							// A pattern covered by the board ranks alone also counts here.
							for (List<Rank> gutshot : GUTSHOTS)
							{
								boolean foundGutshotMatch = true;
								for (Rank card : gutshot)
								{
									if (!allCardsByV.contains(card))
									{
										foundGutshotMatch = false;
										break;
									}
								}
								if (foundGutshotMatch)
								{
									if (!foundGutshots.contains(hc))
									{
										StartingHand startingHand = StartingHand.fromCombo(hc);
										HandFrequency handFrequency = rangeDisplayItem.getWeightedFrequencyRangesSplitsByHand()
												.get(startingHand);
										Float countOfHandByHoleCards = handRangeParser.getHoleCardWeightedFrequencies().get(hc);
										if (countOfHandByHoleCards == null)
										{
											countOfHandByHoleCards = DEFAULT_ZERO;
										}
										float weightedFreqforHoleCards = 0.0f;
										for (ComboFrequency comboFrequency : handFrequency.getComboFrequencies())
										{
											if (hc.equals(comboFrequency.getHoleCard()))
											{
												weightedFreqforHoleCards = comboFrequency.getFrequency();
												break;
											}
										}
										weightedFreqforHoleCards = countOfHandByHoleCards * weightedFreqforHoleCards;
										handCategoryStats.setGutShots(handCategoryStats.getGutShots() + weightedFreqforHoleCards);
										handCategoryStats.getGutshotHoleCards().add(hc);
										foundGutshots.add(hc);
									}
									// Leaves the pattern loop after the first match.
									break;
								}
							}
						}
					}
				}
				// Per-item sums are folded into the method-wide totals before the per-action maps
				// are updated.
				isHighCard += handCategoryStats.getHighCards();
				isOnePair += handCategoryStats.getOnePairs();
				isTwoPair += handCategoryStats.getTwoPairs();
				isSet += handCategoryStats.getSets();
				isStraight += handCategoryStats.getStraights();
				totalFlushes += handCategoryStats.getFlushes();
				isFullHouse += handCategoryStats.getFullHouses();
				isQuad += handCategoryStats.getQuads();
				totalStraightFlushes += handCategoryStats.getStraightFlushes();
				totalFlushDraws += handCategoryStats.getFlushDraws();
				totalOesds += handCategoryStats.getOesds();
				totalGutshots += handCategoryStats.getGutShots();

				// Items whose ActionKeys are equal share one map entry, so their sums add up; each
				// put reads the current value through the matching For getter and writes back that
				// value plus this item's sum.
				ActionKey actionKey = new ActionKey(rangeDisplayItem.getActionType(), rangeDisplayItem.getAmount(),
						rangeDisplayItem.getColorResourceId());
				Map<ActionKey, Float> actionStatsHighCards = actionStats.getHighCardsByActionType();
				float assignKey1 = actionStats.getHighCardsFor(actionKey);
				actionStatsHighCards.put(actionKey, assignKey1 + handCategoryStats.getHighCards());
				Map<ActionKey, Float> actionStatsOnePairs = actionStats.getOnePairsByActionType();
				float assignKey2 = actionStats.getOnePairsFor(actionKey);
				actionStatsOnePairs.put(actionKey, assignKey2 + handCategoryStats.getOnePairs());
				Map<ActionKey, Float> actionStatsTwoPairs = actionStats.getTwoPairsByActionType();
				float assignKey3 = actionStats.getTwoPairsFor(actionKey);
				actionStatsTwoPairs.put(actionKey, assignKey3 + handCategoryStats.getTwoPairs());
				Map<ActionKey, Float> actionStatsSets = actionStats.getSetsByActionType();
				float assignKey4 = actionStats.getSetsFor(actionKey);
				actionStatsSets.put(actionKey, assignKey4 + handCategoryStats.getSets());
				Map<ActionKey, Float> actionStatsStraights = actionStats.getStraightsByActionType();
				float assignKey5 = actionStats.getStraightsFor(actionKey);
				actionStatsStraights.put(actionKey, assignKey5 + handCategoryStats.getStraights());
				Map<ActionKey, Float> actionStatsFlushes = actionStats.getFlushesByActionType();
				float assignKey6 = actionStats.getFlushesFor(actionKey);
				actionStatsFlushes.put(actionKey, assignKey6 + handCategoryStats.getFlushes());
				Map<ActionKey, Float> actionStatsFullHouses = actionStats.getFullHousesByActionType();
				float assignKey7 = actionStats.getFullHousesFor(actionKey);
				actionStatsFullHouses.put(actionKey, assignKey7 + handCategoryStats.getFullHouses());
				Map<ActionKey, Float> actionStatsQuads = actionStats.getQuadsByActionType();
				float assignKey8 = actionStats.getQuadsFor(actionKey);
				actionStatsQuads.put(actionKey, assignKey8 + handCategoryStats.getQuads());
				Map<ActionKey, Float> actionStatsStraightFlushes = actionStats.getStraightFlushesByActionType();
				float assignKey9 = actionStats.getStraightFlushesFor(actionKey);
				actionStatsStraightFlushes.put(actionKey, assignKey9 + handCategoryStats.getStraightFlushes());

				Map<ActionKey, Float> actionStatsOesds = actionStats.getOesdsByActionType();
				float assignKey10 = actionStats.getOesdsFor(actionKey);
				actionStatsOesds.put(actionKey, assignKey10 + handCategoryStats.getOesds());
				Map<ActionKey, Float> actionStatsGuts = actionStats.getGutshotsByActionType();
				float assignKey11 = actionStats.getGutshotsFor(actionKey);
				actionStatsGuts.put(actionKey, assignKey11 + handCategoryStats.getGutShots());
				Map<ActionKey, Float> actionStatsFlushDraws = actionStats.getFlushDrawsByActionType();
				float assignKey12 = actionStats.getFlushDrawsFor(actionKey);
				actionStatsFlushDraws.put(actionKey, assignKey12 + handCategoryStats.getFlushDraws());
				// totalHands grows only from the switch cases, so draws never add to it.
				totalHands += handCategoryStats.getTotalHands();

				// collect hole cards of the made hands
				actionStats.getStraightHoleCards().addAll(new HashSet<>(handCategoryStats.getStraightHoleCards()));
				// This item's category hole cards are added to the shared collections that span
				// all actions.
				actionStats.getFlushHoleCards().addAll(new HashSet<>(handCategoryStats.getFlushHoleCards()));
				actionStats.getFullHouseHoleCards().addAll(new HashSet<>(handCategoryStats.getFullHouseHoleCards()));
				actionStats.getQuadHoleCards().addAll(new HashSet<>(handCategoryStats.getQuadHoleCards()));
				actionStats.getStraightFlushHoleCards().addAll(new HashSet<>(handCategoryStats.getStraightFlushHoleCards()));

				// collect hole cards of the lower hands and draws
				actionStats.getHighCardsHoleCards().addAll(new HashSet<>(handCategoryStats.getHighCardsHoleCards()));
				actionStats.getOnePairsHoleCards().addAll(new HashSet<>(handCategoryStats.getOnePairsHoleCards()));
				actionStats.getTwoPairsHoleCards().addAll(new HashSet<>(handCategoryStats.getTwoPairsHoleCards()));
				actionStats.getSetsHoleCards().addAll(new HashSet<>(handCategoryStats.getSetsHoleCards()));
				actionStats.getOesdHoleCards().addAll(new HashSet<>(handCategoryStats.getOesdHoleCards()));
				actionStats.getFlushDrawHoleCards().addAll(new HashSet<>(handCategoryStats.getFlushDrawHoleCards()));
				actionStats.getGutshotHoleCards().addAll(new HashSet<>(handCategoryStats.getGutshotHoleCards()));
			}
		}

		// The caller's totals always receive the raw made-hand sums, before any adjustment.
		totals.setHighCards(isHighCard);
		totals.setOnePairs(isOnePair);
		totals.setTwoPairs(isTwoPair);
		totals.setSets(isSet);
		totals.setStraights(isStraight);
		totals.setFlushes(totalFlushes);
		totals.setFullHouses(isFullHouse);
		totals.setQuads(isQuad);
		totals.setStraightFlushes(totalStraightFlushes);

		// Without weighted frequencies the made-hand figures and total come from applyAdjustments
		// and getBaselineTotal rather than from the raw sums; those values are computed inside
		// HandCategoryTotals.
		if (!showWeightedFrequencies)
		{
			// use the adjusted totals
			totals.applyAdjustments();

			actionStats.setStraightFlushes(totals.getAdjustedStraightFlushes());
			actionStats.setQuads(totals.getAdjustedQuads());
			actionStats.setFullHouses(totals.getAdjustedFullHouses());
			actionStats.setFlushes(totals.getAdjustedFlushes());
			actionStats.setStraights(totals.getAdjustedStraights());
			actionStats.setSets(totals.getAdjustedSets());
			actionStats.setTwoPairs(totals.getAdjustedTwoPairs());
			actionStats.setOnePairs(totals.getAdjustedOnePairs());
			actionStats.setHighCards(totals.getAdjustedHighCards());
			actionStats.setTotalHands(totals.getBaselineTotal());
		}
		else
		{
			// Weighted mode reports the raw sums, with totalHands as the total.
			actionStats.setStraightFlushes(totalStraightFlushes);
			actionStats.setQuads(isQuad);
			actionStats.setFullHouses(isFullHouse);
			actionStats.setFlushes(totalFlushes);
			actionStats.setStraights(isStraight);
			actionStats.setSets(isSet);
			actionStats.setTwoPairs(isTwoPair);
			actionStats.setOnePairs(isOnePair);
			actionStats.setHighCards(isHighCard);
			actionStats.setTotalHands(totalHands);
		}

		// Draw sums are reported raw in both modes; they have no adjusted counterpart here.
		actionStats.setOesds(totalOesds);
		actionStats.setGutShots(totalGutshots);
		actionStats.setFlushDraws(totalFlushDraws);

		return actionStats;
	}
}
