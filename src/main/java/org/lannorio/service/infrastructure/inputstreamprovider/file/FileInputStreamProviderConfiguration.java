package org.lannorio.service.infrastructure.inputstreamprovider.file;

import org.lannorio.filesystem.path.FileConfiguration;

/**
 * Provides literal evaluable file properties for a config file.
 */
public class FileInputStreamProviderConfiguration
  extends FileConfiguration
  implements IFileInputStreamProviderSettings {}
