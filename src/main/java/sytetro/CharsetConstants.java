/*
 * Defines the shared zero flags value. Loading the class runs a static block that reads each
 * standard charset constant into local variables, which are then discarded, so nothing is kept.
 */
package sytetro;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Holds the empty flags value; its initialiser looks up the standard charsets.
 */
public abstract class CharsetConstants
{
  /** The constant for empty flags */
  public static final int NO_FLAGS = 0;

  static {
    Charset isoLatin1 = StandardCharsets.ISO_8859_1;
    Charset usAscii = StandardCharsets.US_ASCII;
    Charset utf16 = StandardCharsets.UTF_16;
    Charset utf16BigEndian = StandardCharsets.UTF_16BE;
    Charset utf16LittleEndian = StandardCharsets.UTF_16LE;
    Charset utf8 = StandardCharsets.UTF_8;
  }
}
