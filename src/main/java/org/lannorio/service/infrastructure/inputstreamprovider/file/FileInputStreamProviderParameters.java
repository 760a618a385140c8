package org.lannorio.service.infrastructure.inputstreamprovider.file;

import java.io.File;

import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.path.IFileParameters;
import org.lannorio.io.IODefaults;
import org.lannorio.system.location.locations.Path;
import org.lannorio.value.Assertions;

/**
 * Provides the information how to configure a file adapter type.
 */
public class FileInputStreamProviderParameters
  extends FileInputStreamProviderConfiguration
  implements IFileParameters {

  /**
   * Generates a new parameter instance based on the specified {@code file}.
   *
   * @param file is the file object.
   * @return a new parameter instance based on the specified {@code file}.
   */
  public static FileInputStreamProviderParameters toParameters(
    final File file) {

    return
      toParameters(
        PathInfo.createFile(
          file));
  }

  /**
   * Generates a new parameter instance based on the specified {@code file-location}.
   *
   * @param path is the file location object.
   * @return a new parameter instance based on the specified {@code file-location}.
   */
  public static FileInputStreamProviderParameters toParameters(
    final Path path) {

    // A null path yields null rather than an exception.
    FileInputStreamProviderParameters
    result =
      null;

    if (path != null) {
      result =
        toParameters(path.getFile());

      // Only this overload sets the encryption key; the File and PathInfo overloads leave it
      // unset.
      result.setEncryptionKey(
        path.getEncryptionKey());
    }

    return
      result;
  }

  /**
   * Generates a new parameter instance based on the specified {@code file}.
   *
   * @param path is the file location object.
   * @return a new parameter instance based on the specified {@code file}.
   */
  public static FileInputStreamProviderParameters toParameters(
    final PathInfo path) {

    final FileInputStreamProviderParameters
    result;

    // A null PathInfo yields null, which the File overload passes through.
    if (path == null) {
      result =
        null;

    } else {
      result =
        new FileInputStreamProviderParameters();

      // Each setter validates before writing, so a rejected directory, extension or name throws
      // and no instance is returned.
      result.setDirectory(
        path.getDirectory().toFile());

      result.setFileExtension(
        path.getFileExtension());

      result.setFileName(
        path.getFileName());
    }

    return
      result;
  }

  /**
   * Final, so subclasses cannot bypass the directory check.
   */
  @Override
  public final void setDirectory(
    final File value) {

    Assertions.assertIsDirectory(
      "value",
      value,
      false,
      true);

    super.directory =
      value;
  }

  @Override
  public final void setEncryptionKey(
    final String value) {

    // Stored without any check.
    super.encryptionKey =
      value;
  }

  @Override
  public final void setFileExtension(
    final String value)
    throws IllegalArgumentException {

    // The check runs before the assignment, so a rejected value leaves the previous extension in
    // place.
    Assertions.assertMatches(
      "value",
      value,
      true,
      IODefaults.PATTERN_FILE_EXTENSION);

    super.fileExtension =
      value;
  }

  @Override
  public final void setFileName(
    final String value)
    throws IllegalArgumentException {

    // The check runs before the assignment, so a rejected value leaves the previous name in place.
    Assertions.assertMatches(
      "value",
      value,
      true,
      IODefaults.PATTERN_FILE_NAME);

    super.fileName =
      value;
  }
}
