/*
 * Classifies every live two-card combo of a poker range against a board and sums the combos'
 * frequencies per made-hand class and per draw type. calculateSpecific walks each range item. For
 * each one, calculate expands the item into concrete hole cards with dead cards removed and ranks
 * each combo with the native evaluator using indexes into ORDERED_DECKS_FOR_HAND_EVAL.
 * addCombinationForBasicStats then buckets each combo's weight, and flush-draw, OESD and gutshot
 * passes follow. calculateSpecific merges the per-item results into overall and per-action-type
 * totals, gives the made-hand sums to the supplied fudger, and returns either the raw or the
 * fudger-adjusted figures.
 */
package com.calnenia.poker.training.solverplus.combinatorics;

import com.calnenia.poker.training.solverplus.lookup.CombinatoricsNumberNormalisingFudger;
import com.calnenia.poker.training.solverplus.lookup.WeightedFrequency;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.CardDigit;
import com.calnenia.poker.training.solverplus.spots.CardSuit;
import com.calnenia.poker.training.solverplus.spots.ComboFrequency;
import com.calnenia.poker.training.solverplus.spots.HoleCard;
import com.calnenia.poker.training.solverplus.spots.RangeHand;
import com.calnenia.poker.training.solverplus.spots.RangeSplitCell;
import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.ActionHandRangeDisplayItem;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Apart from the shared evaluator and the constant tables, instances keep no state between calls;
 * all counts live in the combination objects that each call creates.
 */
public class CombinatoricsCalculator {

    /**
     * Each entry is four ranks of a five-rank straight window with one interior rank missing. The
     * A-5 and T-A windows also appear with an end rank missing, because those runs can only be
     * completed from one side. That gives 32 entries: 4 for A-5, 3 for each window from 2-6 to
     * 9-K, and 4 for T-A.
     */
    private static final List<List<CardDigit>> GUTSHOTS =
            Collections.unmodifiableList(Arrays.asList(
                    Arrays.asList(CardDigit.ACE, CardDigit.THREE, CardDigit.FOUR, CardDigit.FIVE),
                    Arrays.asList(CardDigit.ACE, CardDigit.DEUCE, CardDigit.FOUR, CardDigit.FIVE),
                    Arrays.asList(CardDigit.ACE, CardDigit.DEUCE, CardDigit.THREE, CardDigit.FIVE),
                    Arrays.asList(CardDigit.ACE, CardDigit.DEUCE, CardDigit.THREE, CardDigit.FOUR),
                    Arrays.asList(CardDigit.DEUCE, CardDigit.FOUR, CardDigit.FIVE, CardDigit.SIX),
                    Arrays.asList(CardDigit.DEUCE, CardDigit.THREE, CardDigit.FIVE, CardDigit.SIX),
                    Arrays.asList(CardDigit.DEUCE, CardDigit.THREE, CardDigit.FOUR, CardDigit.SIX),
                    Arrays.asList(CardDigit.THREE, CardDigit.FIVE, CardDigit.SIX, CardDigit.SEVEN),
                    Arrays.asList(CardDigit.THREE, CardDigit.FOUR, CardDigit.SIX, CardDigit.SEVEN),
                    Arrays.asList(CardDigit.THREE, CardDigit.FOUR, CardDigit.FIVE, CardDigit.SEVEN),
                    Arrays.asList(CardDigit.FOUR, CardDigit.SIX, CardDigit.SEVEN, CardDigit.EIGHT),
                    Arrays.asList(CardDigit.FOUR, CardDigit.FIVE, CardDigit.SEVEN, CardDigit.EIGHT),
                    Arrays.asList(CardDigit.FOUR, CardDigit.FIVE, CardDigit.SIX, CardDigit.EIGHT),
                    Arrays.asList(CardDigit.FIVE, CardDigit.SEVEN, CardDigit.EIGHT, CardDigit.NINE),
                    Arrays.asList(CardDigit.FIVE, CardDigit.SIX, CardDigit.EIGHT, CardDigit.NINE),
                    Arrays.asList(CardDigit.FIVE, CardDigit.SIX, CardDigit.SEVEN, CardDigit.NINE),
                    Arrays.asList(CardDigit.SIX, CardDigit.EIGHT, CardDigit.NINE, CardDigit.TEN),
                    Arrays.asList(CardDigit.SIX, CardDigit.SEVEN, CardDigit.NINE, CardDigit.TEN),
                    Arrays.asList(CardDigit.SIX, CardDigit.SEVEN, CardDigit.EIGHT, CardDigit.TEN),
                    Arrays.asList(CardDigit.SEVEN, CardDigit.NINE, CardDigit.TEN, CardDigit.JACK),
                    Arrays.asList(CardDigit.SEVEN, CardDigit.EIGHT, CardDigit.TEN, CardDigit.JACK),
                    Arrays.asList(CardDigit.SEVEN, CardDigit.EIGHT, CardDigit.NINE, CardDigit.JACK),
                    Arrays.asList(CardDigit.EIGHT, CardDigit.TEN, CardDigit.JACK, CardDigit.QUEEN),
                    Arrays.asList(CardDigit.EIGHT, CardDigit.NINE, CardDigit.JACK, CardDigit.QUEEN),
                    Arrays.asList(CardDigit.EIGHT, CardDigit.NINE, CardDigit.TEN, CardDigit.QUEEN),
                    Arrays.asList(CardDigit.NINE, CardDigit.JACK, CardDigit.QUEEN, CardDigit.KING),
                    Arrays.asList(CardDigit.NINE, CardDigit.TEN, CardDigit.QUEEN, CardDigit.KING),
                    Arrays.asList(CardDigit.NINE, CardDigit.TEN, CardDigit.JACK, CardDigit.KING),
                    Arrays.asList(CardDigit.TEN, CardDigit.QUEEN, CardDigit.KING, CardDigit.ACE),
                    Arrays.asList(CardDigit.TEN, CardDigit.JACK, CardDigit.KING, CardDigit.ACE),
                    Arrays.asList(CardDigit.TEN, CardDigit.JACK, CardDigit.QUEEN, CardDigit.ACE),
                    Arrays.asList(CardDigit.JACK, CardDigit.QUEEN, CardDigit.KING, CardDigit.ACE)
            ));

