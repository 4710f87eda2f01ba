/*
 * Ties a SectionFactory to a process trace, and the first recorder to see a disabled engine
 * creates the global process trace.
 */
package trace;

import android.app.Application;
import android.os.Build;

public final class TraceRecorder {
    /**
     * Built from the empty engine and a kind-2 factory, so it forces TraceEngine to initialize
     * first.
     */
    public static final TraceRecorder DEFAULT = new TraceRecorder(TraceEngine.EMPTY_ENGINE, new SectionFactory(2));
    public final ThreadCache process;
    public final SectionFactory factory;

    // Creates the shared process trace once and reuses it afterwards.
    public TraceRecorder(TraceBase engine, SectionFactory factory) {
        this.factory = factory;
        // Fast path: the volatile read skips the lock once any recorder has enabled the engine.
        if (engine.enabled) {
            process = TraceEngine.defaultProcess;
        } else {
            int currentPid = android.os.Process.myPid();
            // Below API 28 the name is derived from the pid, for example "Process pid(1234)". It
            // is computed even when another thread wins the lock.
            String processName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName()
                    : "Process pid(" + currentPid + ")";
            synchronized (engine.lock) {
                // Checked again under the lock so that only one thread creates the process.
                // defaultProcess is written before the volatile flag, so any reader who sees
                // enabled as true also sees the new process.
                if (!engine.enabled) {
                    ThreadCache createdProcess = new ThreadCache(engine, currentPid, processName);
                    TraceEngine.defaultProcess = createdProcess;
                    engine.enabled = true;
                }
            }
            process = TraceEngine.defaultProcess;
        }
    }
}
