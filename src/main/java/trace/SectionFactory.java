/*
 * A Transform whose behaviour is chosen by kind. Kind 1 turns a PoolEntry into a fresh
 * SectionBatch. Every other kind casts its input to String and returns Boolean.FALSE.
 */
package trace;

import functions.Transform;

import java.util.ArrayList;

public final class SectionFactory implements Transform {
    public final int kind;

    public SectionFactory(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0 -> {
                String str = (String) obj;
                // Reading this static field forces TraceEngine class initialization if it has not
                // already run.
                TraceEngine engine = TraceEngine.EMPTY_ENGINE;
                return Boolean.FALSE;
            }
            case 1 -> {
                PoolEntry poolEntry = (PoolEntry) obj;
                // Each batch gets 32 slots of 4 SectionNodes and 4 StackFrames each, which is 128
                // of each kind per batch.
                SectionSlot[] slotArr = new SectionSlot[32];
                for (int i = 0; i < 32; i++) {
                    ArrayList arrayList = new ArrayList(4);
                    for (int i2 = 0; i2 < 4; i2++) {
                        arrayList.add(new SectionNode());
                    }
                    ArrayList arrayList2 = new ArrayList(4);
                    for (int i3 = 0; i3 < 4; i3++) {
                        arrayList2.add("");
                    }
                    ArrayList arrayList3 = new ArrayList(4);
                    for (int i4 = 0; i4 < 4; i4++) {
                        arrayList3.add(new StackFrame());
                    }
                    ArrayList arrayList4 = new ArrayList(4);
                    for (int i5 = 0; i5 < 4; i5++) {
                        arrayList4.add(new SectionScope());
                    }
                    SectionSlot sectionSlot = new SectionSlot();
                    sectionSlot.children = arrayList;
                    // -1 marks an empty slot; SectionPool.recycle treats a count n of 0 or more as
                    // meaning entries 0..n are in use.
                    sectionSlot.childCount = -1;
                    sectionSlot.fields = arrayList3;
                    sectionSlot.fieldCount = -1;
                    slotArr[i] = sectionSlot;
                }
                return new SectionBatch(poolEntry, slotArr);
            }
            // Any kind other than 0 or 1 lands here, so kind 2 and kind 7 behave alike. Reading
            // TraceRecorder.DEFAULT triggers that class's initialization.
            default -> {
                String str2 = (String) obj;
                TraceRecorder recorder = TraceRecorder.DEFAULT;
                return Boolean.FALSE;
            }
        }
    }
}
