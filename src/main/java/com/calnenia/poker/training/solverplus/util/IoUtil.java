/*
 * Stream and file helpers for quiet closing, line reading, UTF-8 writing and recursive directory
 * deletion. None of the stream methods closes the stream it is given, so closing stays with the
 * caller, for example through closeQuietly.
 */
package com.calnenia.poker.training.solverplus.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Small stream and file helpers (the app's stand-in for the commons-io calls it makes). */
public final class IoUtil {

    private IoUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // The failure is logged and swallowed, so closing never throws from here.
            AppLog.warnWithCause("Failed to close [" + closeable + "]", e);
        }
    }

    public static List<String> readLines(InputStream inputStream, String encoding) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
        List<String> lines = new ArrayList<String>();
        // readLine strips line terminators and returns null at end of stream, so an empty stream
        // gives an empty list.
        for (String line; (line = reader.readLine()) != null; ) {
            lines.add(line);
        }
        return lines;
    }

    public static void write(String text, OutputStream outputStream) throws IOException {
        outputStream.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Deletes a directory and everything in it; a missing directory is fine. */
    public static void deleteDirectory(File directory) {
        // listFiles returns null when the path is missing or is not a directory. Children are
        // removed first because a directory must be empty before delete can remove it. The results
        // of delete are ignored.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        directory.delete();
    }
}
