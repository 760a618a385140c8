package org.lannorio.service.infrastructure.outputstreamprovider.file;

import java.io.File;

import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.filesystem.path.IFileParameters;
import org.lannorio.io.IODefaults;
import org.lannorio.system.location.locations.Path;
import org.lannorio.value.Assertions;

/**
 * Provides the information how to configure a file adapter type.
 */
public class FileOutputStreamProviderParameters
  extends FileOutputStreamProviderConfiguration
  implements IFileParameters {

  /**
   * Generates a new parameter instance based on the specified {@code file}.
   *
   * @param file is the file object.
   * @return a new parameter instance based on the specified {@code file}.
   */
  public static FileOutputStreamProviderParameters toParameters(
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
  public static FileOutputStreamProviderParameters toParameters(
    final Path path) {

    // A null path yields null rather than an exception.
    FileOutputStreamProviderParameters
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
  public static FileOutputStreamProviderParameters toParameters(
    final PathInfo path) {

    final FileOutputStreamProviderParameters
    result;

    // A null PathInfo yields null, which the File overload passes through.
    if (path == null) {
      result =
        null;

    } else {
      // None of the toParameters overloads sets the modification mode, so it is null until
      // setModificationMode is called.
      result =
        new FileOutputStreamProviderParameters();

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

  /**
   * Sets a new file modification mode specification.
   *
   * @param value is the new file modification mode for
   * {@link #getModificationMode()}.
   * @throws IllegalArgumentException if {@code value} is {@code null}.
   */
  public final void setModificationMode(
    final FileModificationMode value)
      throws IllegalArgumentException {

    // Rejecting null keeps this setter in line with nullable = false on the field.
    Assertions.assertNotNull(
      "value",
      value);

    super.modificationMode =
      value;
  }
}