    /**
     * The nine four-rank runs from 2-5 up to T-K, each of which can be completed at either end;
     * A-2-3-4 and J-Q-K-A are absent here because they can only be completed one way and are
     * listed in GUTSHOTS instead.
     */
    private static final List<List<CardDigit>> OESD =
            Collections.unmodifiableList(Arrays.asList(
                    Arrays.asList(CardDigit.DEUCE, CardDigit.THREE, CardDigit.FOUR, CardDigit.FIVE),
                    Arrays.asList(CardDigit.THREE, CardDigit.FOUR, CardDigit.FIVE, CardDigit.SIX),
                    Arrays.asList(CardDigit.FOUR, CardDigit.FIVE, CardDigit.SIX, CardDigit.SEVEN),
                    Arrays.asList(CardDigit.FIVE, CardDigit.SIX, CardDigit.SEVEN, CardDigit.EIGHT),
                    Arrays.asList(CardDigit.SIX, CardDigit.SEVEN, CardDigit.EIGHT, CardDigit.NINE),
                    Arrays.asList(CardDigit.SEVEN, CardDigit.EIGHT, CardDigit.NINE, CardDigit.TEN),
                    Arrays.asList(CardDigit.EIGHT, CardDigit.NINE, CardDigit.TEN, CardDigit.JACK),
                    Arrays.asList(CardDigit.NINE, CardDigit.TEN, CardDigit.JACK, CardDigit.QUEEN),
                    Arrays.asList(CardDigit.TEN, CardDigit.JACK, CardDigit.QUEEN, CardDigit.KING)
            ));

    // deck order whose indexes are passed to the native hand evaluator
    private static final List<Card> ORDERED_DECKS_FOR_HAND_EVAL =
            Collections.unmodifiableList(Arrays.asList(
                    Card.from("2s"), Card.from("2h"), Card.from("2c"), Card.from("2d"),
                    Card.from("3s"), Card.from("3h"), Card.from("3c"), Card.from("3d"),
                    Card.from("4s"), Card.from("4h"), Card.from("4c"), Card.from("4d"),
                    Card.from("5s"), Card.from("5h"), Card.from("5c"), Card.from("5d"),
                    Card.from("6s"), Card.from("6h"), Card.from("6c"), Card.from("6d"),
                    Card.from("7s"), Card.from("7h"), Card.from("7c"), Card.from("7d"),
                    Card.from("8s"), Card.from("8h"), Card.from("8c"), Card.from("8d"),
                    Card.from("9s"), Card.from("9h"), Card.from("9c"), Card.from("9d"),
                    Card.from("Ts"), Card.from("Th"), Card.from("Tc"), Card.from("Td"),
                    Card.from("Js"), Card.from("Jh"), Card.from("Jc"), Card.from("Jd"),
                    Card.from("Qs"), Card.from("Qh"), Card.from("Qc"), Card.from("Qd"),
                    Card.from("Ks"), Card.from("Kh"), Card.from("Kc"), Card.from("Kd"),
                    Card.from("As"), Card.from("Ah"), Card.from("Ac"), Card.from("Ad")
            ));

    /**
     * Created once with the calculator and reused for every combo. Its evaluateHandN methods take
     * positions in ORDERED_DECKS_FOR_HAND_EVAL rather than Card objects and return an int that is
     * divided by 4096 before addCombinationForBasicStats switches on it.
     */
    private final NativePokerHandComboEvaluator comboEvaluator = new NativePokerHandComboEvaluator();

