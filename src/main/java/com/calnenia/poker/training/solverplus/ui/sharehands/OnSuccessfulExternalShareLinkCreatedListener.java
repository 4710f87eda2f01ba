/*
 * Callback that receives the URL string of a newly created external share link.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

public interface OnSuccessfulExternalShareLinkCreatedListener {
	void onEvent(String createdUrl);
}
