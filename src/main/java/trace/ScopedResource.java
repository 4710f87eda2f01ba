/*
 * Abstract AutoCloseable base with no members; subclasses must supply close.
 */
package trace;

public abstract class ScopedResource implements AutoCloseable {
}
