/*
 * Turns an input stream into a String by decoding it through a reader and copying the characters
 * in fixed-size chunks into a string-builder writer. readStream always decodes with the platform
 * default charset, and the private worker also accepts a null charset. Loading the class runs a
 * static block whose results are not kept.
 */
package sytetro;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.charset.Charset;

import iowriters.StringBuilderWriter;

public abstract class StreamUtils
{
  /** Empty flags */
  public static final int NO_FLAGS = 0x00000000;

  static {
    // Looks up the separator and writes a line ending; the results are not kept
    char separator = File.separatorChar;
    StringBuilderWriter lineWriter = new StringBuilderWriter(0);
    try (PrintWriter writer = new PrintWriter(lineWriter)) {
      writer.println();
      lineWriter.toString();
    }
  }

  /**
   * Reads an input stream into a String
   *
   * @param aInputStream to read
   * @return The read string
   */
  public static String readStream(InputStream aInputStream) throws IOException {
    return readStreamWithCharset(aInputStream, Charset.defaultCharset());
  }

  /**
   * Reads all characters of an input stream with the given charset.
   *
   * @param aInputStream Input stream to read.
   * @return the text that was read
   */
  private static String readStreamWithCharset(InputStream aInputStream, Charset aCharset) throws IOException {
    final StringBuilderWriter sw = new StringBuilderWriter();

    // A null charset falls back to the platform default
    final Reader reader =
        new InputStreamReader(aInputStream, aCharset == null ? Charset.defaultCharset() : aCharset);

    // Chunks of up to 4096 characters are copied until read returns -1, so the stream is consumed
    // to its end, and an empty stream gives an empty string.
    final char[] buffer = new char[4096];
    for (int n; -1 != (n = reader.read(buffer)); ) {
      // Only the first n characters are written, because the last read usually fills the buffer
      // only partly.
      sw.write(buffer, 0, n);
    }

    return sw.builder.toString();
  }
}
