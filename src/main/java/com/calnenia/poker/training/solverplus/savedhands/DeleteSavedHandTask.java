/*
 * Deletes the single saved_hands row whose id matches, binding the id as a query parameter rather
 * than splicing it into the SQL; it returns null.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;

public class DeleteSavedHandTask extends DatabaseCommand {
    final SavedHandStore store;
    final long id;

    public DeleteSavedHandTask(SavedHandStore store, long id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public Object execute() {
        String sql = "delete from saved_hands where id = ?";
        getDatabase().execSQL(sql, new Object[] {id});
        return null;
    }
}
