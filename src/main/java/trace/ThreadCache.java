/*
 * A process-level trace node that caches one ThreadState per long key. Every ThreadCache draws a
 * fresh id from IdCounter when it is built.
 */
package trace;

import sparse.ContainerHelpers;
import sparse.LongKeyMap;
import sparse.SparseTable;

public class ThreadCache extends TraceNode {
    public final LongKeyMap sectionCache;
    public volatile ThreadState currentSection;
    public volatile ThreadState lastSection;

    public ThreadCache(TraceBase traceBase, int i, String str) {
        super(traceBase, IdCounter.COUNTER.incrementAndGet());
        int token = ContainerHelpers.INIT_TOKEN;
        sectionCache = new LongKeyMap(6);
        new SparseTable(6);
        traceBase.getClass();
    }

    public ThreadState createSection(long j, long j2, String str) {
        ThreadState section;
        // Locking the map makes lookup and insertion one atomic step, so two threads never create
        // two sections for the same key.
        synchronized (sectionCache) {
            LongKeyMap cache = this.sectionCache;
            ThreadState cached = (ThreadState) cache.get(j);
            // Only the first call for a key creates the section. createSection(5, 10, "a") and
            // then createSection(5, 99, "b") both return the section made by the first call.
            if (cached == null) {
                section = new ThreadState(j, j2, str, this);
                cache.put(j, section);
            } else {
                section = cached;
            }
        }
        return section;
    }
}
