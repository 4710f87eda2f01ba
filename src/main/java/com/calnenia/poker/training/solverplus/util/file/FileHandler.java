package com.calnenia.poker.training.solverplus.util.file;

import android.content.Context;

import java.io.File;

public abstract class FileHandler {

    private static final int DIRECTORY_MODDER = 50;
    protected final Context context;

    public FileHandler(Context context) {
        this.context = context;
    }

    /**
     * The SOLE method for retrieving a SAVED HAND JSON file.
     * This method will give you the json file for a saved hand.
     * The JSON is gzipped to save space. PLEASE use GZIPInputStream and GZIPOutputStream for reading and writing :-)
     */
    public final File getHandJsonFile(long handId) {
        // Start with main directory
        File mainDirectory = new File(context.getExternalFilesDir(null), "saved_hand_jsons");
        if (!mainDirectory.exists()) {
            mainDirectory.mkdir();
        }

        // Create the bucket directory now
        long fileIdMod = handId % DIRECTORY_MODDER;
        File bucketDirectory = new File(mainDirectory, String.valueOf(fileIdMod));
        if (!bucketDirectory.exists()) {
            bucketDirectory.mkdir();
        }

        // Create the sub bucket directory now
        long subBucketId = (handId - fileIdMod) / DIRECTORY_MODDER;
        File subBucketDirectory = new File(bucketDirectory, String.valueOf(subBucketId));
        if (!subBucketDirectory.exists()) {
            subBucketDirectory.mkdir();
        }

        return new File(subBucketDirectory, String.valueOf(handId) + ".json.gz");
    }

}
