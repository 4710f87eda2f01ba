/*
 * Handles uncaught exceptions by reporting the throwable, with its fixed tag, to the owner's error
 * log, and does nothing else.
 */
package app.analytics;

public final class UncaughtExceptionLogger
    implements java.lang.Thread.UncaughtExceptionHandler
{

    public final ReferrerUploader owner;
    public final String tag;

    public UncaughtExceptionLogger(ReferrerUploader owner, String tag)
    {
        this.owner = owner;
        this.tag = tag;
    }

    /**
     * Synchronized, so throwables arriving from several threads are logged one at a time.
     */
    public final synchronized void uncaughtException(Thread thread, Throwable throwable)
    {
        owner.getLog().error.logWithValue(throwable, tag);
    }
}
