/*
 * STAND-IN (stubs/, not part of the app): encoder for the compressed range strings of the stand-in server.
 * It reads the app's own code table src/main/res/raw/reverse_lookup_table.json (the file the app decodes with)
 * and inverts it: starting hand -> char, hole-card pair -> char, frequency -> char.
 */
package stubs.server;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RangeCodes {

    /** The 169 starting hands in the table's order (AA, AKs ... 22), keys as the app writes them ("AKs", "T9o", "22"). */
    final List<String> hands = new ArrayList<>();
    private final Map<String, Character> handChars = new HashMap<>();
    private final Map<String, Character> comboChars = new HashMap<>();
    private final Map<Integer, Character> percentChars = new HashMap<>();

    @SuppressWarnings("unchecked")
    public RangeCodes(File table) throws IOException {
        Map<String, Map<String, String>> json = new ObjectMapper().readValue(table, Map.class);
        List<Map.Entry<String, String>> handEntries = new ArrayList<>(json.get("reverseNashHandCodeLookupTable").entrySet());
        handEntries.sort((a, b) -> a.getKey().compareTo(b.getKey()));
        for (Map.Entry<String, String> e : handEntries) {
            hands.add(e.getValue());
            handChars.put(e.getValue(), e.getKey().charAt(0));
        }
        for (Map.Entry<String, String> e : json.get("reverseCardCodeLookupTable").entrySet()) {
            comboChars.put(e.getValue(), e.getKey().charAt(0));
        }
        for (Map.Entry<String, String> e : json.get("reverseFrequencyCodeLookupTable").entrySet()) {
            percentChars.put(Math.round(Float.parseFloat(e.getValue()) * 100), e.getKey().charAt(0));
        }
    }

    public static RangeCodes load() throws IOException {
        return new RangeCodes(new File(System.getProperty("stub.lookupTable", "src/main/res/raw/reverse_lookup_table.json")));
    }

    public char hand(String hand) {
        return handChars.get(hand);
    }

    /** Frequency 0..1 rounded to whole percent. */
    public char frequency(double frequency) {
        return percentChars.get((int) Math.round(Math.max(0, Math.min(1, frequency)) * 100));
    }

    /** Pair of the table's card short codes (a..z, A..Z), in either order. */
    public char combo(char shortCode1, char shortCode2) {
        Character c = comboChars.get("" + shortCode1 + shortCode2);
        return c != null ? c : comboChars.get("" + shortCode2 + shortCode1);
    }
}
