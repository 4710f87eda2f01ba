/*
 * Database command that removes one cached reply: first every row sharing its path, then the
 * gzipped body file named by its row id.
 */
package com.calnenia.poker.training.solverplus.network;

import com.calnenia.poker.training.solverplus.util.CacheDirectory;

import java.io.File;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;

public class DeleteCacheAction extends DatabaseCommand {

	final WebCacheService service;
	final CachedResponse cache;

	public DeleteCacheAction(WebCacheService service, CachedResponse cache) {
		this.service = service;
		this.cache = cache;
	}

	@Override
	public final Object execute() {
		getDatabase().execSQL("delete from webservice_cache where path = ? ", new Object[] { cache.getPath() });

		CacheDirectory responseBodyHandler = WebCacheService.getResponseBodyHandler(service);

		File cacheFile = responseBodyHandler.getCacheFile(cache.getId());

		// The boolean result is not checked, so a missing file raises no error.
		cacheFile.delete();

		return null;
	}

}
