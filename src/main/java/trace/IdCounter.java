/*
 * Shared id source starting at 42, so the first incrementAndGet returns 43.
 */
package trace;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdCounter {
    public static final AtomicLong COUNTER = new AtomicLong(42);
}
