/*
 * Database command that resets a cached row's creation time to now, found by row id, so the next
 * read treats the old body as fresh again; the body file is untouched.
 */
package com.calnenia.poker.training.solverplus.network;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;

public class RefreshCacheAction extends DatabaseCommand {

	final WebCacheService service;
	final CachedResponse cache;

	public RefreshCacheAction(WebCacheService service, CachedResponse cache) {
		this.service = service;
		this.cache = cache;
	}

	@Override
	public final Object execute() {
		getDatabase().execSQL("update webservice_cache set created_on = ? where id = ? ",
		        new Object[] { System.currentTimeMillis(), cache.getId() });
		return null;
	}

}