    /**
     * Calculates combinations for combinatorics
     *
     * @param heroCard1           the hero's first hole card, may be null
     * @param heroCard2           the hero's second hole card, may be null
     * @param board               the cards on the board
     * @param items               the individual range items from which all hands, ranges, etc. are derived
     * @param useRawCounts        whether to use the raw counts or the fudger's adjusted counts for the made hand buckets and total; the hero cards are only treated as dead cards when true
     * @param fudger              an existing fudger, which will have the totals set from here, and thus can be used to calculate fudges from graphs to individual counts
     * @param frequency,          this is the frequency for a holecard. used to accurately get percentages of each combination
     * @param useWeightedFrequencies, whether to use raw frequencies or weighted frequencies
     * @return the combo set for the various action types
     */
    public TotalCombinatoricsCombination calculateSpecific(Card heroCard1,
                                                           Card heroCard2,
                                                           List<Card> board,
                                                           List<ActionHandRangeDisplayItem> items,
                                                           boolean useRawCounts,
                                                           CombinatoricsNumberNormalisingFudger fudger,
                                                           WeightedFrequency frequency,
                                                           boolean useWeightedFrequencies) {

        // The per-action-type maps and hole-card collections are filled inside the loop below; the
        // headline totals are set only after the loop, once the fudging mode is known.
        TotalCombinatoricsCombination totalCombinatoricsCombination = new TotalCombinatoricsCombination();

        // Raw running sums across all items. They stay unfudged whatever useRawCounts is; the
        // fudger only changes what is finally stored.
        float highCards = 0;
        float onePairs = 0;
        float twoPairs = 0;
        float sets = 0;
        float straights = 0;
        float flushes = 0;
        float fullHouses = 0;
        float quads = 0;
        float straightFlushes = 0;
        float flushDraws = 0;
        float oesds = 0;
        float gutshots = 0;
        // Grows only from combos that landed in one of the nine made-hand buckets, so draw counts
        // never add to it and unknown evaluator results are left out.
        float totalHands = 0;

        // Each item is evaluated on its own against the same hero cards and board, and nothing
        // computed for one item changes the result of the next.
        for (ActionHandRangeDisplayItem item : items) {
            SolverPlusLogger.i("Combinatorics found for actionType: " + item.getActionType());
            // Returns counts for this item alone. Inside calculate, useRawCounts decides whether
            // the hero's cards are dead, so the same item can give different counts in the two
            // modes.
            CombinatoricsCombination combination = calculate(heroCard1, heroCard2, board, item, useRawCounts, frequency, useWeightedFrequencies);

            // aggregate totals
            highCards += combination.getHighCards();
            onePairs += combination.getOnePairs();
            twoPairs += combination.getTwoPairs();
            sets += combination.getSets();
            straights += combination.getStraights();
            flushes += combination.getFlushes();
            fullHouses += combination.getFullHouses();
            quads += combination.getQuads();
            straightFlushes += combination.getStraightFlushes();
            flushDraws += combination.getFlushDraws();
            oesds += combination.getOesds();
            gutshots += combination.getGutShots();

            // per action type
            ActionTypeWithAmount key = new ActionTypeWithAmount(item.getActionType(), item.getAmount(), item.getColorResourceId());

            // Each map entry is read, added to, and written back instead of being overwritten, so
            // items whose ActionTypeWithAmount keys compare equal add into one entry. The key
            // combines action type, amount and colour resource id, so items that differ in any of
            // these stay apart.
            totalCombinatoricsCombination.getHighCardsByActionType().put(key, totalCombinatoricsCombination.getHighCardsByActionTypeFor(key) + combination.getHighCards());
            totalCombinatoricsCombination.getOnePairsByActionType().put(key, totalCombinatoricsCombination.getOnePairsByActionTypeFor(key) + combination.getOnePairs());
            totalCombinatoricsCombination.getTwoPairsByActionType().put(key, totalCombinatoricsCombination.getTwoPairsByActionTypeFor(key) + combination.getTwoPairs());
            totalCombinatoricsCombination.getSetsByActionType().put(key, totalCombinatoricsCombination.getSetsByActionTypeFor(key) + combination.getSets());
            totalCombinatoricsCombination.getStraightsByActionType().put(key, totalCombinatoricsCombination.getStraightsByActionTypeFor(key) + combination.getStraights());
            totalCombinatoricsCombination.getFlushesByActionType().put(key, totalCombinatoricsCombination.getFlushesByActionTypeFor(key) + combination.getFlushes());
            totalCombinatoricsCombination.getFullHousesByActionType().put(key, totalCombinatoricsCombination.getFullHousesByActionTypeFor(key) + combination.getFullHouses());
            totalCombinatoricsCombination.getQuadsByActionType().put(key, totalCombinatoricsCombination.getQuadsByActionTypeFor(key) + combination.getQuads());
            totalCombinatoricsCombination.getStraightFlushesByActionType().put(key, totalCombinatoricsCombination.getStraightFlushesByActionTypeFor(key) + combination.getStraightFlushes());
            totalCombinatoricsCombination.getOesdsByActionType().put(key, totalCombinatoricsCombination.getOesdsByActionTypeFor(key) + combination.getOesds());
            totalCombinatoricsCombination.getGutshotsByActionType().put(key, totalCombinatoricsCombination.getGutshotsByActionTypeFor(key) + combination.getGutShots());
            totalCombinatoricsCombination.getFlushDrawsByActionType().put(key, totalCombinatoricsCombination.getFlushDrawsByActionTypeFor(key) + combination.getFlushDraws());
            // Unlike the bucket counts, the total hands figure is summed only overall and has no
            // per-action-type map.
            totalHands += combination.getTotalHands();

            // collect hole cards
            totalCombinatoricsCombination.getStraightHoleCards().addAll(new HashSet<HoleCard>(combination.getStraightHoleCards()));
            totalCombinatoricsCombination.getFlushHoleCards().addAll(new HashSet<HoleCard>(combination.getFlushHoleCards()));
            totalCombinatoricsCombination.getFullHouseHoleCards().addAll(new HashSet<HoleCard>(combination.getFullHouseHoleCards()));
            totalCombinatoricsCombination.getQuadHoleCards().addAll(new HashSet<HoleCard>(combination.getQuadHoleCards()));
            totalCombinatoricsCombination.getStraightFlushHoleCards().addAll(new HashSet<HoleCard>(combination.getStraightFlushHoleCards()));
            totalCombinatoricsCombination.getHighCardsHoleCards().addAll(new HashSet<HoleCard>(combination.getHighCardsHoleCards()));
            totalCombinatoricsCombination.getOnePairsHoleCards().addAll(new HashSet<HoleCard>(combination.getOnePairsHoleCards()));
            totalCombinatoricsCombination.getTwoPairsHoleCards().addAll(new HashSet<HoleCard>(combination.getTwoPairsHoleCards()));
            totalCombinatoricsCombination.getSetsHoleCards().addAll(new HashSet<HoleCard>(combination.getSetsHoleCards()));
            totalCombinatoricsCombination.getOesdHoleCards().addAll(new HashSet<HoleCard>(combination.getOesdHoleCards()));
            totalCombinatoricsCombination.getFlushDrawHoleCards().addAll(new HashSet<HoleCard>(combination.getFlushDrawHoleCards()));
            totalCombinatoricsCombination.getGutshotHoleCards().addAll(new HashSet<HoleCard>(combination.getGutshotHoleCards()));
        }

        // The fudger is given the raw made-hand totals on both branches, so a caller can use it
        // afterwards even when raw counts are returned. Flush draws, OESDs and gutshots are never
        // passed to it.
        fudger.setHighCards(highCards);
        fudger.setOnePairs(onePairs);
        fudger.setTwoPairs(twoPairs);
        fudger.setSets(sets);
        fudger.setStraights(straights);
        fudger.setFlushes(flushes);
        fudger.setFullHouses(fullHouses);
        fudger.setQuads(quads);
        fudger.setStraightFlushes(straightFlushes);

        // Raw mode copies the sums straight through. In this mode calculate also made the hero's
        // cards dead, so combos that use a hero card are not included.
        if (useRawCounts) {

            totalCombinatoricsCombination.setStraightFlushes(straightFlushes);
            totalCombinatoricsCombination.setQuads(quads);
            totalCombinatoricsCombination.setFullHouses(fullHouses);
            totalCombinatoricsCombination.setFlushes(flushes);
            totalCombinatoricsCombination.setStraights(straights);
            totalCombinatoricsCombination.setSets(sets);
            totalCombinatoricsCombination.setTwoPairs(twoPairs);
            totalCombinatoricsCombination.setOnePairs(onePairs);
            totalCombinatoricsCombination.setHighCards(highCards);
            totalCombinatoricsCombination.setTotalHands(totalHands);

        } else {

            // Called only on this branch and only after all nine setters above have run; the
            // adjusted getters below are read after it.
            fudger.calculateFudges();

            totalCombinatoricsCombination.setStraightFlushes(fudger.getAdjustedStraightFlushes());
            totalCombinatoricsCombination.setQuads(fudger.getAdjustedQuads());
            totalCombinatoricsCombination.setFullHouses(fudger.getAdjustedFullHouses());
            totalCombinatoricsCombination.setFlushes(fudger.getAdjustedFlushes());
            totalCombinatoricsCombination.setStraights(fudger.getAdjustedStraights());
            totalCombinatoricsCombination.setSets(fudger.getAdjustedSets());
            totalCombinatoricsCombination.setTwoPairs(fudger.getAdjustedTwoPairs());
            totalCombinatoricsCombination.setOnePairs(fudger.getAdjustedOnePairs());
            totalCombinatoricsCombination.setHighCards(fudger.getAdjustedHighCards());
            // In fudged mode the total comes from the fudger's baseline rather than from
            // totalHands, so it need not equal the sum of the adjusted buckets.
            totalCombinatoricsCombination.setTotalHands(fudger.getBaselineTotal());
        }

        // Draw counts are set unadjusted on both branches, so in fudged mode they stay on the raw
        // scale while the made-hand counts are adjusted.
        totalCombinatoricsCombination.setOesds(oesds);
        totalCombinatoricsCombination.setGutShots(gutshots);
        totalCombinatoricsCombination.setFlushDraws(flushDraws);

        return totalCombinatoricsCombination;
    }

