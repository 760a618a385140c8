package org.lannorio.service.infrastructure.inputstreamprovider.file;

import org.lannorio.filesystem.path.IFileSettings;
import org.lannorio.service.core.infrastructure.inputstreamprovider.IInputStreamProviderSettings;

/**
 * Provides the information how to configure a file input-stream provider.
 */
public interface IFileInputStreamProviderSettings
  extends
  IFileSettings,
  IInputStreamProviderSettings {}
