package org.lannorio.service.infrastructure.outputstreamprovider.file;

import org.lannorio.filesystem.path.FileConfiguration;
import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Provides literal evaluable file properties for a config file.
 */
public class FileOutputStreamProviderConfiguration
  extends FileConfiguration
  implements IFileOutputStreamProviderSettings {

  /**
   * Is the modification mode of the file.
   */
  @Value(
    alternateName = IFileOutputStreamProviderSettings.PROPERTY_MODIFICATION_MODE,
    nullable = false)
  protected FileModificationMode modificationMode;

  @Override
  public final FileModificationMode getModificationMode() {
    return
      this.modificationMode;
  }
}
