package org.lannorio.filesystem.converter.decoder;

import java.io.File;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * Decodes an {@link File} from a {@link String}.<br>
 * If the string is {@code null} or empty the {@code File} will get {@code null}.
 *
 */
public final class FileDecoder implements IDecoder<File> {

  private static final long serialVersionUID = 1L;

  /** A shared instance. */
  public static final FileDecoder INSTANCE = new FileDecoder();

  /**
   * Decodes the given value into an {@code File}.
   *
   * @see org.lannorio.value.converter.decoder.IDecoder#decode(java.lang.String)
   */
  public File decode(String encodedValue) throws InvalidFormatException {

    // Only input with content reaches the File constructor; anything else decodes to null, which
    // mirrors FileEncoder turning a null File into null.
    File result;

    if (!StringUtilities.hasContent(encodedValue)) {
      result = null;
    } else {
      try {
        result = new File(encodedValue);
      } catch (Throwable throwable) {
        throw new InvalidFormatException(File.class, encodedValue, throwable);
      }
    }

    return result;
  }
}
