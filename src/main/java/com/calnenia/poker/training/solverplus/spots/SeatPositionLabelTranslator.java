/*
 * Builds fixed tables, once when the class loads, that map each TablePosition to a short seat
 * label for tables of 9, 6, 3 and 2 seats, and indexes them by seat count in one lookup map. Every
 * table and the lookup are static and shared by all instances. An instance holds only the Android
 * Context it was given.
 */
package com.calnenia.poker.training.solverplus.spots;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper when dealing with mappings from seat positions (SB, BB, UTG etc) to their modern equivalent, per tablesize.
 */
public class SeatPositionLabelTranslator {

	private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.SeatPositionLabelTypeService";
	private static final String SEAT_POSITION_LABEL_TYPE = "SEAT_POSITION_LABEL_TYPE";

	/**
	 * Equals the 9 key of SEAT_POSITION_TRANSLATION_LOOKUP, the largest of the four seat counts
	 * that have a table.
	 */
	public static final int DEFAULT_TABLESIZE = 9;

	/**
	 * Only this table is created at its declaration. The other three are created inside the static
	 * block, and all four are filled there.
	 */
	private static final Map<TablePosition, String> TRANSLATED_TO_MODERN_TABLESIZE_9 = new HashMap<>();
	private static final Map<TablePosition, String> TRANSLATED_TO_MODERN_TABLESIZE_6;
	private static final Map<TablePosition, String> TRANSLATED_TO_MODERN_TABLESIZE_3;
	private static final Map<TablePosition, String> TRANSLATED_TO_MODERN_TABLESIZE_2;
	/**
	 * Keyed by seat count, with only 9, 6, 3 and 2 present. Any other count, such as 8, gets null
	 * from get rather than a nearby table.
	 */
	private static final Map<Integer, Map<TablePosition, String>> SEAT_POSITION_TRANSLATION_LOOKUP;

	static {
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.UTG, "UTG");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.UTG1, "UTG1");
		// At 9 seats the three middle positions MP1, MP2 and MP3 get the distinct labels MP, LJ
		// and HJ.
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.MP1, "MP");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.MP2, "LJ");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.MP3, "HJ");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.CO, "CO");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_9.put(TablePosition.BB, "BB");

		TRANSLATED_TO_MODERN_TABLESIZE_6 = new HashMap<>();
		// The same TablePosition can carry a different label per table size. UTG is "UTG" at 9
		// seats but "LJ" at 6, and MP is "HJ" at 6.
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(TablePosition.UTG, "LJ");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(TablePosition.MP, "HJ");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(TablePosition.CO, "CO");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(TablePosition.BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(TablePosition.SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_6.put(TablePosition.BB, "BB");

		TRANSLATED_TO_MODERN_TABLESIZE_3 = new HashMap<>();
		// Smaller tables hold fewer positions. Asking the 3-seat table for UTG gives null.
		TRANSLATED_TO_MODERN_TABLESIZE_3.put(TablePosition.BTN, "BTN");
		TRANSLATED_TO_MODERN_TABLESIZE_3.put(TablePosition.SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_3.put(TablePosition.BB, "BB");

		TRANSLATED_TO_MODERN_TABLESIZE_2 = new HashMap<>();
		TRANSLATED_TO_MODERN_TABLESIZE_2.put(TablePosition.SB, "SB");
		TRANSLATED_TO_MODERN_TABLESIZE_2.put(TablePosition.BB, "BB");

		// The lookup stores references to the four tables, so it has to be built after they are
		// assigned, as the statement order here does.
		SEAT_POSITION_TRANSLATION_LOOKUP = new HashMap<>();
		SEAT_POSITION_TRANSLATION_LOOKUP.put(9, TRANSLATED_TO_MODERN_TABLESIZE_9);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(6, TRANSLATED_TO_MODERN_TABLESIZE_6);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(3, TRANSLATED_TO_MODERN_TABLESIZE_3);
		SEAT_POSITION_TRANSLATION_LOOKUP.put(2, TRANSLATED_TO_MODERN_TABLESIZE_2);
	}

	private Context context;

	public SeatPositionLabelTranslator(Context context) {
		this.context = context;
	}

}
