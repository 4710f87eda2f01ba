/*
 * Maps single characters back to strings for four code tables (high-precision frequency,
 * frequency, card and Nash hand), shared through a single static instance. Every table getter
 * calls ensureLoaded, so the first read of any table loads all four from a raw JSON resource.
 * lookupFrequency combines the two frequency tables. Loading and the null-filling that follows are
 * synchronized on the instance, and the tables are stored as synchronized maps.
 */
package com.calnenia.poker.training.solverplus.lookup;

import android.content.Context;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.SolverPlusApplication;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.IoUtil;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import sytetro.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReverseLookupTables implements Serializable {
    private static final ReverseLookupTables INSTANCE = new ReverseLookupTables();

    /**
     * Each table accepts either a one-letter key or its full name in the JSON.
     */
    @JsonAlias({"h", "reverseHighPrecisionFrequencyCodeLookupTable"})
    private Map<Character, String> reverseHighPrecisionFrequencyCodeLookupTable;

    @JsonAlias({"f", "reverseFrequencyCodeLookupTable"})
    private Map<Character, String> reverseFrequencyCodeLookupTable;

    @JsonAlias({"c", "reverseCardCodeLookupTable"})
    private Map<Character, String> reverseCardCodeLookupTable;

    @JsonAlias({"n", "reverseNashHandCodeLookupTable"})
    private Map<Character, String> reverseNashHandCodeLookupTable;

    public static ReverseLookupTables getInstance() {
        return INSTANCE;
    }

    /**
     * The high-precision table takes priority; the regular frequency table is consulted only when
     * the character is absent there. Returns null when neither table has it.
     */
    public final String lookupFrequency(Character character) {
        String frequencyString = getReverseHighPrecisionFrequencyCodeLookupTable().get(character);
        if (frequencyString != null) {
            return frequencyString;
        }
        return getReverseFrequencyCodeLookupTable().get(character);
    }

    /**
     * Loads only when all four tables are still null, so a setter called before the first getter
     * stops the resource load, and every other table then becomes an empty map. The JSON is
     * deserialized into a separate instance, and its tables are copied into new synchronized
     * HashMaps on this one. Read failures become a RuntimeException, and the stream is closed in
     * finally either way.
     */
    public final synchronized void ensureLoaded() {

        if (reverseNashHandCodeLookupTable == null
            && reverseCardCodeLookupTable == null
            && reverseFrequencyCodeLookupTable == null
            && reverseHighPrecisionFrequencyCodeLookupTable == null) {

            long start = System.currentTimeMillis();
            Context applicationContext = SolverPlusApplication.getSolverPlusContext();
            InputStream inputStream = null;
            try {
                inputStream = applicationContext.getResources().openRawResource(R.raw.reverse_lookup_table);
                String jsonPayload = StreamUtils.readStream(inputStream);
                ReverseLookupTables preDeserialized = JsonHandler.deserialize(ReverseLookupTables.class, jsonPayload);
                reverseCardCodeLookupTable = Collections.synchronizedMap(new HashMap<>(preDeserialized.reverseCardCodeLookupTable));
                reverseNashHandCodeLookupTable = Collections.synchronizedMap(new HashMap<>(preDeserialized.reverseNashHandCodeLookupTable));
                reverseFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<>(preDeserialized.reverseFrequencyCodeLookupTable));
                reverseHighPrecisionFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<>(preDeserialized.reverseHighPrecisionFrequencyCodeLookupTable));
            } catch (IOException ioException) {
                throw new RuntimeException(ioException);
            } finally {
                IoUtil.closeQuietly(inputStream);
            }
            long stop = System.currentTimeMillis();
            long delta = stop - start;
            AppLog.info("Initialized singleton code reverse lookup tables in [" + delta + "]ms");
        }
        // Guarantees that no getter returns null, even for a table that was never loaded.
        if (reverseNashHandCodeLookupTable == null) {
            reverseNashHandCodeLookupTable = Collections.synchronizedMap(new HashMap<>());
        }
        if (reverseCardCodeLookupTable == null) {
            reverseCardCodeLookupTable = Collections.synchronizedMap(new HashMap<>());
        }
        if (reverseFrequencyCodeLookupTable == null) {
            reverseFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<>());
        }
        if (reverseHighPrecisionFrequencyCodeLookupTable == null) {
            reverseHighPrecisionFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<>());
        }
    }

    /**
     * Each getter returns the live shared map, not a copy, so changes made through it are seen by
     * every caller.
     */
    public Map<Character, String> getReverseCardCodeLookupTable() {
        this.ensureLoaded();
        return this.reverseCardCodeLookupTable;
    }

    public Map<Character, String> getReverseFrequencyCodeLookupTable() {
        this.ensureLoaded();
        return this.reverseFrequencyCodeLookupTable;
    }

    public Map<Character, String> getReverseHighPrecisionFrequencyCodeLookupTable() {
        this.ensureLoaded();
        return this.reverseHighPrecisionFrequencyCodeLookupTable;
    }

    public Map<Character, String> getReverseNashHandCodeLookupTable() {
        this.ensureLoaded();
        return this.reverseNashHandCodeLookupTable;
    }

    /**
     * Setters bypass ensureLoaded and replace the table directly, and they are not synchronized.
     */
    public void setReverseCardCodeLookupTable(Map<Character, String> map) {
        this.reverseCardCodeLookupTable = map;
    }

    public void setReverseFrequencyCodeLookupTable(Map<Character, String> map) {
        this.reverseFrequencyCodeLookupTable = map;
    }

    public void setReverseHighPrecisionFrequencyCodeLookupTable(Map<Character, String> map) {
        this.reverseHighPrecisionFrequencyCodeLookupTable = map;
    }

    public void setReverseNashHandCodeLookupTable(Map<Character, String> map) {
        this.reverseNashHandCodeLookupTable = map;
    }
}
