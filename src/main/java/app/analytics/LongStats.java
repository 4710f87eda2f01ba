/*
 * Holds five mutable long counters that start at zero and have no synchronization.
 */
package app.analytics;

public final class LongStats
{

    public long counter1;
    public long counter2;
    public long counter3;
    public long counter4;
    public long counter5;

    public LongStats()
    {
    }
}
