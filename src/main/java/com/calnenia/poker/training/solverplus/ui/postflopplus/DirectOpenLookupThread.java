/*
 * Runs a direct-open lookup on a worker thread. It calls BootstrapService.bootstrap with the
 * activity, searches the spots with findDirectOpenResult, then hands the possibly null result to a
 * DirectOpenResultRunnable on the UI thread. The card keys and node id are only carried through
 * for that runnable to read.
 */
package com.calnenia.poker.training.solverplus.ui.postflopplus;

import com.calnenia.poker.training.solverplus.BootstrapService;
import com.calnenia.poker.training.solverplus.spots.PostflopPosition;

public class DirectOpenLookupThread extends Thread {
    /**
     * Package-private so DirectOpenResultRunnable can read the activity and the raw keys directly.
     */
    final DirectOpenActivity activity;
    final PostflopPosition heroPositionType;
    final String pioServerId;
    final String heroCard1Key;
    final String heroCard2Key;
    final String boardCard1Key;
    final String boardCard2Key;
    final String boardCard3Key;
    final String nodeId;

    public DirectOpenLookupThread(DirectOpenActivity activity, PostflopPosition heroPositionType, String pioServerId,
                                  String heroCard1Key, String heroCard2Key, String boardCard1Key, String boardCard2Key,
                                  String boardCard3Key, String nodeId) {
        this.activity = activity;
        this.heroPositionType = heroPositionType;
        this.pioServerId = pioServerId;
        this.heroCard1Key = heroCard1Key;
        this.heroCard2Key = heroCard2Key;
        this.boardCard1Key = boardCard1Key;
        this.boardCard2Key = boardCard2Key;
        this.boardCard3Key = boardCard3Key;
        this.nodeId = nodeId;
    }

    @Override
    public void run() {
        // Bootstrap returns before the search begins, since both run in sequence on this thread.
        new BootstrapService().bootstrap(this.activity);
        final DirectOpenResult directOpenResult = DirectOpenActivity.findDirectOpenResult(this.activity, this
                .heroPositionType, this.pioServerId);
        activity.runOnUiThread(new DirectOpenResultRunnable(this, directOpenResult));
    }
}