    /**
     * Produces one item's counts. It builds the dead-card set, expands the range, and runs the
     * made-hand loop, then flush draws, then OESDs and gutshots. The draw passes run last because
     * they skip hole cards already reported by getStraightPlusHoleCards on the same combination,
     * and gutshots also need the OESD list.
     */
    private CombinatoricsCombination calculate(Card heroCard1,
                                               Card heroCard2,
                                               List<Card> board,
                                               ActionHandRangeDisplayItem item,
                                               boolean useRawNumbers,
                                               WeightedFrequency frequency,
                                               boolean useWeightedFrequencies) {

        // This map is used only for the size in the log line below; the per-combo lookups fetch
        // the maps from the item again.
        final Map<?, RangeSplitCell> rangesByHand = item.getWeightedFrequencyRangesSplitsByHand();

        SolverPlusLogger.i("Calculating combinatorics for hero "
                + heroCard1 + "/" + heroCard2
                + ", board " + ArrayUtils.toString(board) + ", rangeHands of [" + rangesByHand.size() + "] size");

        // collect the dead cards
        HashSet<Card> deadCards = new HashSet<Card>();
        // Hero cards are removed from the range only in raw mode. In fudged mode, combos that
        // share a card with the hero stay in and are evaluated like any others.
        if (useRawNumbers) {
            appendDeadCard(heroCard1, deadCards);
            appendDeadCard(heroCard2, deadCards);
        }
        // Board cards are always dead, so no expanded combo can reuse a card that is on the board.
        for (Card card : board) {
            appendDeadCard(card, deadCards);
        }

        // expand the range into the live hole cards
        Set<HoleCard> holeCards = expandRange(item, deadCards);

        CombinatoricsCombination combinatoricsCombination = new CombinatoricsCombination();

        // indexes of the board cards in the evaluator's deck order
        final List<Integer> boardCardIntValues = new ArrayList<Integer>();
        for (Card card : board) {
            // indexOf finds each card by equality. The deck is ordered 2 to A and, within each
            // rank, s-h-c-d, so a card's index is 4 × (rank − 2) plus the suit position. For
            // example, 2s is 0, Th is 33 and Ad is 51.
            boardCardIntValues.add(ORDERED_DECKS_FOR_HAND_EVAL.indexOf(card));
        }

        // headline stats
        SolverPlusLogger.d("boardCardIntValues : " + ArrayUtils.toString(boardCardIntValues));

        // Iteration order follows the HashSet, which does not matter because every step only adds
        // to running sums.
        for (HoleCard holeCard : holeCards) {
            Card card1 = holeCard.getCard1();
            Card card2 = holeCard.getCard2();

            //Get the combo percent specific to this holecard
            final Map<?, RangeSplitCell> rangesByHandToUseForCalc;

            // The flag only chooses which map supplies the gating frequency below; the amount that
            // is finally added is always computed from the weighted map in
            // addCombinationForBasicStats.
            if (useWeightedFrequencies) {
                rangesByHandToUseForCalc = item.getWeightedFrequencyRangesSplitsByHand();
            } else {
                rangesByHandToUseForCalc = item.getRangesByHand();
            }

            // The map is keyed by the range hand the combo belongs to, so all four suited or
            // twelve offsuit combos of one hand share one cell, and the combo's own frequency is
            // then searched for inside that cell.
            RangeSplitCell specificRangeSplit = rangesByHandToUseForCalc.get(RangeHand.fromHoleCards(holeCard));

            Set<ComboFrequency> comboFrequencies = specificRangeSplit.getComboFrequencies();

            float holeCardSpecificFrequency = 0;
            for (ComboFrequency comboFrequency : comboFrequencies) {
                // A HoleCard is rebuilt from the constructed cards so that the comparison uses
                // HoleCard equality with the expanded combo. The first match wins, and a combo
                // with no match keeps a frequency of 0.
                HoleCard internalHoleCard = new HoleCard(comboFrequency.getConstructedCard1(), comboFrequency.getConstructedCard2());
                if (holeCard.equals(internalHoleCard)) {
                    holeCardSpecificFrequency = comboFrequency.getFrequency();
                    break;
                }
            }

            // Combos with zero or negative frequency skip evaluation and get no made-hand bucket.
            // The draw passes still iterate them, where they add 0 but can still be listed among
            // the draw hole cards.
            if (holeCardSpecificFrequency <= 0) continue;

            final List<Card> usableDecks = ORDERED_DECKS_FOR_HAND_EVAL;
            // Hole-card indexes use the same deck order as the board indexes, since the evaluator
            // compares positions in that shared order.
            final int hole1 = usableDecks.indexOf(card1);
            final int hole2 = usableDecks.indexOf(card2);
            final int comboType;

            // type of hand, evaluated according to the number of board cards
            if (boardCardIntValues.isEmpty()) {
                // With no board the evaluator sees only the two hole cards. Each further branch
                // adds the board indexes in board order, matching the evaluator method to the
                // total number of cards, from two up to seven.
                comboType = comboEvaluator.evaluateHand2(hole1, hole2);
            } else if (boardCardIntValues.size() == 1) {
                comboType = comboEvaluator.evaluateHand3(hole1, hole2, boardCardIntValues.get(0));
            } else if (boardCardIntValues.size() == 2) {
                comboType = comboEvaluator.evaluateHand4(hole1, hole2, boardCardIntValues.get(0), boardCardIntValues.get(1));
            } else if (boardCardIntValues.size() == 3) {
                comboType = comboEvaluator.evaluateHand5(hole1, hole2,
                        boardCardIntValues.get(0),
                        boardCardIntValues.get(1),
                        boardCardIntValues.get(2));
            } else if (boardCardIntValues.size() == 4) {
                comboType = comboEvaluator.evaluateHand6(hole1, hole2,
                        boardCardIntValues.get(0),
                        boardCardIntValues.get(1),
                        boardCardIntValues.get(2),
                        boardCardIntValues.get(3));
            } else if (boardCardIntValues.size() == 5) {
                comboType = comboEvaluator.evaluateHand7(hole1, hole2,
                        boardCardIntValues.get(0),
                        boardCardIntValues.get(1),
                        boardCardIntValues.get(2),
                        boardCardIntValues.get(3),
                        boardCardIntValues.get(4));
            } else {
                // A board of more than five cards falls here. 0 / 4096 is 0, which the switch logs
                // as unknown, so those combos go into no bucket. For other values the integer
                // division below maps, for example, anything from 8192 to 12287 to 2, which the
                // switch counts as a pair.
                comboType = 0;
            }

            // divide by 4096 to get the final combo type
            final int dividedComboType = comboType / 4096;

            // let's just show headline result types
            addCombinationForBasicStats(combinatoricsCombination, holeCard, dividedComboType, item, frequency);
        }

        // calculate flush draws
        calculateFlushDraws(holeCards, board, combinatoricsCombination, item, frequency);

        // then oesds and gutshots
        calculateGutshots(holeCards, calculateOesds(holeCards, combinatoricsCombination, board, item, frequency), combinatoricsCombination, board, item, frequency);

        // The result holds this item's made-hand, flush-draw, OESD and gutshot sums together with
        // the hole cards behind each.
        return combinatoricsCombination;
    }

