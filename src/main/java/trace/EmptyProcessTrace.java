/*
 * Placeholder process with pid -1 and the name "Empty Process". createSection ignores its
 * arguments and never caches; it always returns the shared TraceEngine.EMPTY_THREAD.
 */
package trace;

public final class EmptyProcessTrace extends ThreadCache {
    public final TraceEngine engine;

    public EmptyProcessTrace(TraceEngine traceEngine) {
        super(traceEngine, -1, "Empty Process");
        engine = traceEngine;
    }

    @Override
    public final ThreadState createSection(long j, long j2, String str) {
        engine.getClass();
        return TraceEngine.EMPTY_THREAD;
    }
}
