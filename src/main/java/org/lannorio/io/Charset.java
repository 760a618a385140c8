package org.lannorio.io;

import java.nio.charset.StandardCharsets;

import org.lannorio.value.UnsupportedOptionException;

/**
 * Available character sets supported by the system.
 *
 */
public enum Charset {
  /**
   * ISO Latin Alphabet No. 1, a.k.a. ISO-LATIN-1
   */
  ISO_8859_1,

  /**
   * Seven-bit ASCII, a.k.a. ISO646-US, The Basic Latin block of the Unicode character set
   */
  US_ASCII,

  /**
   * Sixteen-bit Unicode Transformation Format, The byte order specified by a mandatory initial byte-order mark
   * (either order accepted on input, big-endian used on output).
   */
  UTF_16,

  /**
   * Sixteen-bit Unicode Transformation Format, big-endian byte order.
   */
  UTF_16BE,

  /**
   * Sixteen-bit Unicode Transformation Format, little-endian byte order.
   */
  UTF_16LE,

  /**
   * Eight-bit Unicode Transformation Format.
   */
  UTF_8;

  /**
   * Getter for java.nio.charset.Charset related to the considered {@link Charset}.
   * 
   * @return the java.nio.charset.Charset object, please note e.g. <code>ISO_8859_1</code> is related to
   *         <code>ISO-8859-1</code>.
   */
  public java.nio.charset.Charset toJavaCharset() {
    final java.nio.charset.Charset result;

    // Both switches must list every constant. A constant added without a case falls into default
    // and throws.
    switch (this) {
    case UTF_8:
      result = StandardCharsets.UTF_8;

      break;
    case UTF_16:
      result = StandardCharsets.UTF_16;

      break;

    case UTF_16BE:
      result = StandardCharsets.UTF_16BE;

      break;

    case UTF_16LE:
      result = StandardCharsets.UTF_16LE;

      break;

    case ISO_8859_1:
      result = StandardCharsets.ISO_8859_1;

      break;

    case US_ASCII:
      result = StandardCharsets.US_ASCII;

      break;

    default:
      throw new UnsupportedOptionException(this);
    }

    return result;
  }

  /**
   * Converts {@link Charset} to charset name.
   * 
   * @return the charset name. e.g. given <code>ISO_8859_1</code>, it will return the string <code>ISO-8859-1</code>.
   * 
   */
  public String toCharsetName() {
    final String result;

    switch (this) {
    case UTF_8:
      // These are the standard charset names of the matching StandardCharsets constants, e.g.
      // UTF_16BE gives "UTF-16BE".
      result = "UTF-8";

      break;
    case UTF_16:
      result = "UTF-16";

      break;

    case UTF_16BE:
      result = "UTF-16BE";

      break;

    case UTF_16LE:
      result = "UTF-16LE";

      break;

    case ISO_8859_1:
      result = "ISO-8859-1";

      break;

    case US_ASCII:
      result = "US-ASCII";

      break;

    default:
      throw new UnsupportedOptionException(this);
    }

    return result;
  }
}
