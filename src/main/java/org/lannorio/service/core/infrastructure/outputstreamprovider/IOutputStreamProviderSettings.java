package org.lannorio.service.core.infrastructure.outputstreamprovider;

/**
 * Provides the information how to configure an output-stream provider.
 */
public interface IOutputStreamProviderSettings {}
