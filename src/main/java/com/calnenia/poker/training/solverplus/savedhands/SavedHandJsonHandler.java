/*
 * Supplies the saved-hands JSON handler: a thin subclass of the filesystem JSON base that passes
 * the Context up and names its directory, saved_hand_jsons.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.file.AbstractFilesystemJsonHandler;

public class SavedHandJsonHandler extends AbstractFilesystemJsonHandler {

    public SavedHandJsonHandler(Context context) {
        super(context);
    }

    @Override
    protected String getJsonDirectoryName() {
        return "saved_hand_jsons";
    }
}
