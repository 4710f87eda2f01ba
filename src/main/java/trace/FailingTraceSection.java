/*
 * A Chronology whose flush does nothing, while logEvent and reset always fail.
 */
package trace;

import app.navigation.Chronology;

import checks.Checks;

public final class FailingTraceSection extends Chronology {
    public TraceNode owner;

    @Override
    public final void flush() {}

    @Override
    public final void logEvent(String str, int i, String str2) {
        Checks.throwUninitialized(null);
        // If throwUninitialized returns normally, throw null still raises NullPointerException, so
        // the method never completes.
        throw null;
    }

    @Override
    public final void reset() {
        Checks.throwUninitialized(null);
        throw null;
    }
}
