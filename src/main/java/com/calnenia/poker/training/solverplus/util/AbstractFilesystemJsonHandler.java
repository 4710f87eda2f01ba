/*
 * Stores JSON strings as gzip-compressed files under the app's external files directory, one file
 * per numeric id, in a folder whose name each subclass supplies through getJsonDirectoryName.
 * Every read, write and delete finds its file through constructJsonFile, which spreads ids across
 * a two-level directory tree. Writes are skipped when external storage is not mounted. Reads
 * return null when storage is neither mounted nor mounted read-only. I/O failures are logged, not
 * thrown.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public abstract class AbstractFilesystemJsonHandler {

    /**
     * Bucket count for the first directory level: an id's remainder by this value picks the
     * bucket, and its quotient picks the second-level folder.
     */
    private static final int DIRECTORY_MODDER = 50;

    protected final Context context;

    public AbstractFilesystemJsonHandler(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when storage is not writable; FileOutputStream overwrites any existing file for
     * the id.
     */
    public void saveJson(long id, String json) {
        if (isExternalStorageWritable()) {
            File file = constructJsonFile(id);
            GZIPOutputStream gzipOutput = null;
            try {
                long startAt = System.currentTimeMillis();
                gzipOutput = new GZIPOutputStream(new FileOutputStream(file));
                IOUtils.write(json, gzipOutput);
                gzipOutput.flush();
                SolverPlusLogger.d("ZIPPED in [" + (System.currentTimeMillis() - startAt) + "]ms");
            } catch (IOException e) {
                SolverPlusLogger.e("Failed to save file to [" + file.getAbsolutePath() + "] with message: [" + e.getMessage() + "]", e);
            } finally {
                CloseableUtility.closeSafely(gzipOutput);
            }
        }
    }

    /**
     * Returns null when storage is unreadable, or when the file is missing or cannot be
     * decompressed, because the IOException is only logged.
     */
    public String getJsonForId(long handId) {
        if (!isExternalStorageReadable()) {
            return null;
        }
        String json = null;
        File file = constructJsonFile(handId);
        GZIPInputStream gzipInput = null;
        try {
            long startAt = System.currentTimeMillis();
            gzipInput = new GZIPInputStream(new FileInputStream(file));
            json = IOUtils.toString(gzipInput);
            SolverPlusLogger.d("UNZIPPED in [" + (System.currentTimeMillis() - startAt) + "]ms");
        } catch (IOException e) {
            SolverPlusLogger.e("Failed to fetch file from [" + file.getAbsolutePath() + "] with message: [" + e.getMessage() + "]", e);
        } finally {
            CloseableUtility.closeSafely(gzipInput);
        }

        return json;
    }

    /**
     * The file is deleted whether or not the read succeeded, so a null return does not mean
     * nothing was removed.
     */
    public String removeJsonForId(long handId) {
        String json = getJsonForId(handId);
        File file = constructJsonFile(handId);
        file.delete();
        return json;
    }

    public void delete(long handId) {
        File file = constructJsonFile(handId);
        file.delete();
    }

    public void deleteAll() {
        try {
            FileUtils.deleteDirectory(createJsonParentFolder());
        } catch (IOException e) {
            SolverPlusLogger.e("Failed to #deleteAll", e);
        }
    }

    /**
     * Example: id 1234 gives remainder 34 and sub-directory (1234 - 34) / 50 = 24, so the path is
     * folder/34/24/1234.json.gz. Directories are created one level at a time with mkdir, which is
     * why each parent is checked first. Reads and deletes also pass through here, so they create
     * these directories too.
     */
    private File constructJsonFile(long handId) {
        File parentDirectory = createJsonParentFolder();
        if (!parentDirectory.exists()) {
            parentDirectory.mkdir();
        }
        long remainder = handId % DIRECTORY_MODDER;
        File directory = new File(parentDirectory, String.valueOf(remainder));
        if (!directory.exists()) {
            directory.mkdir();
        }
        long subDirectoryId = (handId - remainder) / DIRECTORY_MODDER;
        File subDirectory = new File(directory, String.valueOf(subDirectoryId));
        if (!subDirectory.exists()) {
            subDirectory.mkdir();
        }
        File file = new File(subDirectory, String.valueOf(handId) + ".json.gz");
        return file;
    }

    private File createJsonParentFolder() {
        return new File(context.getExternalFilesDir(null), getJsonDirectoryName());
    }

    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (isExternalStorageWritable() || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    protected abstract String getJsonDirectoryName();
}
