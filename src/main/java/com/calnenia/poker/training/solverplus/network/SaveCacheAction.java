/*
 * Database command that stores a reply: it replaces the row for the path, then writes the body
 * gzipped to a file named after the new row id.
 */
package com.calnenia.poker.training.solverplus.network;

import android.content.ContentValues;
import android.os.Environment;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.CacheDirectory;
import com.calnenia.poker.training.solverplus.util.IoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;

public class SaveCacheAction extends DatabaseCommand {

	final WebCacheService service;
	final CachedResponse cache;

	public SaveCacheAction(WebCacheService service, CachedResponse cache) {
		this.service = service;
		this.cache = cache;
	}

	@Override
	public final Object execute() {
		ContentValues values = new ContentValues();

		values.put("created_on", cache.getCreatedOn().getTime());
		values.put("path", cache.getPath());

		// Deleting rows with the same path first means this insert leaves one row for the path,
		// which LoadCacheAction's LIMIT 1 lookup then finds.
		getDatabase().delete("webservice_cache", "path = ?", new String[] { cache.getPath() });
		// The row id returned here names the body file, tying row and file together.
		long id = getDatabase().insert("webservice_cache", null, values);

		CacheDirectory responseBodyHandler = WebCacheService.getResponseBodyHandler(service);

		String responseBody = cache.getResponseBody();

		// the response body is stored gzipped in a file named after the row id
		if (Environment.getExternalStorageState().equals("mounted")) {
			// When storage is absent or read-only, the row stays but no file is written, and a
			// later load of this path returns null.
			File file = responseBodyHandler.getCacheFile(id);
			GZIPOutputStream stream = null;
			try {
				long startTime = System.currentTimeMillis();
				stream = new GZIPOutputStream(new FileOutputStream(file));
				// A null body still yields a valid but empty gzip file, which LoadCacheAction
				// reads as blank and treats as a miss.
				if (responseBody != null) {
					stream.write(responseBody.getBytes(Charset.defaultCharset()));
				}
				stream.flush();
				AppLog.debug("ZIPPED in [" + (System.currentTimeMillis() - startTime) + "]ms");
			}
			catch (IOException e) {
				AppLog.error("Failed to save file to [" + file.getAbsolutePath() + "] with message: [" + e.getMessage()
						+ "]", e);
			}
			finally {
				IoUtil.closeQuietly(stream);
			}
		}

		return null;
	}

}
