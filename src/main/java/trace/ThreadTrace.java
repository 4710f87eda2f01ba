/*
 * ThreadState subclass that passes every constructor argument through unchanged.
 */
package trace;

public final class ThreadTrace extends ThreadState {
    public ThreadTrace(long startTime, long endTime, String name, ThreadCache process) {
        super(startTime, endTime, name, process);
    }
}
