/*
 * Root of the trace engines, holding the lock and volatile flag that TraceRecorder uses for
 * one-time process setup.
 */
package trace;

public abstract class TraceBase implements AutoCloseable {
    public final Object lock;
    public volatile boolean enabled;

    public TraceBase(SectionFactory factory) {
        SectionPool pool = SectionPool.INSTANCE;
        lock = new Object();
    }

    @Override
    public final void close() {
        SectionPool pool = SectionPool.INSTANCE;
        // Resets the static recycle count, which affects the pool for every engine.
        pool.close();
    }
}
