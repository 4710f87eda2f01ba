/*
 * Stores cached web response bodies as JSON in the "web_cache" directory, keyed by the cache's
 * database row id.
 */
package com.calnenia.poker.training.solverplus.network;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.AbstractFilesystemJsonHandler;

public class WebCacheResponseBodyHandler extends AbstractFilesystemJsonHandler {

	public WebCacheResponseBodyHandler(Context context) {
		super(context);
	}

	@Override
	protected String getJsonDirectoryName() {
		return "web_cache";
	}

}
