/*
 * Persists each saved hand in two halves that share one key: a metadata row in the saved_hands
 * SQLite table, and a JSON document of an ExternalShareHandRequest held by SavedHandJsonHandler.
 * saveHand serializes the request, inserts the row, then stores the JSON under the new row id, so
 * the JSON step must follow the insert. getAllMetadata lists rows with the largest id first,
 * fetchJsonObject turns an id back into the request, and delete drops the row and then the JSON
 * for the same id. Each database step runs as a DatabaseCommand through a fresh
 * DatabaseCommandExecutor built from the stored Context.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnenia.poker.training.solverplus.lookup.GtoCompletedPlayerSummary;
import com.calnenia.poker.training.solverplus.lookup.GtoLookupCriteria;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.PlayerLabel;
import com.calnenia.poker.training.solverplus.spots.PreflopActionType;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.VillainSeatPosition;
import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;
import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import java.util.ArrayList;
import java.util.List;

public class SavedHandService {
    private final Context context;
    /**
     * Created once per service; its keys are the saved_hands row ids, which is what links a JSON
     * document to its metadata row.
     */
    private final SavedHandJsonHandler savedHandJsonHandler;

    public SavedHandService(Context context) {
        this.context = context;
        this.savedHandJsonHandler = new SavedHandJsonHandler(context);
    }

    /**
     * Reads every saved_hands row into a SavedHandMetadata, turning stored enum names back with
     * valueOf and card keys with Card.from; returns an empty list when the table has no rows.
     */
    public List<SavedHandMetadata> getAllMetadata() {
        DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);

        return executor.execute(new DatabaseCommand<List<SavedHandMetadata>>() {
            @Override
            public List<SavedHandMetadata> execute() {
                // Rows come largest id first; each value is fetched by column name below, so the
                // order of this list does not matter, but every name read below must appear here.
                Cursor cursor = rawQuery("SELECT " +
                        "id,  " +
                        "created_on, " +
                        "guid, " +
                        "format," +
                        "category, " +
                        "actionType, " +
                        "hero, " +
                        "villain, " +
                        "heroCard1, " +
                        "heroCard2, " +
                        "flopCard1, " +
                        "flopCard2, " +
                        "flopCard3, " +
                        "turnCard, " +
                        "riverCard, " +
                        "bigBlind, " +
                        "ante, " +
                        "tablesize, " +
                        "preflopStartingStacksizeInHundredths, " +
                        "postflopStacksizeInHundredths, " +
                        "potInHundredths, " +
                        "heroEvLoss " +
                        "FROM saved_hands ORDER BY id DESC ", new String[]{});
                // With zero rows the cursor ends up after the end, so the loop is skipped and the
                // empty list is returned.
                cursor.moveToFirst();

                List<SavedHandMetadata> loadedSavedHands = new ArrayList<>();
                while (!cursor.isAfterLast()) {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    long createdOn = cursor.getLong(cursor.getColumnIndex("created_on"));
                    String guid = cursor.getString(cursor.getColumnIndex("guid"));
                    String format = cursor.getString(cursor.getColumnIndex("format"));
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    String actionType = cursor.getString(cursor.getColumnIndex("actionType"));
                    String hero = cursor.getString(cursor.getColumnIndex("hero"));
                    String villain = cursor.getString(cursor.getColumnIndex("villain"));
                    String heroCard1 = cursor.getString(cursor.getColumnIndex("heroCard1"));
                    String heroCard2 = cursor.getString(cursor.getColumnIndex("heroCard2"));
                    String flopCard1 = cursor.getString(cursor.getColumnIndex("flopCard1"));
                    String flopCard2 = cursor.getString(cursor.getColumnIndex("flopCard2"));
                    String flopCard3 = cursor.getString(cursor.getColumnIndex("flopCard3"));
                    String turnCard = cursor.getString(cursor.getColumnIndex("turnCard"));
                    String riverCard = cursor.getString(cursor.getColumnIndex("riverCard"));
                    int bigBlind = cursor.getInt(cursor.getColumnIndex("bigBlind"));
                    // ante and heroEvLoss are the only float columns, matching the floats saveHand
                    // writes; the other numbers come back as int or long.
                    float ante = cursor.getFloat(cursor.getColumnIndex("ante"));
                    int tablesize = cursor.getInt(cursor.getColumnIndex("tablesize"));
                    int preflopStartingStacksizeInHundredths = cursor.getInt(cursor.getColumnIndex("preflopStartingStacksizeInHundredths"));
                    int postflopStacksizeInHundredths = cursor.getInt(cursor.getColumnIndex("postflopStacksizeInHundredths"));
                    int potInHundredths = cursor.getInt(cursor.getColumnIndex("potInHundredths"));
                    float heroEvLoss = cursor.getFloat(cursor.getColumnIndex("heroEvLoss"));

                    // valueOf throws if a stored name no longer matches an enum constant, so
                    // renaming a SpotFormat, SpotCategory, PreflopActionType or seat constant
                    // breaks loading rows saved under the old name.
                    SavedHandMetadata savedHand = new SavedHandMetadata(id, createdOn, guid, SpotFormat.valueOf(format), SpotCategory.valueOf(category), PreflopActionType.valueOf(actionType),
                            HeroSeatPosition.valueOf(hero), VillainSeatPosition.valueOf(villain), Card.from(heroCard1), Card.from(heroCard2),
                            Card.from(flopCard1), Card.from(flopCard2), Card.from(flopCard3), Card.from(turnCard), Card.from(riverCard), bigBlind, ante,
                            tablesize, preflopStartingStacksizeInHundredths, postflopStacksizeInHundredths, potInHundredths, heroEvLoss);
                    loadedSavedHands.add(savedHand);

                    cursor.moveToNext();
                }
                return loadedSavedHands;
            }
        });
    }

    /**
     * Removes the metadata row and then the JSON stored under the same id.
     */
    public void delete(final long id) {
        SolverPlusLogger.i("Deleting all downloaded spots");

        DatabaseCommandExecutor databaseCommandExecutor = new DatabaseCommandExecutor(context);
        databaseCommandExecutor.execute(new DatabaseCommand<Void>() {
            @Override
            public Void execute() {
                // The id is bound as a parameter instead of being joined into the SQL text.
                getDatabase().execSQL("delete from saved_hands where id = ?", new Object[]{id});
                return null;
            }
        });

        savedHandJsonHandler.delete(id);
    }

    /**
     * Captures the hand described by criteria; criteria must carry a hero runout summary with an
     * EV loss value, since it is read through getRunoutSummaryFor(HERO).getEvLoss().getValue().
     */
    public void saveHand(final GtoLookupCriteria criteria) {
        GtoCompletedPlayerSummary heroRunoutSummary = criteria.getRunoutSummaryFor(PlayerLabel.HERO);
        // The shareable request holds the cards, completed decisions, spot and preflop action,
        // plus the hero's EV loss narrowed to float; this is what fetchJsonObject later returns.
        ExternalShareHandRequest externalShareHandRequest = new ExternalShareHandRequest(criteria.getHeroCard1(), criteria.getHeroCard2(), criteria.getFlopCard1(),
                criteria.getFlopCard2(), criteria.getFlopCard3(), criteria.getTurnCard(), criteria.getRiverCard(), criteria.getCompletedDecisions(),
                criteria.getAvailableSpot(), criteria.getPreflopAction(), heroRunoutSummary.getEvLoss().getValue().floatValue());
        // The SavedHand built from the same criteria supplies the metadata columns, so the row and
        // the JSON describe one hand.
        final SavedHand savedHand = new SavedHand(criteria);

        // Serialized before any database work, so a serialization failure leaves no row behind.
        final String spotJson = JsonHandler.toJson(externalShareHandRequest);

        DatabaseCommandExecutor executor = new DatabaseCommandExecutor(context);
        Long insertId = executor.execute(new DatabaseCommand<Long>() {
            @Override
            public Long execute() {
                ContentValues values = new ContentValues();
                // Wall-clock milliseconds at the time of the insert, not a time taken from the
                // hand.
                values.put("created_on", System.currentTimeMillis());
                SavedHandMetadata handMetadata = savedHand.getMetadata();
                values.put("guid", handMetadata.getGuid());
                // Enums are stored by name() and cards by toKey(), the forms getAllMetadata reads
                // back with valueOf and Card.from.
                values.put("format", handMetadata.getFormat().name());
                values.put("category", handMetadata.getCategory().name());
                values.put("actionType", handMetadata.getActionType().name());
                values.put("hero", handMetadata.getHero().name());
                values.put("villain", handMetadata.getVillain().name());
                values.put("heroCard1", handMetadata.getHeroCard1().toKey());
                values.put("heroCard2", handMetadata.getHeroCard2().toKey());
                values.put("flopCard1", handMetadata.getFlopCard1().toKey());
                values.put("flopCard2", handMetadata.getFlopCard2().toKey());
                values.put("flopCard3", handMetadata.getFlopCard3().toKey());
                values.put("turnCard", handMetadata.getTurnCard().toKey());
                values.put("riverCard", handMetadata.getRiverCard().toKey());
                values.put("bigBlind", handMetadata.getBigBlind());
                values.put("ante", handMetadata.getAnte());
                values.put("tablesize", handMetadata.getTablesize());
                values.put("preflopStartingStacksizeInHundredths", handMetadata.getPreflopStartingStacksizeInHundredths());
                values.put("postflopStacksizeInHundredths", handMetadata.getPostflopStacksizeInHundredths());
                values.put("potInHundredths", handMetadata.getPotInHundredths());
                values.put("heroEvLoss", handMetadata.getHeroEvLoss());

                // insert returns the new row id, which becomes the key of the JSON document.
                long rowId = getDatabase().insert("saved_hands", null, values);
                return rowId;
            }
        });

        // The id is only known after the insert, so the JSON write has to come last.
        savedHandJsonHandler.saveJson(insertId, spotJson);

    }

    /**
     * Loads the JSON stored under a row id, such as one from getAllMetadata, and parses it back
     * into the ExternalShareHandRequest that saveHand wrote.
     */
    public ExternalShareHandRequest fetchJsonObject(long id) {
        String json = savedHandJsonHandler.getJsonForId(id);
        return JsonHandler.fromJson(json, ExternalShareHandRequest.class);
    }
}
