/*
 * Database command that looks up the cached reply for a path and rebuilds it from the database row
 * plus the gzipped body file named by that row's id. It returns a CachedResponse only when the
 * body reads back non-blank. A missing row, unavailable storage, a read error or an empty body all
 * give null, which callers treat as a cache miss.
 */
package com.calnenia.poker.training.solverplus.network;

import android.database.Cursor;
import android.os.Environment;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.CacheDirectory;
import com.calnenia.poker.training.solverplus.util.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;
import sytetro.StreamUtils;
import org.apache.commons.lang3.StringUtils;

public class LoadCacheAction extends DatabaseCommand {

	final WebCacheService service;
	final String path;

	public LoadCacheAction(WebCacheService service, String path) {
		this.service = service;
		this.path = path;
	}

	@Override
	public final Object execute() {
		String sqlQuery = "SELECT id, created_on, path FROM webservice_cache WHERE path = ? LIMIT 1 ";

		Cursor cursor = query(sqlQuery, new String[] { path });

		if (cursor.moveToFirst()) {
			long idValue = cursor.getLong(cursor.getColumnIndex("id"));
			// created_on holds epoch milliseconds, as written by SaveCacheAction and
			// RefreshCacheAction.
			long createdOnValue = cursor.getLong(cursor.getColumnIndex("created_on"));
			String pathValue = cursor.getString(cursor.getColumnIndex("path"));

			CacheDirectory responseBodyHandler = WebCacheService.getResponseBodyHandler(service);

			// read the gzipped response body stored under the row id
			String responseBody = null;
			// Reading also works on read-only mounted storage, unlike saving, which needs the
			// writable state.
			if (Environment.getExternalStorageState().equals("mounted")
					|| Environment.getExternalStorageState().equals("mounted_ro")) {
				File file = responseBodyHandler.getCacheFile(idValue);
				GZIPInputStream stream = null;
				FileInputStream fileStream = null;
				try {
					long startTime = System.currentTimeMillis();
					fileStream = new FileInputStream(file);
					stream = new GZIPInputStream(fileStream);
					responseBody = StreamUtils.readStream(stream);
					AppLog.debug("UNZIPPED in [" + (System.currentTimeMillis() - startTime) + "]ms");
				}
				catch (IOException e) {
					AppLog.error("Failed to fetch file from [" + file.getAbsolutePath() + "] with message: ["
							+ e.getMessage() + "]", e);
				}
				finally {
					// The gzip stream is closed before the file stream beneath it, and closing
					// quietly keeps a close failure from changing the result.
					IoUtil.closeQuietly(stream);
					IoUtil.closeQuietly(fileStream);
				}
			}

			if (StringUtils.isBlank(responseBody)) {
				return null;
			} else {
				CachedResponse cachedResponse = new CachedResponse(pathValue, responseBody, new Date(createdOnValue), idValue);

				return cachedResponse;
			}
		}
		return null;
	}

}
