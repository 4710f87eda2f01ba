/*
 * Collects written characters in a StringBuilder. Writer's other write methods funnel into
 * write(char[], int, int), and flush and close do nothing, so the text stays readable through
 * toString or builder after closing.
 */
package iowriters;

import java.io.Writer;

/** A Writer that appends to a StringBuilder (used by sytetro.StreamUtils). */
public class StringBuilderWriter extends Writer {
    public final StringBuilder builder;

    public StringBuilderWriter() {
        this.builder = new StringBuilder();
    }

    public StringBuilderWriter(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        builder.append(chars, offset, length);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