    /**
     * Counts each remaining combo whose ranks together with the board ranks cover any GUTSHOTS
     * pattern. Combos already reported as straight-or-better or counted as an OESD are excluded,
     * so for any one combo a gutshot, an OESD and a straight exclude each other.
     */
    private void calculateGutshots(Set<HoleCard> holeCards, List<HoleCard> oesdCards,
                                   CombinatoricsCombination combinatoricsCombination, List<Card> board,
                                   ActionHandRangeDisplayItem item, WeightedFrequency frequency) {

        // The combination already holds this item's made hands, because this pass runs after the
        // evaluation loop in calculate.
        Set<HoleCard> straightCards = combinatoricsCombination.getStraightPlusHoleCards();
        // Stops a combo that matches several patterns from being added more than once.
        Set<HoleCard> countedCards = new HashSet<HoleCard>();

        // only flop and turn boards
        if (board.size() != 3 && board.size() != 4)
            return;

        // Only ranks are kept, so suits play no part and paired ranks count once in the contains
        // checks below.
        List<CardDigit> boardDigits = new ArrayList<CardDigit>();

        for (Card card : board) {
            boardDigits.add(card.getDigit());
        }

        // The board size check above has already left early for preflop, river and other sizes, so
        // this loop only runs on three- or four-card boards.
        for (HoleCard holeCard : holeCards) {
            //If this holecard is already counted as a straight or an oesd then bail,
            // we can't count it again as a gutshot
            if (straightCards.contains(holeCard) || oesdCards.contains(holeCard)) {
                // OESDs come first because calculate passes in the list returned by
                // calculateOesds; reversing the order would let a combo be counted as both.
                continue;
            }

            CardDigit card1Digit = holeCard.getCard1().getDigit();
            CardDigit card2Digit = holeCard.getCard2().getDigit();

            // board digits plus both hole card digits
            List<CardDigit> newList = new ArrayList<CardDigit>(boardDigits);
            // Board ranks and both hole ranks are tested together. On a 6-7-K flop, 9-2 gives
            // ranks containing 6, 7 and 9 but no 8 or 5, so 6-7-9-T and 5-6-7-9 both fail, and it
            // matches no gutshot.
            newList.add(card1Digit);
            newList.add(card2Digit);


            // if this BECOMES 4 cards in sequence, we have a gutshot
            for (List<CardDigit> oesd : GUTSHOTS) {
                // Set to true for each pattern and cleared at the first rank not found in the
                // combined ranks.
                boolean foundAll = true;
                for (CardDigit digit : oesd) {
                    if (!newList.contains(digit)) {
                        foundAll = false;
                        break;
                    }
                }

                // A match is counted only when the combo has not been counted already, so its
                // frequency is added at most once however many patterns it satisfies.
                if (foundAll) {
                    // count each hole card only once
                    if (!countedCards.contains(holeCard)) {
                        // Like the flush-draw and OESD passes, this always reads the weighted map,
                        // whatever flag calculateSpecific was given.
                        RangeHand theRangeHand = RangeHand.fromHoleCards(holeCard);
                        RangeSplitCell wantedItem = item.getWeightedFrequencyRangesSplitsByHand().get(theRangeHand);

                        // A combo with no weighted frequency adds 0 but is still recorded as a
                        // gutshot hole card.
                        Float actionTypeFrequency = frequency.getHoleCardWeightedFrequencies().get(holeCard);
                        if (actionTypeFrequency == null) {
                            actionTypeFrequency = 0f;
                        }
                        Set<ComboFrequency> comboFrequencies = wantedItem.getComboFrequencies();
                        float holeCardSpecificFrequency = 0;
                        for (ComboFrequency comboFrequency : comboFrequencies) {
                            // This matches on comboFrequency.getHoleCard(), not on the constructed
                            // cards used in the gate in calculate; the first match wins and no
                            // match leaves 0.
                            if (holeCard.equals(comboFrequency.getHoleCard())) {
                                holeCardSpecificFrequency = comboFrequency.getFrequency();
                                break;
                            }
                        }

                        // The weighted frequency scales the combo's share. For example, 0.5 × 0.8
                        // adds 0.4 to the gutshot sum.
                        float holeCardFinalFrequency = holeCardSpecificFrequency * actionTypeFrequency;
                        combinatoricsCombination.setGutShots(combinatoricsCombination.getGutShots() + holeCardFinalFrequency);
                        combinatoricsCombination.getGutshotHoleCards().add(holeCard);
                        // Marking the combo here makes the check above skip it when it matches
                        // further patterns.
                        countedCards.add(holeCard);
                    }
                }
            }
        }
    }

