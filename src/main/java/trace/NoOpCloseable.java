/*
 * Singleton AutoCloseable whose close does nothing and throws no checked exception.
 */
package trace;

public final class NoOpCloseable implements AutoCloseable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {
    }
}
