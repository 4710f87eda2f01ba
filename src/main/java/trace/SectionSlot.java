/*
 * Holds lists preallocated to four entries; each count is the last used index, with -1 meaning
 * empty.
 */
package trace;

import java.util.ArrayList;

public final class SectionSlot {
    public int childCount;
    public ArrayList children;
    public int fieldCount;
    public ArrayList fields;
}
