/*
 * Translates Priority values to small integers and back. A static block fills the forward HashMap
 * and then copies each entry, inverted, into the SparseArray, so both directions hold the same
 * three pairs. A lookup of anything outside those pairs throws.
 */
package priority;

import android.util.SparseArray;

import androidx.activity.h_2;

import transport.Priority;

import java.util.HashMap;

public abstract class PriorityMapping {
    public final static SparseArray valueToPriority = new SparseArray();
    public final static HashMap priorityToValue = new HashMap();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        for (Object priority : priorityToValue.keySet()) {
            // SparseArray.append still keeps the keys ordered when the HashMap iterates out of
            // value order.
            valueToPriority.append((int) priorityToValue.get((Priority) priority), priority);
        }
    }

    static public int toValue(Priority priority) {
        Integer value = (Integer) priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * For example, fromValue(1) gives VERY_LOW, while fromValue(3) throws
     * IllegalArgumentException.
     */
    static public Priority fromValue(int value) {
        Priority priority = (Priority) valueToPriority.get(value);
        if (priority == null) {
            throw new IllegalArgumentException(h_2.k(value, "Unknown Priority for value "));
        }
        return priority;
    }

}
