/*
 * Static setup builds the empty engine first, then the empty process, which needs the engine, then
 * the empty thread, which needs the process. The order cannot change. defaultProcess stays
 * mutable, because TraceRecorder swaps in a real process later.
 */
package trace;

public final class TraceEngine extends TraceBase {
    public static final TraceEngine EMPTY_ENGINE;
    public static final ThreadTrace EMPTY_THREAD;
    public static ThreadCache defaultProcess;

    static {
        SectionPool pool = SectionPool.INSTANCE;
        TraceEngine engine = new TraceEngine(new SectionFactory(0));
        EMPTY_ENGINE = engine;
        EmptyProcessTrace emptyProcess = new EmptyProcessTrace(engine);
        defaultProcess = emptyProcess;
        EMPTY_THREAD = new ThreadTrace(-1, -1, "Empty Thread", emptyProcess);
        // Counting the ThreadCache and ThreadState constructors, this is the third increment,
        // giving 45 if nothing else touched the counter.
        IdCounter.COUNTER.incrementAndGet();
        emptyProcess.owner.getClass();
    }

    public TraceEngine(SectionFactory factory) {
        super(factory);
    }
}
