/*
 * A pool of up to 256 items, each made by calling the factory with this entry during construction.
 */
package trace;

import collections.RingDeque;

import java.util.concurrent.atomic.AtomicLong;

public final class PoolEntry {
    public final SectionFactory factory;
    public final boolean recordingEnabled;
    public final RingDeque sections;
    public AtomicLong counter;

    public PoolEntry(boolean recordingEnabled, SectionFactory factory) {
        this.recordingEnabled = recordingEnabled;
        this.factory = factory;

        // The counter exists only while recording; otherwise it stays null, which
        // SectionPool.recycle checks for.
        if (recordingEnabled) {
            counter = new AtomicLong(0L);
        }

        sections = new RingDeque(0);
        // this escapes to the factory before the constructor ends; factory, recordingEnabled,
        // counter and sections are already set by then.
        for (int i = 0; i < 256; i++) {
            sections.addLast(this.factory.invoke(this));
        }
    }
}
