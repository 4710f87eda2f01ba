/*
 * Keeps each saved hand in two places: a saved_hands SQLite row holding the summary metadata, and
 * a gzipped JSON file holding the full ExternalShareHandRequest, located by that row id through
 * SavedHandFileHandler. saveHand inserts the row first because it needs the id to pick the file,
 * writes the file only when external storage is mounted, and removes the row again if writing
 * fails. getAllMetadata lists rows by descending id, loadSavedHand reads and parses one file, and
 * deleteSavedHand removes both the row and the file. Each database step runs through a new
 * DatabaseCommandExecutor built from the stored Context.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.calnenia.poker.training.solverplus.lookup.DecisionSummary;
import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.GameType;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.IoUtil;

import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;
import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommandExecutor;
import com.calnenia.poker.training.solverplus.sqlite.DatabaseCommand;
import sytetro.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SavedHandStore {
    private final Context context;
    private final SavedHandFileHandler savedHandJsonHandler;

    public SavedHandStore(Context context) {
        this.context = context;
        savedHandJsonHandler = new SavedHandFileHandler(context);
    }

    public List<SavedHandMetadata> getAllMetadata() {
        // The unchecked raw List cast is needed because execute returns Object; the command inside
        // builds a list of SavedHandMetadata.
        return (List) new DatabaseCommandExecutor(context).execute(new DatabaseCommand() {
            @Override
            public Object execute() {
                // ORDER BY id DESC puts higher ids first, so with row ids that grow on each
                // insert, the newest saves lead the list.
                String sql =
                        "SELECT id,  created_on, guid, format," +
                                "category, actionType, hero, " +
                                "villain, heroCard1, heroCard2, " +
                                "flopCard1, flopCard2, flopCard3, " +
                                "turnCard, riverCard, bigBlind, " +
                                "ante, tablesize, preflopStartingStacksizeInHundredths, " +
                                "postflopStacksizeInHundredths, potInHundredths, heroEvLoss " +
                        "FROM saved_hands ORDER BY id DESC ";
                Cursor cursor = rawQuery(sql, new String[0]);
                // On an empty table moveToFirst finds no row, isAfterLast is already true, and the
                // loop is skipped, so the method returns an empty list.
                cursor.moveToFirst();
                List<SavedHandMetadata> metadatas = new ArrayList<>();
                while (!cursor.isAfterLast()) {
                    // Columns are looked up by name, so these reads do not depend on the order of
                    // columns in the SELECT.
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    long createdOn = cursor.getLong(cursor.getColumnIndex("created_on"));
                    String guid = cursor.getString(cursor.getColumnIndex("guid"));
                    String formatString = cursor.getString(cursor.getColumnIndex("format"));
                    String categoryString = cursor.getString(cursor.getColumnIndex("category"));
                    String actionTypeString = cursor.getString(cursor.getColumnIndex("actionType"));
                    String heroString = cursor.getString(cursor.getColumnIndex("hero"));
                    String villainString = cursor.getString(cursor.getColumnIndex("villain"));
                    String heroCard1String = cursor.getString(cursor.getColumnIndex("heroCard1"));
                    String heroCard2String = cursor.getString(cursor.getColumnIndex("heroCard2"));
                    String flopCard1String = cursor.getString(cursor.getColumnIndex("flopCard1"));
                    String flopCard2String = cursor.getString(cursor.getColumnIndex("flopCard2"));
                    String flopCard3String = cursor.getString(cursor.getColumnIndex("flopCard3"));
                    String turnCardString = cursor.getString(cursor.getColumnIndex("turnCard"));
                    String riverCardString = cursor.getString(cursor.getColumnIndex("riverCard"));
                    int bigBlind = cursor.getInt(cursor.getColumnIndex("bigBlind"));
                    float ante = cursor.getFloat(cursor.getColumnIndex("ante"));
                    int tablesize = cursor.getInt(cursor.getColumnIndex("tablesize"));
                    int preflopStartingStacksizeInHundredths =
                            cursor.getInt(cursor.getColumnIndex("preflopStartingStacksizeInHundredths"));
                    int postflopStacksizeInHundredths =
                            cursor.getInt(cursor.getColumnIndex("postflopStacksizeInHundredths"));
                    int potInHundredths =
                            cursor.getInt(cursor.getColumnIndex("potInHundredths"));
                    float heroEvLoss = cursor.getFloat(cursor.getColumnIndex("heroEvLoss"));

                    // valueOf throws IllegalArgumentException for a name that is no longer in its
                    // enum, so one stale row makes the whole listing fail instead of skipping that
                    // row.
                    metadatas.add(new SavedHandMetadata(id, createdOn, guid, SpotFormat.valueOf(formatString),
                            SpotCategory.valueOf(categoryString), GameType.valueOf(actionTypeString),
                            HeroSeatPosition.valueOf(heroString), Position.valueOf(villainString),
                            Card.parse(heroCard1String), Card.parse(heroCard2String), Card.parse(flopCard1String),
                            Card.parse(flopCard2String), Card.parse(flopCard3String), Card.parse(turnCardString),
                            Card.parse(riverCardString), bigBlind, ante, tablesize,
                            preflopStartingStacksizeInHundredths, postflopStacksizeInHundredths,
                            potInHundredths, heroEvLoss));
                    cursor.moveToNext();
                }
                return metadatas;
            }
        });
    }

    public ExternalShareHandRequest loadSavedHand(long id) {
        // Stays null if storage is unavailable or reading fails, which makes the method return
        // null instead of throwing.
        String savedHandString = null;
        // The gzipped JSON is only read while external storage is readable
        if (Environment.getExternalStorageState().equals("mounted")
                || Environment.getExternalStorageState().equals("mounted_ro")) {
            File file = savedHandJsonHandler.getHandJsonFile(id);
            GZIPInputStream stream = null;
            try {
                long start = System.currentTimeMillis();
                // The file is gzip-compressed to match the GZIPOutputStream that saveHand writes.
                stream = new GZIPInputStream(new FileInputStream(file));
                savedHandString = StreamUtils.readStream(stream);
                AppLog.debug("UNZIPPED in [" + (System.currentTimeMillis() - start) + "]ms");
            } catch (IOException e) {
                AppLog.error("Failed to fetch file from [" + file.getAbsolutePath() + "] with message: ["
                        + e.getMessage() + "]", e);
            } finally {
                // Runs whether or not the stream opened; stream is still null if the
                // FileInputStream constructor threw.
                IoUtil.closeQuietly(stream);
            }
        }
        // Parses into ExternalShareHandRequest, the same type that saveHand serialized.
        ExternalShareHandRequest savedHandData = savedHandString == null ? null : JsonHandler.fromJson(ExternalShareHandRequest.class, savedHandString);
        return savedHandData;
    }

    public void deleteSavedHand(long id) {
        AppLog.info("Deleting all downloaded spots");
        // The row is removed before the file, and the result of the file delete is ignored, so the
        // row is gone even when there was no file.
        new DatabaseCommandExecutor(context).execute(new DeleteSavedHandTask(this, id));
        savedHandJsonHandler.getHandJsonFile(id).delete();
    }

    public void saveHand(HandSession handSession) {
        // This summary feeds only the JSON request; SavedHand's constructor asks the session for
        // its own summary for the metadata.
        DecisionSummary decisionSummary = handSession.summarizeForPlayer(PlayerRole.HERO);
        ExternalShareHandRequest savedHandData = new ExternalShareHandRequest(
                handSession.getHeroCard1(),
                handSession.getHeroCard2(),
                handSession.getFlopCard1(),
                handSession.getFlopCard2(),
                handSession.getFlopCard3(),
                handSession.getTurnCard(),
                handSession.getRiverCard(),
                handSession.getCompletedDecisions(),
                handSession.getAvailableSpot(),
                handSession.getPreflopAction(),
                decisionSummary.getEvLoss().getValue().floatValue());
        SavedHand savedHand = new SavedHand(handSession);
        String json = JsonHandler.toJson(savedHandData);

        // Unboxing into savedHandId throws NullPointerException if the executor returns null
        // instead of the insert's Long.
        Long id = (Long)new DatabaseCommandExecutor(context).execute(new InsertSavedHandTask(this, savedHand));
        long savedHandId = id;
        // The gzipped JSON is only written while external storage is writable
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = savedHandJsonHandler.getHandJsonFile(savedHandId);
            GZIPOutputStream stream = null;
            try {
                long start = System.currentTimeMillis();
                // FileOutputStream creates or truncates the file named for this row id.
                stream = new GZIPOutputStream(new FileOutputStream(file));
                // With null json nothing is written, and the file ends up as an empty gzip stream.
                if (json != null) {
                    stream.write(json.getBytes(Charset.defaultCharset()));
                }
                // flush alone does not finish the gzip data; the trailer is written when the
                // stream is closed in the finally block.
                stream.flush();
                AppLog.debug("ZIPPED in [" + (System.currentTimeMillis() - start) + "]ms");
            } catch (IOException e) {
                AppLog.error("Failed to save file to [" + file.getAbsolutePath() + "] with message: ["
                        + e.getMessage() + "]", e);
                // Removes the row just inserted so the metadata list shows no hand whose JSON
                // failed to save, then deletes any partial file.
                new DatabaseCommandExecutor(context).execute(new DeleteSavedHandTask(this, savedHandId));
                file.delete();
            } finally {
                IoUtil.closeQuietly(stream);
            }
        }
    }

}
