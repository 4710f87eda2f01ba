/*
 * FileHandler bound to a Context; SavedHandStore asks it for each hand's JSON file by row id.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.file.FileHandler;

public class SavedHandFileHandler extends FileHandler {

    public SavedHandFileHandler(Context context) {
        super(context);
    }
}
