package org.lannorio.filesystem.converter.encoder;

import java.io.File;

import org.lannorio.value.converter.encoder.IEncoder;

/**
 * Encodes an {@link File} to a {@link String}.<br>
 * If the file is {@code null}, the encoded string will also be {@code null}.
 *
 */
public final class FileEncoder implements IEncoder<File> {

  private static final long serialVersionUID = 1L;

  /** A shared instance. */
  public static final FileEncoder INSTANCE = new FileEncoder();

  /**
   * Encodes the given file into a {@code String}.
   *
   * @see org.lannorio.value.converter.encoder.IEncoder#encode(Object)
   */
  public String encode(File file) {
    // File.toString() yields the path string as the File holds it. FileDecoder accepts that string
    // back, so null and non-null files both round-trip.
    return (file == null) ? null : file.toString();
  }
}
