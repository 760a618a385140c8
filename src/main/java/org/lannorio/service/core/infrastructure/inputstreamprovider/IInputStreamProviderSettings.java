package org.lannorio.service.core.infrastructure.inputstreamprovider;

/**
 * Provides the information how to configure an input-stream provider.
 */
public interface IInputStreamProviderSettings {}
