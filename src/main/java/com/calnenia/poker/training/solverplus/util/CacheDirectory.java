/*
 * Maps numeric cache ids to gzip JSON files under a web_cache folder in the app's external files
 * directory. Files are spread over two levels of subfolders, and any missing folder is created on
 * the way. Subclasses supply the context.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;

import java.io.File;

public abstract class CacheDirectory {

    private static final int DIRECTORY_MODDER = 50;
    protected final Context context;

    public CacheDirectory(Context context) {
        this.context = context;
    }

    public final File getCacheDirectory() {
        File webCacheDir = new File(context.getExternalFilesDir(null), "web_cache");
        return webCacheDir;
    }

    public final File getCacheFile(long cacheId) {
        File rootCacheDirectory = getCacheDirectory();
        if (!rootCacheDirectory.exists()) {
            rootCacheDirectory.mkdir();
        }
        // Example: id 1234 gives level1 34 and level2 (1234 - 34) / 50 = 24, so the file is
        // web_cache/34/24/1234.json.gz.
        long level1 = cacheId % DIRECTORY_MODDER;

        File level1Dir = new File(rootCacheDirectory, String.valueOf(level1));
        if (!level1Dir.exists()) {
            level1Dir.mkdir();
        }

        long level2 = (cacheId - level1) / DIRECTORY_MODDER;

        File level2Dir = new File(level1Dir, String.valueOf(level2));
        if (!level2Dir.exists()) {
            level2Dir.mkdir();
        }

        File cacheDatFile = new File(level2Dir, String.valueOf(cacheId) + ".json.gz");
        return cacheDatFile;
    }

}
