/*
 * A FutureTask that carries an ordering key for a priority queue: first a flag, then a sequence
 * number from a shared counter. Failures are logged with the task's description before the future
 * records them.
 */
package app.analytics;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask
    implements Comparable
{

    public final boolean background;
    public final String description;
    public final ReferrerUploader owner;
    public final long sequence;

    public PriorityTask(ReferrerUploader referreruploader, Callable callable, boolean flag)
    {
        super(callable);
        owner = referreruploader;
        // Sequences come from one static counter shared by all tasks, so tasks with the same flag
        // order by creation.
        sequence = ReferrerUploader.taskCounter.getAndIncrement();
        description = "Task exception on worker thread";
        background = flag;
        // Reaching Long.MAX_VALUE is only logged; construction still completes.
        if (sequence == 0x7fffffffffffffffL)
            referreruploader.getLog().error.log("Tasks index overflow");
    }

    public PriorityTask(ReferrerUploader referreruploader, Runnable runnable, String description)
    {
        super(runnable, null);
        owner = referreruploader;
        sequence = ReferrerUploader.taskCounter.getAndIncrement();
        this.description = description;
        background = false;
        if (sequence == 0x7fffffffffffffffL)
            referreruploader.getLog().error.log("Tasks index overflow");
    }

    /**
     * Flagged tasks order before unflagged ones regardless of sequence: a flagged task with
     * sequence 7, compared with an unflagged task with sequence 3, returns -1. When the flags
     * match, the smaller sequence comes first, and equal sequences are logged and return 0.
     */
    public final int compareTo(Object obj)
    {
        PriorityTask prioritytask = (PriorityTask)obj;
        boolean flag = background;
        if (flag != prioritytask.background)
        {
            if (!flag)
                return 1;
        } else
        {
            long ownSequence = sequence;
            long otherSequence = prioritytask.sequence;
            if (ownSequence >= otherSequence)
            {
                if (ownSequence > otherSequence)
                    return 1;
                owner.getLog().internalError.logWithValue(ownSequence, "Two tasks share the same index. index");
                return 0;
            }
        }
        return -1;
    }

    /**
     * Logs with the description, then lets FutureTask store the throwable so that get() reports it
     * as an ExecutionException.
     */
    public final void setException(Throwable throwable)
    {
        owner.getLog().error.logWithValue(throwable, description);
        super.setException(throwable);
    }
}
