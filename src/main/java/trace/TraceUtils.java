package trace;

import android.os.Trace;

/**
 * Reports whether platform tracing is on, through android.os.Trace.isEnabled.
 */
public abstract class TraceUtils {
    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
