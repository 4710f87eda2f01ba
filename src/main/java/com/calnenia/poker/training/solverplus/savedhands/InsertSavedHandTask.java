/*
 * Turns a SavedHand's metadata into one saved_hands row and inserts it, returning the new row id
 * that SavedHandStore.saveHand needs to name the gzipped JSON file. Enums are written as their
 * name() strings and cards as toShortString() text, the same forms that getAllMetadata later turns
 * back with valueOf and Card.parse.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import android.content.ContentValues;

import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;

public class InsertSavedHandTask extends DatabaseCommand {
    final SavedHandStore store;
    final SavedHand savedHand;

    public InsertSavedHandTask(SavedHandStore store, SavedHand savedHand) {
        this.store = store;
        this.savedHand = savedHand;
    }

    @Override
    public Object execute() {
        ContentValues values = new ContentValues();
        // created_on is stamped here at insert time rather than taken from the metadata's
        // createdOn, so the stored time can be slightly later than the one set in SavedHand's
        // constructor.
        values.put("created_on", System.currentTimeMillis());
        // Every enum and card must be non-null: each one is dereferenced through name() or
        // toShortString(), so a null value throws NullPointerException before anything is written.
        SavedHandMetadata savedHandMetadata = savedHand.getMetadata();
        values.put("guid", savedHandMetadata.getGuid());
        values.put("format", savedHandMetadata.getFormat().name());
        values.put("category", savedHandMetadata.getCategory().name());
        values.put("actionType", savedHandMetadata.getActionType().name());
        values.put("hero", savedHandMetadata.getHero().name());
        values.put("villain", savedHandMetadata.getVillain().name());
        values.put("heroCard1", savedHandMetadata.getHeroCard1().toShortString());
        values.put("heroCard2", savedHandMetadata.getHeroCard2().toShortString());
        values.put("flopCard1", savedHandMetadata.getFlopCard1().toShortString());
        values.put("flopCard2", savedHandMetadata.getFlopCard2().toShortString());
        values.put("flopCard3", savedHandMetadata.getFlopCard3().toShortString());
        values.put("turnCard", savedHandMetadata.getTurnCard().toShortString());
        values.put("riverCard", savedHandMetadata.getRiverCard().toShortString());
        values.put("bigBlind", savedHandMetadata.getBigBlind());
        values.put("ante", savedHandMetadata.getAnte());
        values.put("tablesize", savedHandMetadata.getTablesize());
        values.put("preflopStartingStacksizeInHundredths",
                savedHandMetadata.getPreflopStartingStacksizeInHundredths());
        values.put("postflopStacksizeInHundredths", savedHandMetadata.getPostflopStacksizeInHundredths());
        values.put("potInHundredths", savedHandMetadata.getPotInHundredths());
        values.put("heroEvLoss", savedHandMetadata.getHeroEvLoss());
        // The long row id from insert is autoboxed to Long because execute returns Object, and
        // saveHand casts it back.
        return getDatabase().insert("saved_hands", null, values);
    }
}
