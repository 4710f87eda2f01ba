/*
 * A mutable frame record that is reset by SectionPool.recycle and compared by all three fields.
 * Mutating a frame changes its hash, so it must not change while held in a hash-based collection.
 */
package trace;

import checks.Checks;

public final class StackFrame {
    public String name = null;
    public String sourceFile = null;
    public int lineNumber = -1;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The argument must be a StackFrame or null; any other type makes this cast throw
        // ClassCastException.
        StackFrame that = (StackFrame) other;
        return that != null
                && lineNumber == that.lineNumber
                && Checks.areEqual(name, that.name)
                && Checks.areEqual(sourceFile, that.sourceFile);
    }

    @Override
    public final int hashCode() {
        // Computed as (lineNumber*31 + nameHash)*31 + fileHash, where null adds 0; a reset frame
        // gives (-1*31)*31 = -961.
        int result = lineNumber * 31;
        int products = (result + (name != null ? name.hashCode() : 0)) * 31;
        return products + (sourceFile != null ? sourceFile.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Frame(name=" + name + ", sourceFile=" + sourceFile + ", lineNumber=" + lineNumber + ")";
    }
}
