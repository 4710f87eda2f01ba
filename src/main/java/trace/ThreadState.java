/*
 * A section node that inherits its process's owner and keeps only the start time.
 */
package trace;

public class ThreadState extends TraceNode {
    public final long startTime;

    public ThreadState(long j, long j2, String str, ThreadCache threadCache) {
        super(threadCache.owner, IdCounter.COUNTER.incrementAndGet());
        startTime = j;
    }
}
