/*
 * Returns a used SectionBatch to the free list of its PoolEntry. It first clears every slot in
 * use, shrinks any list that grew past four entries, and tracks the number of recycles in a static
 * counter that close resets.
 */
package trace;

import collections.RingDeque;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class SectionPool extends ScopedResource {
    public static final SectionPool INSTANCE = new SectionPool();
    public static final AtomicInteger recycledCount = new AtomicInteger(0);

    @Override
    public final void close() {
        recycledCount.set(0);
    }

    // Clears the used slots of the batch and hands it back to its pool.
    public final void recycle(SectionBatch batch) {
        // The counter is static, so it counts recycles across all pools.
        recycledCount.incrementAndGet();
        int batchCount = batch.count;
        for (int i = 0; i < batchCount; i++) {
            SectionSlot slot = batch.slots[i];
            int childCount = slot.childCount;
            // The count is the last index in use, so 2 means entries 0 to 2, three in all. Each
            // entry must be a non-null SectionNode, or the loop throws.
            if (childCount >= 0) {
                childCount++;
                for (int j = 0; j < childCount; j++) {
                    ((SectionNode) slot.children.get(j)).getClass();
                }
                // A count of 4 or more means the list grew past its initial four, so a fresh
                // four-node list replaces it. This keeps grown lists out of the pool.
                if (slot.childCount >= 4) {
                    ArrayList newChildren = new ArrayList(4);
                    for (int j = 0; j < 4; j++) newChildren.add(new SectionNode());
                    slot.children = newChildren;
                }
                slot.childCount = -1;
            }
            int fieldCount = slot.fieldCount;
            // For example, a fieldCount of 5 clears six frames, then swaps in four new ones; a
            // count of 2 clears three frames and keeps the list.
            if (fieldCount >= 0) {
                fieldCount++;
                for (int j = 0; j < fieldCount; j++) {
                    StackFrame frame = (StackFrame) slot.fields.get(j);
                    frame.name = null;
                    frame.sourceFile = null;
                    frame.lineNumber = -1;
                }
                if (slot.fieldCount >= 4) {
                    ArrayList newFields = new ArrayList(4);
                    for (int j = 0; j < 4; j++) newFields.add(new StackFrame());
                    slot.fields = newFields;
                }
                slot.fieldCount = -1;
            }
        }
        batch.count = 0;
        PoolEntry poolEntry = batch.buffer;
        RingDeque localPool = poolEntry.sections;
        if (poolEntry.recordingEnabled) {
            AtomicLong counter = poolEntry.counter;
            if (counter != null) {
                long count = counter.get();
                // A single attempt: if another thread changed the counter between get and
                // compareAndSet, no decrement happens.
                counter.compareAndSet(count, count - 1L);
            }
        }
        localPool.getClass();
        // PoolEntry starts with 256 batches, so batches returned to a full pool are dropped
        // instead of queued.
        if (localPool.size < 256) {
            localPool.addFirst(batch);
        }
    }
}
