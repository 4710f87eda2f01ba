/*
 * Completes a direct-open lookup on the UI thread. When a match exists, it parses the five card
 * keys, copies the node id onto the result and launches GtoRunoutActivity; in every case it then
 * finishes the calling activity.
 */
package com.calnenia.poker.training.solverplus.ui.postflopplus;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;

public class DirectOpenResultRunnable implements Runnable {
	final DirectOpenLookupThread lookupThread;
	final DirectOpenResult directOpenResult;

	public DirectOpenResultRunnable(DirectOpenLookupThread lookupThread, DirectOpenResult directOpenResult) {
		this.lookupThread = lookupThread;
		this.directOpenResult = directOpenResult;
	}

	@Override
	public void run() {
		if (directOpenResult != null) {
			directOpenResult.setHeroCard1(Card.parse(lookupThread.heroCard1Key));
			directOpenResult.setHeroCard2(Card.parse(lookupThread.heroCard2Key));
			directOpenResult.setBoardCard1(Card.parse(lookupThread.boardCard1Key));
			directOpenResult.setBoardCard2(Card.parse(lookupThread.boardCard2Key));
			directOpenResult.setBoardCard3(Card.parse(lookupThread.boardCard3Key));
			directOpenResult.setNodeId(lookupThread.nodeId);

			GtoRunoutActivity.launchForDirectOpenResult(lookupThread.activity, directOpenResult);
		}
		// Outside the null check, so the launching screen closes even when no spot matched.
		lookupThread.activity.finish();
	}
}
