package org.lannorio.service.infrastructure.inputstreamprovider.http;

import org.lannorio.net.IUrlSettings;
import org.lannorio.service.core.infrastructure.inputstreamprovider.IInputStreamProviderSettings;

/**
 * Provides base URL access routines settings.
 */
public interface IHttpInputStreamProviderSettings
extends
  IInputStreamProviderSettings,
  IUrlSettings {}
