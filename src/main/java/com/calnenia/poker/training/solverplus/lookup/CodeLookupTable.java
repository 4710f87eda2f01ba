/*
 * Provides one process-wide set of four character-to-string decoding tables, loaded lazily from a
 * raw JSON resource. Every table getter first calls initializeIfRequired, which parses the
 * resource into a temporary instance with JsonHandler and copies its maps into synchronized
 * HashMaps on the singleton. getFrequencyStringForFrequencyCode layers the two frequency tables
 * over each other. The setters replace a table outright, which also decides whether a later load
 * happens.
 */
package com.calnenia.poker.training.solverplus.lookup;

import android.content.Context;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.SolverPlusApplication;
import com.calnenia.poker.training.solverplus.util.CloseableUtility;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class CodeLookupTable implements Serializable {
    /**
     * Created eagerly but empty; the tables are filled on the first getter or initializeIfRequired
     * call, which needs the application context to be available by then.
     */
    private static final CodeLookupTable INSTANCE = new CodeLookupTable();

    /**
     * Accepts the short key or the long name when read from JSON.
     */
    @JsonAlias({"n", "reverseNashHandCodeLookupTable"})
    private Map<Character, String> reverseNashHandCodeLookupTable;
    @JsonAlias({"c", "reverseCardCodeLookupTable"})
    private Map<Character, String> reverseCardCodeLookupTable;
    @JsonAlias({"f", "reverseFrequencyCodeLookupTable"})
    private Map<Character, String> reverseFrequencyCodeLookupTable;
    @JsonAlias({"h", "reverseHighPrecisionFrequencyCodeLookupTable"})
    private Map<Character, String> reverseHighPrecisionFrequencyCodeLookupTable;

    public static CodeLookupTable getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the code up in the high precision frequency table first,
     * falling back to the regular frequency table
     */
    public String getFrequencyStringForFrequencyCode(Character code) {
        // Returns null when the code is in neither table; a code in both tables takes its
        // high-precision value.
        final String highF = getReverseHighPrecisionFrequencyCodeLookupTable().get(code);
        if (highF != null) {
            return highF;
        } else {
            return getReverseFrequencyCodeLookupTable().get(code);
        }
    }

    public Map<Character, String> getReverseHighPrecisionFrequencyCodeLookupTable() {
        initializeIfRequired();
        // Returns the shared map itself, so any change a caller makes is seen by every other user
        // of the singleton.
        return reverseHighPrecisionFrequencyCodeLookupTable;
    }

    public void setReverseHighPrecisionFrequencyCodeLookupTable(Map<Character, String> reverseHighPrecisionFrequencyCodeLookupTable) {
        // Setting a table before the first getter call stops the resource from loading, and the
        // other tables then become empty maps.
        this.reverseHighPrecisionFrequencyCodeLookupTable = reverseHighPrecisionFrequencyCodeLookupTable;
    }

    public Map<Character, String> getReverseNashHandCodeLookupTable() {
        initializeIfRequired();
        return reverseNashHandCodeLookupTable;
    }

    public void setReverseNashHandCodeLookupTable(Map<Character, String> reverseNashHandCodeLookupTable) {
        this.reverseNashHandCodeLookupTable = reverseNashHandCodeLookupTable;
    }

    public Map<Character, String> getReverseCardCodeLookupTable() {
        initializeIfRequired();
        return reverseCardCodeLookupTable;
    }

    public void setReverseCardCodeLookupTable(Map<Character, String> reverseCardCodeLookupTable) {
        this.reverseCardCodeLookupTable = reverseCardCodeLookupTable;
    }

    public Map<Character, String> getReverseFrequencyCodeLookupTable() {
        initializeIfRequired();
        return reverseFrequencyCodeLookupTable;
    }

    public void setReverseFrequencyCodeLookupTable(Map<Character, String> reverseFrequencyCodeLookupTable) {
        this.reverseFrequencyCodeLookupTable = reverseFrequencyCodeLookupTable;
    }

    /**
     * Synchronized so that concurrent first calls load the resource once.
     */
    public synchronized void initializeIfRequired() {
        // The resource is read only when all four tables are null, so a table set through a setter
        // beforehand suppresses loading.
        if (reverseNashHandCodeLookupTable == null &&
                reverseCardCodeLookupTable == null &&
                reverseFrequencyCodeLookupTable == null &&
                reverseHighPrecisionFrequencyCodeLookupTable == null) {
            long start = System.currentTimeMillis();
            final Context context = SolverPlusApplication.getSolverPlusContext();
            InputStream reverseLookupTableInputStream = null;
            try {
                reverseLookupTableInputStream = context.getResources().openRawResource(R.raw.reverse_lookup_table);
                String reverseLookupTableString = IOUtils.toString(reverseLookupTableInputStream);
                // The parsed instance's fields are read directly, not through its getters, so
                // parsing does not start another load. Each of the four tables must be present in
                // the resource, because new HashMap<>(null) throws NullPointerException.
                final CodeLookupTable codeLookupTable = JsonHandler.fromJson(reverseLookupTableString, CodeLookupTable.class);
                //Copy the parsed tables into synchronized maps
                reverseCardCodeLookupTable = Collections.synchronizedMap(new HashMap<>(codeLookupTable.reverseCardCodeLookupTable));
                reverseNashHandCodeLookupTable = Collections.synchronizedMap(new HashMap<>(codeLookupTable.reverseNashHandCodeLookupTable));
                reverseFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<>(codeLookupTable.reverseFrequencyCodeLookupTable));
                reverseHighPrecisionFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<>(codeLookupTable.reverseHighPrecisionFrequencyCodeLookupTable));
            } catch (IOException e) {
                // A read failure surfaces as an unchecked exception before any table is assigned,
                // so the tables stay null and the next call tries again.
                throw new RuntimeException(e);
            } finally {
                CloseableUtility.closeSafely(reverseLookupTableInputStream);
            }
            long end = System.currentTimeMillis();
            SolverPlusLogger.i("Initialized singleton code reverse lookup tables in [" + (end - start) + "]ms");
        }
        // Fills any table still null with an empty map so the getters never return null, for
        // example when only some tables were set before the first call.
        if (null == reverseNashHandCodeLookupTable) {
            reverseNashHandCodeLookupTable = Collections.synchronizedMap(new HashMap<>());
        }
        if (null == reverseCardCodeLookupTable) {
            reverseCardCodeLookupTable = Collections.synchronizedMap(new HashMap<>());
        }
        if (null == reverseFrequencyCodeLookupTable) {
            reverseFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<>());
        }
        if (null == reverseHighPrecisionFrequencyCodeLookupTable) {
            reverseHighPrecisionFrequencyCodeLookupTable = Collections.synchronizedMap(new HashMap<>());
        }
    }
}
