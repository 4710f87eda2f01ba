/*
 * Singleton Chronology built with 0, whose flush, logEvent and reset all do nothing, so callers
 * can log unconditionally.
 */
package trace;

import app.navigation.Chronology;

public final class EmptySection extends Chronology {
    public static final EmptySection INSTANCE = new EmptySection();

    public EmptySection() {
        super(0);
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void logEvent(String str, int i, String str2) {
    }

    @Override
    public final void reset() {
    }
}
