package org.lannorio.service.infrastructure.outputstreamprovider.file;

import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.filesystem.path.IFileSettings;
import org.lannorio.service.core.infrastructure.outputstreamprovider.IOutputStreamProviderSettings;

/**
 * Provides the information how to configure a file output-stream provider.
 */
public interface IFileOutputStreamProviderSettings
  extends
  IFileSettings,
  IOutputStreamProviderSettings {

  /**
   * Is the property name of the modification mode
   * {@link FileModificationMode}.
   */
  String PROPERTY_MODIFICATION_MODE =
    "modification-mode";

  /**
   * Reads the modification mode of the specified {@code settings}.
   *
   * @param settings is the settings object.
   * @return the modification mode, or {@code null} if {@code settings} is
   *         {@code null}.
   */
  static FileModificationMode readModificationMode(
    final IFileOutputStreamProviderSettings settings) {

    // Tolerates null settings, so callers must handle a null result both from missing settings and
    // from a mode that was never assigned.
    return
      (settings == null
       ? null
       : settings.getModificationMode());
  }


  /**
   * Gets the modification mode of the file.
   *
   * @return the modification mode.
   */
  FileModificationMode getModificationMode();
}
