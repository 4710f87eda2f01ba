/*
 * Drains a queue of PriorityTask objects for the owning service. It must take a permit from the
 * service semaphore before working, then runs tasks until the queue stays empty through a
 * 30-second wait. It then gives the permit back and clears whichever service field referred to it,
 * and wakeUp cuts the wait short.
 */
package app.analytics;

import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread
{

    public final BlockingQueue queue;
    public final Object lock;
    public final ReferrerUploader service;

    public WorkerThread(ReferrerUploader referreruploader, String s, BlockingQueue blockingqueue)
    {
        super();
        service = referreruploader;
        checks.Checks.checkNotNull(blockingqueue);
        lock = new Object();
        queue = blockingqueue;
        setName(s);
    }

    public final void wakeUp()
    {
        synchronized (lock) {
            lock.notifyAll();
            return;
        }
    }

    public final void run()
    {
        boolean flag = false;
        // Retries until a permit is taken; an interrupt is logged and the acquire tried again, so
        // it never ends the thread.
        while (!flag)
        {
            try
            {
                service.threadSemaphore.acquire();
                flag = true;
            }
            catch (InterruptedException interruptedexception)
            {
                service.getLog().warning.logWithValue(interruptedexception, (new StringBuilder(String.valueOf(getName()).length() + 33)).append(getName()).append(" was interrupted").toString());
            }
        }
        try
        {
            // Captured once, before any task changes it, so flagged tasks return to this starting
            // priority.
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true)
            {
                PriorityTask prioritytask = (PriorityTask)queue.poll();
                if (prioritytask != null)
                {
                    // Unflagged tasks run at priority 10. The priority is set before every task,
                    // so one task's setting does not carry over to the next.
                    android.os.Process.setThreadPriority(prioritytask.background ? threadPriority : 10);
                    prioritytask.run();
                    continue;
                }
                synchronized (lock)
                {
                    // Checked under lock so that a wakeUp which fired before this point is not
                    // missed: if the queue is non-empty, the wait is skipped.
                    if (queue.peek() == null)
                    {
                        try
                        {
                            // Waits at most 30000 ms; after a timeout with nothing queued, the
                            // check below ends the loop.
                            lock.wait(30000L);
                        }
                        catch (InterruptedException interruptedexception2) {
                            service.getLog().warning.logWithValue(interruptedexception2, (new StringBuilder(String.valueOf(getName()).length() + 33)).append(getName()).append(" was interrupted").toString());
                        }
                    }
                }
                synchronized (service.threadLock)
                {
                    // Checked under service.threadLock, the same lock the finally block holds
                    // while it releases the permit and clears the thread field.
                    if (queue.peek() == null)
                        break;
                }
            }
        }
        finally {
            synchronized (service.threadLock)
            {
                // Runs on every exit from the loop, including an exception, so the permit is
                // returned and threads waiting on threadLock are notified.
                service.threadSemaphore.release();
                service.threadLock.notifyAll();
                if (this == service.workerThread)
                {
                    service.workerThread = null;
                } else
                if (this == service.networkThread)
                {
                    service.networkThread = null;
                } else
                {
                    service.getLog().error.log("Current scheduler thread is neither worker nor network");
                }
            }
        }
    }
}
