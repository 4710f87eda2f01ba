/*
 * Base for engine-owned trace nodes: each holds its owning TraceBase, its own lock object and its
 * own IndexedCallback cache.
 */
package trace;

import app.referrer.WrapperAdapter;

import common.IndexedCallback;

public abstract class TraceNode implements AutoCloseable {
    public final Object lock;
    public final IndexedCallback cache;
    public volatile SectionBatch currentBatch;
    public volatile WrapperAdapter currentTracker;
    public final TraceBase owner;

    public TraceNode(TraceBase engine, long j) {
        owner = engine;
        lock = new Object();
        cache = new IndexedCallback(15);
    }

    @Override
    public final void close() {
        // Closing only checks that the owner is non-null; it releases nothing.
        this.owner.getClass();
    }
}