    /**
     * Counts combos whose ranks together with the board ranks contain a full OESD run that the
     * board does not hold on its own. Combos reported as straight-or-better are skipped. The
     * returned list lets calculateGutshots exclude them, and it is empty for boards other than
     * flop or turn.
     */
    private List<HoleCard> calculateOesds(Set<HoleCard> holeCards, CombinatoricsCombination
            combinatoricsCombination, List<Card> board, ActionHandRangeDisplayItem item, WeightedFrequency frequency) {

        // This holds this item's made hands, so a combo that already makes a straight is never
        // also counted as an open-ender.
        Set<HoleCard> straightCards = combinatoricsCombination.getStraightPlusHoleCards();
        // A list rather than a set, because it is also the return value that calculateGutshots
        // checks for membership.
        List<HoleCard> countedCards = new ArrayList<HoleCard>();

        List<CardDigit> boardDigits = new ArrayList<CardDigit>();

        // only flop and turn boards
        if (board.size() == 3 || board.size() == 4) {

            // As in the gutshot pass, only ranks are kept, so suits are ignored and duplicate
            // ranks add nothing new.
            for (Card card : board) {
                boardDigits.add(card.getDigit());
            }


            // Each combo is tested against all nine runs, but its frequency is added only on the
            // first run it satisfies.
            for (HoleCard holeCard : holeCards) {

                //If this holecard is already counted as a straight then bail
                if (straightCards.contains(holeCard)) {
                    continue;
                }

                CardDigit card1Digit = holeCard.getCard1().getDigit();
                CardDigit card2Digit = holeCard.getCard2().getDigit();

                // board digits plus both hole card digits
                List<CardDigit> newList = new ArrayList<CardDigit>(boardDigits);
                newList.add(card1Digit);
                newList.add(card2Digit);

                // Runs are tested in ascending order, which does not affect the sum because each
                // combo is counted at most once.
                for (List<CardDigit> oesd : OESD) {
                    boolean foundAll = true;
                    for (CardDigit digit : oesd) {
                        if (!newList.contains(digit)) {
                            foundAll = false;
                            break;
                        }
                    }

                    // The second test requires the hole cards to supply at least one rank of the
                    // run. On a 5-6-K flop, 7-8 completes 5-6-7-8 and counts. On a 5-6-7-8 turn,
                    // every combo satisfies that run through the board alone, so a combo counts
                    // only if it completes another run, such as 9 for 6-7-8-9.
                    if (foundAll && !boardDigits.containsAll(oesd)) {
                        // count each hole card only once
                        if (!countedCards.contains(holeCard)) {
                            RangeHand theRangeHand = RangeHand.fromHoleCards(holeCard);
                            RangeSplitCell wantedItem = item.getWeightedFrequencyRangesSplitsByHand().get(theRangeHand);

                            Float actionTypeFrequency = frequency.getHoleCardWeightedFrequencies().get(holeCard);
                            if (actionTypeFrequency == null) {
                                actionTypeFrequency = 0f;
                            }
                            Set<ComboFrequency> comboFrequencies = wantedItem.getComboFrequencies();
                            float holeCardSpecificFrequency = 0;
                            for (ComboFrequency comboFrequency : comboFrequencies) {
                                if (holeCard.equals(comboFrequency.getHoleCard())) {
                                    holeCardSpecificFrequency = comboFrequency.getFrequency();
                                    break;
                                }
                            }

                            float holeCardFinalFrequency = holeCardSpecificFrequency * actionTypeFrequency;
                            combinatoricsCombination.setOesds(combinatoricsCombination.getOesds() + holeCardFinalFrequency);
                            // Recording the combo here stops later runs from adding its frequency
                            // again, and the same entry tells the gutshot pass to skip it.
                            countedCards.add(holeCard);
                            combinatoricsCombination.getOesdHoleCards().add(holeCard);
                        }
                    }
                }
            }
        }

        // The same list that guards against double counting is handed to calculateGutshots as its
        // exclusion list.
        return countedCards;
    }

