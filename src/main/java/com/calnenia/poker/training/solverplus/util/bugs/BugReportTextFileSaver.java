/*
 * Writes a text attachment as a UTF-8 file into a bugs folder under the activity's external cache
 * directory and returns that file. It returns null when external storage is not mounted or when
 * any Throwable occurs while creating or writing the file.
 */
package com.calnenia.poker.training.solverplus.util.bugs;

import android.app.Activity;
import android.os.Environment;

import com.calnenia.poker.training.solverplus.util.AppLog;


import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public class BugReportTextFileSaver {

    private final Activity activity;

    public BugReportTextFileSaver(Activity activity) {
        this.activity = activity;
    }

    public final File writeTextToFile(String fileNamePrefix, String text) {
        final boolean mediaMounted = android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (mediaMounted) {
            AppLog.info("Found media mounted. Continuing");
        } else {
            AppLog.warn("No media mounted to screenshot to. Aborting now!");
            // Returning null here tells the caller to skip this attachment.
            return null;
        }

        try {
            File directory = new File(activity.getExternalCacheDir(), "/bugs");
            // The result of mkdirs is ignored; if the folder is missing, the stream constructor
            // throws and the catch returns null.
            directory.mkdirs();
            // The millisecond suffix separates files with the same prefix, for example
            // log-<millis>.txt, unless two writes fall in the same millisecond.
            File file = new File(directory, fileNamePrefix + "-" + System.currentTimeMillis() + ".txt");

            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                Charset charset = Charset.forName("UTF-8");
                if (text != null) {
                    outputStream.write(text.getBytes(charset == null ? Charset.defaultCharset() : charset));
                }
                outputStream.flush();
            } finally {
                // Closing in finally releases the stream even when the write or flush throws.
                outputStream.close();
            }
            return file;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
