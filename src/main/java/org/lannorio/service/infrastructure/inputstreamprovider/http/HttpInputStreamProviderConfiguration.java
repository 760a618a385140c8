package org.lannorio.service.infrastructure.inputstreamprovider.http;

import org.lannorio.net.UrlConfiguration;

/**
 * Provides literal evaluable url properties for a config file.
 */
public class HttpInputStreamProviderConfiguration
extends UrlConfiguration
implements IHttpInputStreamProviderSettings {}
