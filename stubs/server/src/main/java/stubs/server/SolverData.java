/*
 * STAND-IN (stubs/, not part of the app): the answers of the stand-in server for the solver paths
 * (spot catalogue, postflop GTO lookup, EQ/EV explorer, preflop multiway spots and trees), as JSON-ready
 * maps in the shapes the app's model classes read. Everything the request names (spot id, preflop action,
 * board, hole cards, node) is taken from the request; strategies are deterministic made-up numbers.
 * Spot ids encode the spot: FORMAT-CATEGORY-STACKHUNDREDTHS-HERO-VILLAIN, e.g. "MTT-OPEN_RAISE-2500-BTN-BB".
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SolverData {

    private final RangeCodes codes;

    SolverData(RangeCodes codes) {
        this.codes = codes;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    // ---------------------------------------------------------------- spot catalogue

    /** format, category, stack in hundredths, tablesize, hero/villain pairs */
    private static final Object[][] SPOTS = {
            {"MTT", "OPEN_RAISE", 2500, 8, new String[] {"BTN-BB", "CO-BB", "BB-BTN"}},
            {"MTT", "OPEN_RAISE", 4000, 8, new String[] {"BTN-BB", "SB-BB"}},
            {"CASH", "OPEN_RAISE", 10000, 6, new String[] {"BTN-BB", "CO-BTN", "BB-SB"}},
            {"SPIN_AND_GO", "OPEN_RAISE", 2500, 3, new String[] {"BTN-BB", "SB-BB"}},
            {"HEADS_UP", "HEADSUP", 10000, 2, new String[] {"SB-BB", "BB-SB"}},
    };

    Map<String, Object> structuredAvailableSpots() {
        Map<String, Object> formats = new LinkedHashMap<>();
        for (Object[] spot : SPOTS) {
            String format = (String) spot[0];
            String category = (String) spot[1];
            int stack = (Integer) spot[2];
            @SuppressWarnings("unchecked")
            Map<String, Object> gameFormat = (Map<String, Object>) formats.computeIfAbsent(format, k -> map("order", formats.size(), "sSC", new LinkedHashMap<>()));
            @SuppressWarnings("unchecked")
            Map<String, Object> categories = (Map<String, Object>) gameFormat.get("sSC");
            @SuppressWarnings("unchecked")
            Map<String, Object> stacks = (Map<String, Object>) ((Map<String, Object>) categories.computeIfAbsent(category, k -> map("order", categories.size(), "sSIH", new LinkedHashMap<>()))).get("sSIH");
            Map<String, Object> heroes = new LinkedHashMap<>();
            for (String pair : (String[]) spot[4]) {
                String[] hv = pair.split("-");
                String guid = format + "-" + category + "-" + stack + "-" + hv[0] + "-" + hv[1];
                @SuppressWarnings("unchecked")
                Map<String, Object> villains = (Map<String, Object>) ((Map<String, Object>) heroes.computeIfAbsent(hv[0], k -> map("order", heroes.size(), "heroSeatPosition", hv[0], "sVSP", new LinkedHashMap<>()))).get("sVSP");
                villains.put(hv[1], map("order", villains.size(), "seatPosition", hv[1], "targetedAvailableSpot", spotDefinition(guid)));
            }
            stacks.put(String.valueOf(stack), map("order", stacks.size(), "sSC",
                    map("ALL", map("order", 0, "segregatedCategoryKey", "ALL", "sHSP", heroes))));
        }
        return map("sSC", map("defaultCategoryKey", "ALL", "segregationCategories",
                        List.of(map("key", "ALL", "label", "All spots", "description", "Every spot of this stack size"))),
                "sSF", formats);
    }

    /** The SpotDefinition of a spot id (see the class comment), with its preflop lines and ranges. */
    Map<String, Object> spotDefinition(String guid) {
        Spot s = new Spot(guid);
        List<Object> actions = new ArrayList<>();
        actions.add(map("id", guid + "~SRP", "pioServerId", guid + "~SRP", "actionType", "SRP", "heroLegend", s.heroOpens ? "OPEN" : "CALL",
                "villainLegend", s.heroOpens ? "CALL" : "OPEN", "potInHundredths", potOf("SRP"), "postflopStacksizeInHundredths", s.stack - 250, "order", 0));
        actions.add(map("id", guid + "~THREE_BET", "pioServerId", guid + "~THREE_BET", "actionType", "THREE_BET", "heroLegend", s.heroOpens ? "CALL_3_BET" : "THREE_BET",
                "villainLegend", s.heroOpens ? "THREE_BET" : "CALL_3_BET", "potInHundredths", potOf("THREE_BET"), "postflopStacksizeInHundredths", s.stack - 800, "order", 1));
        return map("guid", guid, "format", s.format, "ante", s.format.equals("MTT") ? 0.125f : 0f, "bigBlind", 100,
                "hero", s.hero, "category", s.category, "tablesize", s.tablesize, "preflopStartingStacksizeInHundredths", s.stack,
                "villainSpotSelection", map("villain", s.villain, "oop", s.heroOop ? "HERO" : "VILLAIN", "preflopActions", actions,
                        "heroRanges", List.of(rangeChart(s.heroOpens ? "OPEN" : "CALL", s.heroRangeWidth()),
                                rangeChart(s.heroOpens ? "CALL_3_BET" : "THREE_BET", s.heroRangeWidth("THREE_BET"), 1)),
                        "villainRanges", List.of(rangeChart(s.heroOpens ? "CALL" : "OPEN", s.villainRangeWidth()),
                                rangeChart(s.heroOpens ? "THREE_BET" : "CALL_3_BET", s.villainRangeWidth("THREE_BET"), 1))));
    }

    private Map<String, Object> rangeChart(String legend, double width) {
        return rangeChart(legend, width, 0);
    }

    /** One chart of a preflop line's range; each line (order/zindex) is its own band in the app's range viewer. */
    private Map<String, Object> rangeChart(String legend, double width, int order) {
        List<String> range = topHands(width);
        List<Object> cells = new ArrayList<>();
        for (int i = 0; i < range.size(); i++) {
            cells.add(map("h", range.get(i), "f", i >= range.size() - 5 ? 0.5f : 1f));
        }
        return map("legend", legend, "betSize", legend.equals("OPEN") ? "2.5" : legend.equals("THREE_BET") ? "8" : "", "comboCountPercent", Math.round(width * 100) + "%",
                "order", order, "zindex", order, "showInRangeViewer", true, "range", String.join(",", range), "rangeCells", cells);
    }

    /** The strongest hands making up about the given share of all 1326 combos. */
    List<String> topHands(double share) {
        List<String> sorted = new ArrayList<>(codes.hands);
        sorted.sort((a, b) -> Double.compare(Poker.strength(b), Poker.strength(a)));
        List<String> out = new ArrayList<>();
        int combos = 0;
        for (String h : sorted) {
            if (combos >= share * 1326) {
                break;
            }
            out.add(h);
            combos += Poker.combos(h, Set.of()).size();
        }
        return out;
    }

    private static int potOf(String actionType) {
        return actionType.contains("THREE") ? 1650 : 550;
    }

    static class Spot {
        final String guid;
        final String format;
        final String category;
        final int stack;
        final String hero;
        final String villain;
        final int tablesize;
        final boolean heroOpens;
        final boolean heroOop;

        Spot(String guid) {
            this.guid = guid;
            String[] p = guid.split("-");
            boolean ok = p.length == 5;
            format = ok ? p[0] : "MTT";
            category = ok ? p[1] : "OPEN_RAISE";
            stack = ok ? parseInt(p[2], 2500) : 2500;
            hero = ok ? p[3] : "BTN";
            villain = ok ? p[4] : "BB";
            tablesize = format.equals("HEADS_UP") ? 2 : format.equals("SPIN_AND_GO") ? 3 : format.equals("CASH") ? 6 : 8;
            List<String> order = Arrays.asList("EP", "UTG", "UTG1", "LJ", "MP", "HJ", "CO", "BTN", "SB", "BB");
            heroOpens = order.indexOf(hero) < order.indexOf(villain);
            // postflop the blinds act first, then the seats in table order
            List<String> postflop = Arrays.asList("SB", "BB", "EP", "UTG", "UTG1", "LJ", "MP", "HJ", "CO", "BTN");
            heroOop = postflop.indexOf(hero) < postflop.indexOf(villain);
        }

        double heroRangeWidth() {
            return heroOpens ? openWidth(hero) : 0.3;
        }

        double villainRangeWidth() {
            return heroOpens ? 0.3 : openWidth(villain);
        }

        /** Range width along a preflop line: SRP open/call; THREE_BET the 3-bettor's and the opener's calling range. */
        double heroRangeWidth(String actionType) {
            return !"THREE_BET".equals(actionType) ? heroRangeWidth() : heroOpens ? callThreeBetWidth(hero) : threeBetWidth(villain);
        }

        double villainRangeWidth(String actionType) {
            return !"THREE_BET".equals(actionType) ? villainRangeWidth() : heroOpens ? threeBetWidth(hero) : callThreeBetWidth(villain);
        }

        /** 3-bets against a wider open are wider. */
        static double threeBetWidth(String opener) {
            return 0.04 + 0.12 * openWidth(opener);
        }

        /** The opener goes on with about a third of its open. */
        static double callThreeBetWidth(String opener) {
            return openWidth(opener) / 3;
        }

        static double openWidth(String seat) {
            switch (seat) {
                case "BTN": return 0.45;
                case "SB": return 0.4;
                case "CO": return 0.3;
                default: return 0.2;
            }
        }
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- postflop lookup

    /** State of the hand along a node id "r:0:X:B:C:Kh:..." (actions and turn/river cards). */
    static class Line {
        final List<String> tokens = new ArrayList<>();
        final List<String> streetCards = new ArrayList<>();
        List<String> streetActions = new ArrayList<>();
        double pot;
        double heroStack;
        double villainStack;
        double toCall;
        double lastBet;
        boolean raised;
        final boolean heroOop;

        Line(String nodeId, double potBb, double stackBb, boolean heroOop) {
            this.heroOop = heroOop;
            this.pot = potBb;
            this.heroStack = this.villainStack = stackBb;
            for (String t : nodeId.split(":")) {
                if (t.isEmpty() || t.equals("r") || t.equals("0")) {
                    continue;
                }
                apply(t);
            }
        }

        boolean oopToAct() {
            return streetActions.size() % 2 == 0;
        }

        boolean heroToAct() {
            return oopToAct() == heroOop;
        }

        String street() {
            return streetCards.isEmpty() ? "FLOP" : streetCards.size() == 1 ? "TURN" : "RIVER";
        }

        void apply(String t) {
            tokens.add(t);
            if (Poker.isCard(t)) {
                streetCards.add(Poker.normalize(t));
                streetActions = new ArrayList<>();
                toCall = 0;
                raised = false;
                return;
            }
            boolean hero = heroToAct();
            double paid = 0;
            if (t.equals("B")) {
                lastBet = round(pot * 0.33);
                paid = lastBet;
                toCall = lastBet;
            } else if (t.equals("R")) {
                paid = toCall + lastBet * 2;
                lastBet = paid;
                toCall = lastBet - toCall;
                raised = true;
            } else if (t.equals("C")) {
                paid = toCall;
                toCall = 0;
            }
            paid = Math.min(paid, hero ? heroStack : villainStack);
            pot += paid;
            if (hero) {
                heroStack -= paid;
            } else {
                villainStack -= paid;
            }
            streetActions.add(t);
        }

        /** Options of the player to act; empty when the street or hand is over. */
        List<String> options() {
            if (streetActions.contains("F")) {
                return List.of();
            }
            String last = streetActions.isEmpty() ? "" : streetActions.get(streetActions.size() - 1);
            if (last.equals("C") || streetActions.equals(List.of("X", "X"))) {
                return List.of();
            }
            if (last.equals("B")) {
                return List.of("F", "C", "R");
            }
            if (last.equals("R")) {
                return List.of("F", "C");
            }
            return List.of("X", "B");
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static final Map<String, String> ACTION_TYPES = Map.of("X", "CHECK", "B", "BET", "C", "CALL", "F", "FOLD", "R", "RAISE");

    Map<String, Object> gtoLookup(String spotId, String preflopActionId, String flop, String heroCards, String nodeId) {
        Spot spot = new Spot(spotId);
        String actionType = preflopActionId != null && preflopActionId.contains("THREE_BET") ? "THREE_BET" : "SRP";
        List<String> board = Poker.cards(flop);
        List<String> hole = Poker.cards(heroCards);
        if (nodeId == null || nodeId.isEmpty()) {
            nodeId = "r:0";
        }
        Line line = line(spot, actionType, nodeId);
        board.addAll(line.streetCards);
        Map<String, Object> hand = map("spotGuid", spotId, "hero", spot.hero, "villain", spot.villain, "oop", spot.heroOop ? "HERO" : "VILLAIN");
        String[] names = {"heroCard1", "heroCard2", "flopCard1", "flopCard2", "flopCard3", "turnCard", "riverCard"};
        List<String> all = new ArrayList<>(hole.size() == 2 ? hole : Arrays.asList(null, null));
        all.addAll(board);
        for (int i = 0; i < names.length && i < all.size(); i++) {
            if (all.get(i) != null) {
                hand.put(names[i], Poker.cardJson(all.get(i)));
            }
        }
        hand.put("decisionPoint", decisionPoint(spot, actionType, nodeId, board, hole, line));
        return hand;
    }

    private Line line(Spot spot, String actionType, String nodeId) {
        return new Line(nodeId, potOf(actionType) / 100.0, (spot.stack - (actionType.equals("SRP") ? 250 : 800)) / 100.0, spot.heroOop);
    }

    private Map<String, Object> decisionPoint(Spot spot, String actionType, String nodeId, List<String> board, List<String> hole, Line line) {
        List<String> options = line.options();
        boolean hero = line.heroToAct();
        boolean playerIsOop = line.oopToAct();
        Set<String> dead = new HashSet<>(board);
        List<String> range = topHands(hero ? spot.heroRangeWidth(actionType) : spot.villainRangeWidth(actionType));
        String heroHand = hole.size() == 2 ? Poker.handOf(hole.get(0), hole.get(1)) : null;
        double[] heroFreqs = heroHand != null && hero ? frequencies(heroHand, board, nodeId, options.size()) : null;
        double best = 0;
        for (int i = 0; heroFreqs != null && i < heroFreqs.length; i++) {
            best = Math.max(best, heroFreqs[i]);
        }
        double baseEv = heroFreqs != null ? round(line.pot * (Poker.strengthOnBoard(hole.get(0), hole.get(1), board) - 0.35)) : 0;
        Map<String, Double> reach = reach(spot, actionType, range, board.subList(0, board.size() - line.streetCards.size()), nodeId, playerIsOop);

        List<Object> decisions = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            String code = options.get(i);
            String childId = nodeId + ":" + code;
            Line after = line(spot, actionType, childId);
            boolean finished = code.equals("F") || (after.options().isEmpty() && after.street().equals("RIVER"));
            boolean streetOver = after.options().isEmpty();
            double[] weighted = rangeTotals(range, board, nodeId, i, options.size(), reach);
            double frequency = heroFreqs != null ? heroFreqs[i] : rangeFrequency(range, board, nodeId, i, options.size());
            double ev = heroFreqs != null ? round(baseEv - (best - heroFreqs[i]) * line.pot * 0.5) : 0;
            double loss = heroFreqs != null ? (best - heroFreqs[i]) * 0.5 : 0;
            Map<String, Object> outcome = map("a", ACTION_TYPES.get(code),
                    "b", (float) (code.equals("B") || code.equals("R") ? after.lastBet : code.equals("C") ? line.toCall : 0),
                    "ev", (float) ev, "f", (float) round(frequency * 100),
                    "dt", loss == 0 ? "PERFECT" : loss < 0.1 ? "OK" : loss < 0.3 ? "MISTAKE" : "BLUNDER",
                    "d", true, "hf", finished, "nId", childId,
                    "next", streetOver || finished ? null : decisionPoint(spot, actionType, childId, board, hole, after),
                    "rNCSplits", rangeSplits(range, board, nodeId, i, options.size(), null, true),
                    "comW", rangeSplits(range, board, nodeId, i, options.size(), reach, false),
                    "wARF", (float) round(weighted[1] == 0 ? 0 : weighted[0] / weighted[1] * 100),
                    "wTCARF", (float) round(weighted[0]));
            decisions.add(outcome);
        }
        return map("nId", nodeId, "st", line.street(), "hSIH", (int) Math.round(line.heroStack * 100), "vSIH", (int) Math.round(line.villainStack * 100),
                "pIH", (int) Math.round(line.pot * 100), "p", hero ? "HERO" : "VILLAIN", "pt", playerIsOop ? "OOP" : "IP",
                "availableDecisions", decisions, "wF", rangeSplits(range, board, nodeId, -1, options.size(), reach, true));
    }

    /** Per-hand action frequencies at a node: stronger hands lean to the aggressive (second) option. */
    double[] frequencies(String hand, List<String> board, String nodeId, int n) {
        if (n == 0) {
            return new double[0];
        }
        return Poker.split(hand + "|" + String.join("", board) + "|" + nodeId, n, 1 - Poker.strength(hand));
    }

    private double rangeFrequency(List<String> range, List<String> board, String nodeId, int option, int n) {
        double[] totals = rangeTotals(range, board, nodeId, option, n, null);
        return totals[1] == 0 ? 0 : totals[0] / totals[1];
    }

    /** {live combos times weight times the option's frequency, live combos times weight} of a range (weight 1 without reach). */
    private double[] rangeTotals(List<String> range, List<String> board, String nodeId, int option, int n, Map<String, Double> reach) {
        double sum = 0;
        double combos = 0;
        Set<String> dead = new HashSet<>(board);
        for (String hand : range) {
            double c = Poker.combos(hand, dead).size() * (reach == null ? 1 : reach.get(hand));
            combos += c;
            sum += c * frequencies(hand, board, nodeId, n)[option];
        }
        return new double[] {sum, combos};
    }

    /**
     * Each hand's weight at a node for the player oop (or ip): the product of its frequencies for the actions that
     * player took on the way there, each as answered at its own node (with the board of that node).
     */
    private Map<String, Double> reach(Spot spot, String actionType, List<String> range, List<String> flop, String nodeId, boolean oop) {
        Map<String, Double> weights = new LinkedHashMap<>();
        for (String hand : range) {
            weights.put(hand, 1.0);
        }
        List<String> board = new ArrayList<>(flop);
        String prefix = null;
        for (String t : nodeId.split(":")) {
            if (prefix != null && !t.isEmpty() && !t.equals("r") && !t.equals("0")) {
                if (Poker.isCard(t)) {
                    board.add(Poker.normalize(t));
                } else {
                    Line at = line(spot, actionType, prefix);
                    List<String> options = at.options();
                    if (at.oopToAct() == oop && options.contains(t)) {
                        for (Map.Entry<String, Double> e : weights.entrySet()) {
                            e.setValue(e.getValue() * frequencies(e.getKey(), board, prefix, options.size())[options.indexOf(t)]);
                        }
                    }
                }
            }
            prefix = prefix == null ? t : prefix + ":" + t;
        }
        return weights;
    }

    /**
     * Range string of one option (option -1: the whole range), each frequency times the hand's weight in reach (none:
     * weight 1): "H F:cc f cc f..._H F:..." with the app's code table (H hand, F frequency, cc a hole-card pair); or,
     * when withCombos is false, the comW form "HFHF...".
     */
    String rangeSplits(List<String> range, List<String> board, String nodeId, int option, int n, Map<String, Double> reach, boolean withCombos) {
        StringBuilder sb = new StringBuilder();
        Set<String> dead = new HashSet<>(board);
        for (String hand : range) {
            List<String[]> combos = Poker.combos(hand, dead);
            if (combos.isEmpty()) {
                continue;
            }
            double f = (option < 0 ? 1 : frequencies(hand, board, nodeId, n)[option]) * (reach == null ? 1 : reach.get(hand));
            if (!withCombos) {
                sb.append(codes.hand(hand)).append(codes.frequency(f));
                continue;
            }
            if (sb.length() > 0) {
                sb.append('_');
            }
            sb.append(codes.hand(hand)).append(codes.frequency(f)).append(':');
            for (String[] combo : combos) {
                sb.append(codes.combo(Poker.shortCode(combo[0]), Poker.shortCode(combo[1]))).append(codes.frequency(f));
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- EQ/EV explorer

    Map<String, Object> eqEvLookup(String spotId, String street, String preflopActionId, String flop, String nodeId) {
        Spot spot = new Spot(spotId);
        String actionType = preflopActionId != null && preflopActionId.contains("THREE_BET") ? "THREE_BET" : "SRP";
        if (nodeId == null || nodeId.isEmpty()) {
            nodeId = "r:0";
        }
        Line line = line(spot, actionType, nodeId);
        List<String> board = Poker.cards(flop);
        board.addAll(line.streetCards);
        List<String> ipRange = topHands(spot.heroOop ? spot.villainRangeWidth(actionType) : spot.heroRangeWidth(actionType));
        List<String> oopRange = topHands(spot.heroOop ? spot.heroRangeWidth(actionType) : spot.villainRangeWidth(actionType));
        Map<String, Object> result = eqEvBlock(ipRange, oopRange, board, line.pot, nodeId, -1, 0);
        List<Object> perAction = new ArrayList<>();
        List<String> options = line.options();
        for (int i = 0; i < options.size(); i++) {
            Line after = line(spot, actionType, nodeId + ":" + options.get(i));
            Map<String, Object> block = eqEvBlock(ipRange, oopRange, board, after.pot, nodeId, i, options.size());
            block.put("a", ACTION_TYPES.get(options.get(i)));
            block.put("b", (float) (options.get(i).equals("B") || options.get(i).equals("R") ? after.lastBet : 0));
            perAction.add(block);
        }
        result.put("eqEvForActionResults", perAction);
        result.put("boardCardsStringRepresentation", String.join("", board));
        result.put("streetType", street != null ? street : line.street());
        result.put("playerType", line.heroToAct() ? "HERO" : "VILLAIN");
        result.put("nodeId", nodeId);
        result.put("spotId", spotId);
        result.put("preflopActionId", preflopActionId);
        return result;
    }

    private Map<String, Object> eqEvBlock(List<String> ipRange, List<String> oopRange, List<String> board, double pot, String nodeId, int option, int n) {
        Map<String, Object> block = new LinkedHashMap<>();
        for (String side : new String[] {"ip", "oop"}) {
            List<String> range = side.equals("ip") ? ipRange : oopRange;
            List<Object> eqs = new ArrayList<>();
            List<Object> evs = new ArrayList<>();
            List<Object> aggEq = new ArrayList<>();
            List<Object> aggEv = new ArrayList<>();
            List<Double> equities = new ArrayList<>();
            Set<String> dead = new HashSet<>(board);
            for (String hand : range) {
                double f = option < 0 ? 1 : frequencies(hand, board, nodeId, n)[option];
                if (f == 0) {
                    continue;
                }
                double eqSum = 0;
                List<String[]> combos = Poker.combos(hand, dead);
                for (String[] c : combos) {
                    double eq = round(Poker.strengthOnBoard(c[0], c[1], board) * 100);
                    double ev = round((eq / 100 - 0.4) * pot);
                    eqs.add(map("c1", Poker.cardJson(c[0]), "c2", Poker.cardJson(c[1]), "ev", (float) eq, "f", (float) f, "o", 0));
                    evs.add(map("c1", Poker.cardJson(c[0]), "c2", Poker.cardJson(c[1]), "ev", (float) ev, "f", (float) f, "o", 0));
                    equities.add(eq);
                    eqSum += eq;
                }
                if (!combos.isEmpty()) {
                    double avg = round(eqSum / combos.size());
                    aggEq.add(map("aEv", (float) avg, "h", Poker.enumName(hand)));
                    aggEv.add(map("aEv", (float) round((avg / 100 - 0.4) * pot), "h", Poker.enumName(hand)));
                }
            }
            order(eqs);
            order(evs);
            block.put(side + "Eqs", eqs);
            block.put(side + "Evs", evs);
            block.put(side + "AggregatedEqCombos", aggEq);
            block.put(side + "AggregatedEvCombos", aggEv);
            block.put(side + "EqPie", pie(equities, 1));
            block.put(side + "EvPie", pie(equities, pot / 100));
        }
        return block;
    }

    /** Orders combo points by value, highest first ("o" = rank). */
    @SuppressWarnings("unchecked")
    private static void order(List<Object> points) {
        points.sort((a, b) -> Float.compare((Float) ((Map<String, Object>) b).get("ev"), (Float) ((Map<String, Object>) a).get("ev")));
        for (int i = 0; i < points.size(); i++) {
            ((Map<String, Object>) points.get(i)).put("o", i);
        }
    }

    private static Map<String, Object> pie(List<Double> equities, double scale) {
        String[] classes = {"STRONG", "GOOD", "WEAK", "TRASH"};
        double[] from = {75, 50, 25, 0};
        double[] to = {100, 75, 50, 25};
        List<Object> slices = new ArrayList<>();
        for (int i = 0; i < classes.length; i++) {
            int count = 0;
            for (double e : equities) {
                if (e >= from[i] && (e < to[i] || (i == 0 && e <= to[i]))) {
                    count++;
                }
            }
            slices.add(map("strengthClass", classes[i], "minValue", (float) (from[i] * scale), "maxValue", (float) (to[i] * scale),
                    "percentageFrom0To100", equities.isEmpty() ? 0f : (float) round(count * 100.0 / equities.size())));
        }
        return map("slices", slices);
    }

    // ---------------------------------------------------------------- preflop multiway

    private static final Object[][] PREFLOP = {
            {"MTT", 25, 6}, {"MTT", 40, 8}, {"CASH", 100, 6}, {"SPIN_AND_GO", 25, 3}, {"HEADS_UP", 100, 2},
    };

    Map<String, Object> preflopSpotGroups() {
        Map<String, Object> groups = new LinkedHashMap<>();
        for (Object[] p : PREFLOP) {
            String id = p[0] + "-" + p[1] + "-" + p[2];
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) groups.computeIfAbsent((String) p[0], k -> new ArrayList<>());
            list.add(map("sId", id, "f", p[0], "pSSIH", (Integer) p[1] * 100));
        }
        return map("g", groups);
    }

    static List<String> seats(int tablesize) {
        switch (tablesize) {
            case 2: return List.of("SB", "BB");
            case 3: return List.of("BTN", "SB", "BB");
            case 6: return List.of("LJ", "HJ", "CO", "BTN", "SB", "BB");
            default: return List.of("UTG", "UTG1", "LJ", "HJ", "CO", "BTN", "SB", "BB");
        }
    }

    /** Whole preflop tree of a spot id "FORMAT-STACKBB-TABLESIZE": open or fold until someone raises, then fold or call. */
    Map<String, Object> preflopLookup(String id) {
        String[] p = id == null ? new String[0] : id.split("-");
        String format = p.length == 3 ? p[0] : "MTT";
        int stack = p.length == 3 ? parseInt(p[1], 25) : 25;
        int tablesize = p.length == 3 ? parseInt(p[2], 6) : 6;
        List<String> seats = seats(tablesize);
        Map<String, Object> tree = preflopNode(id, seats, 0, -1, new ArrayList<>(), "", new LinkedHashMap<>());
        return map("sid", id, "gt", format, "ss", stack, "bb", 1, "ts", tablesize, "uSP", seats, "dp", tree);
    }

    /**
     * Decision point of seat index `seat`. raiser: index of the opener or -1; inHand: seats that called or opened;
     * path: the actions so far (seeds the frequencies); weights: each seat's range weights reaching this point.
     */
    private Map<String, Object> preflopNode(String id, List<String> seats, int seat, int raiser, List<Integer> inHand, String path, Map<Integer, Map<String, Double>> weights) {
        String seatName = seats.get(seat);
        List<String> options = raiser < 0 ? List.of("FOLD", "RAISE") : List.of("FOLD", "CALL");
        Map<String, Double> reach = weights.getOrDefault(seat, fullRange());
        List<Object> actions = new ArrayList<>();
        double percentLeft = 100; // shares in tenths of a percent, the last takes the rest: the legend adds up to 100
        for (int i = 0; i < options.size(); i++) {
            String action = options.get(i);
            String childPath = path + seatName + action.charAt(0);
            Map<String, Double> taken = new LinkedHashMap<>();
            double combos = 0;
            double total = 0;
            for (Map.Entry<String, Double> e : reach.entrySet()) {
                double share = Poker.split(e.getKey() + "|" + id + "|" + path, options.size(), 1 - Poker.strength(e.getKey()))[i];
                int c = Poker.combos(e.getKey(), Set.of()).size();
                total += c * e.getValue();
                combos += c * e.getValue() * share;
                if (share * e.getValue() > 0.005) {
                    taken.put(e.getKey(), round(share * e.getValue()));
                }
            }
            List<Integer> nextIn = new ArrayList<>(inHand);
            int nextRaiser = raiser;
            if (!action.equals("FOLD")) {
                nextIn.add(seat);
                if (action.equals("RAISE")) {
                    nextRaiser = seat;
                }
            }
            double bet = action.equals("RAISE") ? 2.5 : action.equals("CALL") ? 2.5 : 0;
            StringBuilder weighted = new StringBuilder();
            StringBuilder full = new StringBuilder();
            for (Map.Entry<String, Double> e : taken.entrySet()) {
                if (e.getValue() >= 0.995) {
                    full.append(codes.hand(e.getKey()));
                } else {
                    weighted.append(codes.hand(e.getKey())).append(codes.frequency(e.getValue()));
                }
            }
            double percent = total == 0 ? 0 : i == options.size() - 1 ? round(percentLeft) : Math.round(combos / total * 1000) / 10.0;
            percentLeft -= percent;
            Map<String, Object> decision = map("a", action, "bt", (long) Math.round(bet * 100), "f", (float) percent,
                    "bIBB", (float) bet, "wRSC", weighted.toString(), "fRSC", full.toString());
            int next = seat + 1;
            boolean lastSeat = next >= seats.size();
            // without a raise the hand ends when all but the big blind folded; with one it ends after the last seat acted
            if (nextRaiser < 0 && lastSeat) {
                decision.put("c", map("sId", id + ":" + childPath, "r", "END_OF_HAND"));
            } else if (nextRaiser < 0 && next == seats.size() - 1 && nextIn.isEmpty()) {
                decision.put("c", map("sId", id + ":" + childPath, "r", "END_OF_HAND"));
            } else if (lastSeat) {
                decision.put("c", map("sId", id + ":" + childPath, "r", nextIn.size() > 1 ? "END_OF_STREET" : "END_OF_HAND"));
            } else {
                Map<Integer, Map<String, Double>> nextWeights = new LinkedHashMap<>(weights);
                nextWeights.put(seat, taken);
                decision.put("dp", preflopNode(id, seats, next, nextRaiser, nextIn, childPath, nextWeights));
            }
            actions.add(decision);
        }
        return map("s", seatName, "al", actions);
    }

    private Map<String, Double> fullRange() {
        Map<String, Double> range = new LinkedHashMap<>();
        for (String h : codes.hands) {
            range.put(h, 1.0);
        }
        return range;
    }
}
