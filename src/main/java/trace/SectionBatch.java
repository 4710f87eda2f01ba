/*
 * A fixed set of slots tied to the PoolEntry it returns to; count is how many leading slots are in
 * use.
 */
package trace;

public final class SectionBatch {
    public final PoolEntry buffer;
    public final SectionSlot[] slots;
    public volatile int count;

    public SectionBatch(PoolEntry poolEntry, SectionSlot[] slotArr) {
        buffer = poolEntry;
        slots = slotArr;
        count = 0;
    }
}
