/*
 * ShareHandListener with no behavior of its own: it only keeps the button listener that created it
 * and is passed to ShareHandFetchThread.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

public class ShareHandLinkedListener implements ShareHandListener {

    final ShareHandButtonClickListener shareHandButtonClickListener;

    public ShareHandLinkedListener(ShareHandButtonClickListener shareHandButtonClickListener) {
        this.shareHandButtonClickListener = shareHandButtonClickListener;
    }

}