    /**
     * Counts combos that bring some suit to exactly four cards when the board alone has fewer than
     * four of that suit. Unlike the straight draws, there is no exclusion of made hands here,
     * though five of a suit fails the exactly-four test.
     */
    private void calculateFlushDraws(Set<HoleCard> holeCards, List<Card> board, CombinatoricsCombination
            combinatoricsCombination, ActionHandRangeDisplayItem item, WeightedFrequency frequency) {

        // only flop and turn boards
        if (board.size() != 3 && board.size() != 4) {
            // Preflop, river and any other board size have no flush draws by this rule, so the
            // combination's flush-draw sum is left unchanged.
            return;
        } else {
            // Board suit counts are computed once and then continued per combo by passing them as
            // the start count.
            final int spadeCount = countSuit(board, CardSuit.SPADE, 0);
            final int clubCount = countSuit(board, CardSuit.CLUB, 0);
            final int diamondCount = countSuit(board, CardSuit.DIAMOND, 0);
            final int heartCount = countSuit(board, CardSuit.HEART, 0);

            // Every expanded combo is checked, including those skipped in the made-hand loop for
            // having zero frequency.
            for (HoleCard holeCard : holeCards) {

                Card card1 = holeCard.getCard1();
                Card card2 = holeCard.getCard2();

                RangeHand theRangeHand = RangeHand.fromHoleCards(holeCard);
                RangeSplitCell wantedItem = item.getWeightedFrequencyRangesSplitsByHand().get(theRangeHand);

                // A missing weighted frequency becomes 0, so the combo can still be listed as a
                // flush draw while adding nothing to the sum.
                Float actionTypeFrequency = frequency.getHoleCardWeightedFrequencies().get(holeCard);
                if (actionTypeFrequency == null) {
                    actionTypeFrequency = 0f;
                }

                Set<ComboFrequency> comboFrequencies = wantedItem.getComboFrequencies();
                float holeCardSpecificFrequency = 0;
                for (ComboFrequency comboFrequency : comboFrequencies) {
                    if (holeCard.equals(comboFrequency.getHoleCard())) {
                        holeCardSpecificFrequency = comboFrequency.getFrequency();
                        break;
                    }
                }

                // This is the same product used in the other passes: the weighted frequency times
                // the combo's share within its range hand.
                float holeCardFinalFrequency = holeCardSpecificFrequency * actionTypeFrequency;

                // if any of the suits === 4 with the new hole cards in place, we have a flush draw
                List<Card> newHoleCards = new ArrayList<Card>(Arrays.asList(card1, card2));

                // Each new count is the board count for that suit plus the combo's cards of that
                // suit.
                int newSpadeCount = countSuit(newHoleCards, CardSuit.SPADE, spadeCount);
                int newHeartCount = countSuit(newHoleCards, CardSuit.HEART, heartCount);
                int newDiamondCount = countSuit(newHoleCards, CardSuit.DIAMOND, diamondCount);
                int newClubCount = countSuit(newHoleCards, CardSuit.CLUB, clubCount);

                // On a two-spade flop, a combo with two spades reaches exactly 4 and counts. On a
                // three-spade flop, a single spade reaches 4 and counts, while two spades reach 5
                // and do not. On a four-spade turn, no combo counts for spades because the board
                // already has four.
                if ((newSpadeCount == 4 && spadeCount < 4) || (newHeartCount == 4 && heartCount < 4)
                        || (newDiamondCount == 4 && diamondCount < 4) || (newClubCount == 4 && clubCount < 4)) {
                    combinatoricsCombination.setFlushDraws(combinatoricsCombination.getFlushDraws() + holeCardFinalFrequency);
                    combinatoricsCombination.getFlushDrawHoleCards().add(holeCard);
                }
            }
        }
    }

    /**
     * Starting from startCount lets one call extend an earlier count. For example, with a board
     * count of 2, two hearts in the combo give 4.
     */
    private int countSuit(List<Card> cards, CardSuit suit, int startCount) {

        int count = startCount;

        for (Card card : cards) {
            count = countSuitForASingleCard(card, suit, count);
        }

        return count;
    }

    /**
     * Adds one only when the suit is the same enum constant, and returns the count unchanged
     * otherwise.
     */
    private int countSuitForASingleCard(Card card, CardSuit suit, int count) {
        if (card.getSuit() == suit) {
            count += 1;
        }
        return count;
    }

