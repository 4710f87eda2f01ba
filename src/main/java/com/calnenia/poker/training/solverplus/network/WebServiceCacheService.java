package com.calnenia.poker.training.solverplus.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;
import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.TimeUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class WebServiceCacheService {

	private final Context context;
	private final WebCacheResponseBodyHandler webCacheResponseBodyHandler;
	
	public WebServiceCacheService(Context context) {
		this.context = context;
		webCacheResponseBodyHandler = new WebCacheResponseBodyHandler(context);
	}
	
	/**
	 * Will save the given cache as a new entry
	 */
	public void save(final WebServiceCache cache) {
		new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Void>() {
			@Override
			public Void execute() {
				final ContentValues values = new ContentValues();
				values.put("created_on", cache.getCreatedOn().getTime());
				values.put("path", cache.getPath());

				final long rowId = getDatabase().insert("webservice_cache", null, values);
				
				webCacheResponseBodyHandler.saveJson(rowId, cache.getResponseBody());
				
				return null;
			}
		});
	}

	/**
	 * Maximum age of a cache entry before it is considered expired
	 */
	private static final long MAX_TIME_TO_CACHE = TimeUtil.ONE_DAY; 

	/**
	 * Accounts for the cache expiration here
	 */
	public WebServiceCache getByPath(final String path) {
		WebServiceCache found = new DatabaseCommandExecutor(context).execute(new DatabaseCommand<WebServiceCache>() {
			@Override
			public WebServiceCache execute() {
				final Cursor cursor = rawQuery("SELECT id, created_on, path FROM webservice_cache WHERE path = ? LIMIT 1 ", new String[] {
						path
				});
				if(cursor.moveToFirst()) {
					final long id = cursor.getLong(cursor.getColumnIndex("id"));
					final long createdOn = cursor.getLong(cursor.getColumnIndex("created_on"));
					final String cachedPath = cursor.getString(cursor.getColumnIndex("path"));
					
					// get response body json
					final String responseBody = webCacheResponseBodyHandler.getJsonForId(id);
					if(StringUtils.isBlank(responseBody)) {
						return null; // if cache isn't retrievable, then proceed as if no cache existed
					}
					
					return new WebServiceCache(cachedPath, responseBody, new Date(createdOn), id);
				}
				
				return null;
			}
		});
		
		if(found != null) {
			long millisSinceCached = System.currentTimeMillis() - found.getCreatedOn().getTime();
			if(millisSinceCached > MAX_TIME_TO_CACHE) {
				SolverPlusLogger.w("Found cache for [" + path + "] but time since is [" + millisSinceCached + "]ms which exceeds max cache time [" + MAX_TIME_TO_CACHE +"]ms. So marking as expired.");
				found.expire(); // if cache older than max cache time that is allowed, then mark as expired
			}
		}
		
		return found;
	}

	public void deleteCache(final WebServiceCache cache) {
		new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Void>() {
			@Override
			public Void execute() {
			    getDatabase().execSQL("delete from webservice_cache where path = ? ", new Object[] {cache.getPath()});
			    webCacheResponseBodyHandler.delete(cache.getId());
				return null;
			}
		});
	}
	
	public void clearAll() {
		new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Void>() {
			@Override
			public Void execute() {
			    getDatabase().execSQL("delete from webservice_cache", new Object[] {});
				return null;
			}
		});
		
		// clear the entire cache
		webCacheResponseBodyHandler.deleteAll();
	}

	/**
	 * Sometimes the webservice is unavailable and it's best to re-use
	 * existing cache, while optimistically trying the webservice again
	 * later on. Thus the cache's creation time is reset to now, pushing
	 * its expiration further out.
	 */
	public void extendLife(final WebServiceCache cache) {
		new DatabaseCommandExecutor(context).execute(new DatabaseCommand<Void>() {
			@Override
			public Void execute() {
			    getDatabase().execSQL("update webservice_cache set created_on = ? where id = ? ", new Object[] {System.currentTimeMillis(), cache.getId()});
				return null;
			}
		});
	}
	
}
