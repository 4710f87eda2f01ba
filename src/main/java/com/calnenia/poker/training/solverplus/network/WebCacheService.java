/*
 * Front end of the response cache. Each operation runs one database command through a new
 * DatabaseCommandExecutor. The commands reach this service's file store through the static
 * getResponseBodyHandler to read or write the gzipped bodies. Expiry is decided on each read and
 * never stored.
 */
package com.calnenia.poker.training.solverplus.network;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.TimeUnits;

import java.io.IOException;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommandExecutor;

public class WebCacheService {

	private static final long MAX_TIME_TO_CACHE = TimeUnits.ONE_DAY;

	private final Context context;
	private final WebCacheFileStore webCacheResponseBodyHandler;

	public WebCacheService(Context context) {
		this.context = context;
		this.webCacheResponseBodyHandler = new WebCacheFileStore(context);
	}

	/**
	 * Clears the rows first, then the whole body directory; a failed file delete is only logged.
	 */
	public final void clearAll() {
		new DatabaseCommandExecutor(context).execute(new ClearCacheAction(this));

		try {
			WebCacheFileStore.deleteDirectory(webCacheResponseBodyHandler.getDirectory());
		}
		catch (IOException e) {
			AppLog.error("Failed to #deleteAll", e);
		}
	}

	public final void clear() {
		clearAll();
	}

	public final void deleteCache(CachedResponse cache) {
		new DatabaseCommandExecutor(context).execute(new DeleteCacheAction(this, cache));
	}

	public final void refreshCache(CachedResponse cache) {
		new DatabaseCommandExecutor(context).execute(new RefreshCacheAction(this, cache));

	}

	public final CachedResponse getCache(String path) {
		CachedResponse cache = (CachedResponse) new DatabaseCommandExecutor(context).execute(new LoadCacheAction(this, path));

		if (cache != null) {

			long timeSinceCreation = System.currentTimeMillis() - cache.getCreatedOn().getTime();

			// Only an age strictly above MAX_TIME_TO_CACHE expires an entry, so an age exactly
			// equal still counts as fresh. An expired entry is still returned, with its body, so
			// getCached can fall back to it.
			if (timeSinceCreation > MAX_TIME_TO_CACHE) {

				AppLog.warn("Found cache for [" + path + "] but time since is [" + timeSinceCreation + "]ms which exceeds max cache time [" + MAX_TIME_TO_CACHE
				        + "]ms. So marking as expired.");

				cache.markExpired();
			}
		}

		return cache;
	}

	public final void saveCache(CachedResponse cache) {
		new DatabaseCommandExecutor(context).execute(new SaveCacheAction(this, cache));
	}

	public static WebCacheFileStore getResponseBodyHandler(WebCacheService service) {
		return service.webCacheResponseBodyHandler;
	}
}