    /**
     * Adds one combo's weighted frequency to the bucket chosen by comboType and to totalHands, and
     * records the combo under that bucket. It reads the weighted map whatever mode
     * calculateSpecific was given.
     */
    private void addCombinationForBasicStats(CombinatoricsCombination combination, HoleCard holeCard, int comboType,
                                             ActionHandRangeDisplayItem item, WeightedFrequency frequency) {

        RangeHand theRangeHand = RangeHand.fromHoleCards(holeCard);

        // The gate in calculate may have used the unweighted map, but the amount added always
        // comes from the weighted one.
        RangeSplitCell wantedItem = item.getWeightedFrequencyRangesSplitsByHand().get(theRangeHand);

        float specificHoleCardFrequency = 0;
        // With no cell for this range hand, the frequency stays 0; the switch below still records
        // the combo in its bucket's collection but adds 0 to the counts.
        if (wantedItem != null) {
            //Get the weighted frequency of this hole card
            Float actionTypeFrequency = frequency.getHoleCardWeightedFrequencies().get(holeCard);
            if (actionTypeFrequency == null) {
                actionTypeFrequency = 0f;
            }

            // then the % for the specific combo, we need to get the right hole cards
            Set<ComboFrequency> comboFrequencies = wantedItem.getComboFrequencies();
            for (ComboFrequency comboFrequency : comboFrequencies) {
                if (holeCard.equals(comboFrequency.getHoleCard())) {
                    specificHoleCardFrequency = comboFrequency.getFrequency();
                    break;
                }
            }

            // multiply the weighted frequency by the combo specific frequency
            specificHoleCardFrequency = actionTypeFrequency * specificHoleCardFrequency;
        }


        // The case values are the evaluator result after division by 4096. Each of the nine known
        // values adds the same amount to its own bucket and to totalHands, so totalHands equals
        // the sum of the nine buckets for this item.
        switch (comboType) {
            case 1: // high card
                combination.setHighCards(combination.getHighCards() + specificHoleCardFrequency);
                combination.getHighCardsHoleCards().add(holeCard);
                // Every counted case adds to totalHands, so it is the weighted count of all
                // classified combos rather than the size of the range.
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            case 2: // pair
                combination.setOnePairs(combination.getOnePairs() + specificHoleCardFrequency);
                combination.getOnePairsHoleCards().add(holeCard);
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            case 3: // two pair
                combination.setTwoPairs(combination.getTwoPairs() + specificHoleCardFrequency);
                combination.getTwoPairsHoleCards().add(holeCard);
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            case 4: // set
                combination.setSets(combination.getSets() + specificHoleCardFrequency);
                combination.getSetsHoleCards().add(holeCard);
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            case 5: // straight
                combination.getStraightHoleCards().add(holeCard);
                combination.setStraights(combination.getStraights() + specificHoleCardFrequency);
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            case 6: // flush
                combination.getFlushHoleCards().add(holeCard);
                combination.setFlushes(combination.getFlushes() + specificHoleCardFrequency);
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            case 7: // full house
                combination.getFullHouseHoleCards().add(holeCard);
                combination.setFullHouses(combination.getFullHouses() + specificHoleCardFrequency);
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            case 8: // four of a kind
                combination.getQuadHoleCards().add(holeCard);
                combination.setQuads(combination.getQuads() + specificHoleCardFrequency);
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            case 9: // straight flush
                combination.getStraightFlushHoleCards().add(holeCard);
                combination.setStraightFlushes(combination.getStraightFlushes() + specificHoleCardFrequency);
                combination.setTotalHands(combination.getTotalHands() + specificHoleCardFrequency);
                break;
            // Unknown values, including the 0 produced for unsupported board sizes, are logged and
            // counted nowhere, not even in totalHands.
            default:
                SolverPlusLogger.w("Unknown comboType: [" + comboType + "]. Ignoring.");
        }
    }

    /**
     * just turn the range into specifics, excluding dead cards
     *
     * @param item      the range item to expand
     * @param deadCards cards that may not be part of a hole card
     * @return set of the live hole cards
     */
    public Set<HoleCard> expandRange(ActionHandRangeDisplayItem item, Set<Card> deadCards) {
        // Used by calculate; being public, it can also be called directly to list the live combos
        // of an item. Only the keys of the weighted map are read, so range hands present only in
        // the unweighted map are never expanded.
        Set<HoleCard> expandedSet = new HashSet<HoleCard>();

        // Only the keys matter here; the frequencies are looked up later, per combo.
        final Map<RangeHand, ?> rangesByHand = item.getWeightedFrequencyRangesSplitsByHand();
        for (RangeHand rh : rangesByHand.keySet()) {
            final CardDigit digit1 = rh.getDigit1();
            final CardDigit digit2 = rh.getDigit2();

            // if suited, add 4, else add 12 (6 * 2)
            if (rh.isSuited()) {
                // Suited hands produce one combo per suit, so at most four. For example, AKs with
                // As on the board leaves three.
                for (CardSuit suit : CardSuit.values()) {
                    final Card card1 = new Card(digit1, suit);
                    final Card card2 = new Card(digit2, suit);

                    // A combo is kept only if neither of its cards is dead.
                    if (!deadCards.contains(card1) && !deadCards.contains(card2)) {
                        expandedSet.add(new HoleCard(card1, card2));
                    }
                }
            } else {
                // Ordered pairs of distinct suits give 4 × 3 = 12 candidates per offsuit hand
                // before dead cards are removed.
                for (CardSuit suit1 : CardSuit.values()) {
                    for (CardSuit suit2 : CardSuit.values()) {
                        // Requiring different suits keeps suited combos out of offsuit hands and
                        // stops a pair from being built from the same card twice.
                        if (suit1 != suit2) {
                            final Card card1 = new Card(digit1, suit1);
                            final Card card2 = new Card(digit2, suit2);

                            // For example, AKo with Ah dead loses the three combos that use Ah,
                            // leaving nine.
                            if (!deadCards.contains(card1) && !deadCards.contains(card2)) {
                                HoleCard holeCard = new HoleCard(card1, card2);

                                // skip hole cards already added
                                if (!expandedSet.contains(holeCard)) {
                                    expandedSet.add(holeCard);
                                }
                            }
                        }
                    }
                }
            }
        }

        return expandedSet;
    }

    /**
     * Null hero cards are ignored, which lets calculate pass one or both hero cards as null
     * without special cases.
     */
    private void appendDeadCard(Card card, Set<Card> deadCards) {
        if (card != null) {
            deadCards.add(card);
        }
    }
}
