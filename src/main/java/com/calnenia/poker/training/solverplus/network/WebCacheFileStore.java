/*
 * Web-cache subclass of CacheDirectory that exposes its directory and provides a recursive delete
 * used to wipe the cached body files.
 */
package com.calnenia.poker.training.solverplus.network;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import com.calnenia.poker.training.solverplus.util.CacheDirectory;

public class WebCacheFileStore extends CacheDirectory {

	public WebCacheFileStore(Context context) {
		super(context);
	}

	public final File getDirectory() {
		return getCacheDirectory();
	}

	/** Deletes the directory with everything in it. */
	public static void deleteDirectory(File directory) throws IOException {
		// listFiles returns null for plain files, which ends the recursion. Paths that no longer
		// exist are skipped without error.
		File[] children = directory.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDirectory(child);
			}
		}
		if (directory.exists() && !directory.delete()) {
			throw new IOException("Unable to delete " + directory);
		}
	}

}
