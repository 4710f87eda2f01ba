/*
 * Database command that deletes every row of the web-service cache table; it leaves the gzipped
 * body files on disk alone.
 */
package com.calnenia.poker.training.solverplus.network;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;

public class ClearCacheAction extends DatabaseCommand {

	final WebCacheService service;

	public ClearCacheAction(WebCacheService service) {
		this.service = service;
	}

	@Override
	public final Object execute() {
		getDatabase().execSQL("delete from webservice_cache", new Object[0]);

		return null;
	}

}
