package com.calnenia.poker.training.solverplus.sharehands;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import java.util.function.BooleanSupplier;

/** A played hand for the hands tests, and a wait for the app's background threads. */
public final class HandsTestData {

    private HandsTestData() {
    }

    /** Hero BTN vs BB, MTT 25bb, board QcJc2h 7s 3d, one hero decision that lost 1.5 (perfect 2.5, chosen 1.0). */
    public static HandSession playedHand(String heroCard1) {
        String json = "{\"availableSpot\":{\"guid\":\"spot-1\",\"format\":\"MTT\",\"category\":\"OPEN_RAISE\","
                + "\"hero\":\"BTN\",\"bigBlind\":100,\"ante\":12.5,\"tablesize\":8,"
                + "\"preflopStartingStacksizeInHundredths\":2500,\"villainSpotSelection\":{\"villain\":\"BB\"}},"
                + "\"preflopAction\":{\"id\":\"node-1\",\"actionType\":\"SRP\",\"potInHundredths\":550,"
                + "\"postflopStacksizeInHundredths\":2225},"
                + "\"completedDecisions\":[{\"decisionPoint\":{\"nId\":\"n1\",\"p\":\"HERO\",\"availableDecisions\":["
                + "{\"a\":\"BET\",\"dt\":\"PERFECT\",\"ev\":2.5},{\"a\":\"CHECK\",\"dt\":\"MISTAKE\",\"ev\":1.0}]},"
                + "\"chosenDecision\":{\"a\":\"CHECK\",\"dt\":\"MISTAKE\",\"ev\":1.0},"
                + "\"perfectDecision\":{\"a\":\"BET\",\"dt\":\"PERFECT\",\"ev\":2.5}}]}";
        ExternalShareHandRequest hand = JsonHandler.fromJson(json, ExternalShareHandRequest.class);
        HandSession session = new HandSession(hand.getAvailableSpot(), hand.getPreflopAction());
        session.setHeroCard1(Card.parse(heroCard1));
        session.setHeroCard2(Card.parse("Kd"));
        session.setFlopCard1(Card.parse("Qc"));
        session.setFlopCard2(Card.parse("Jc"));
        session.setFlopCard3(Card.parse("2h"));
        session.setTurnCard(Card.parse("7s"));
        session.setRiverCard(Card.parse("3d"));
        session.getCompletedDecisions().addAll(hand.getCompletedDecisions());
        return session;
    }

    /** The hand as the runout's share and save buttons send it. */
    public static ExternalShareHandRequest request(HandSession hand) {
        return new ExternalShareHandRequest(hand.getHeroCard1(), hand.getHeroCard2(), hand.getFlopCard1(),
                hand.getFlopCard2(), hand.getFlopCard3(), hand.getTurnCard(), hand.getRiverCard(),
                hand.getCompletedDecisions(), hand.getAvailableSpot(), hand.getPreflopAction(), -1.5f);
    }

    /** Waits for an activity start (the app's background threads start them) and returns the first one of that screen. */
    public static Intent waitForStart(Activity from, String screenOrAction) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (screenOrAction.equals(next.getAction()) || (next.getComponent() != null
                        && screenOrAction.equals(next.getComponent().getClassName()))) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds (background threads post their results there). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
