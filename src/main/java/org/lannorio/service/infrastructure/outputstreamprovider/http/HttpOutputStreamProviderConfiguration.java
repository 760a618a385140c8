/*
 * Configuration that adds a required HTTP method to the inherited URL settings and returns it
 * through the settings getter.
 */
package org.lannorio.service.infrastructure.outputstreamprovider.http;

import org.lannorio.net.UrlConfiguration;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public class HttpOutputStreamProviderConfiguration extends UrlConfiguration implements IHttpOutputStreamProviderSettings
{
	/**
	 * Bound under the "http-method" name, must not be null, and must match DELETE, POST or PUT
	 * exactly.
	 */
	@Value(alternateName = IHttpOutputStreamProviderSettings.PROPERTY_HTTP_METHOD, nullable = false)
	@StringValidator(regex = IHttpOutputStreamProviderSettings.REGEX_HTTP_METHOD)
	private String httpMethod;

	@Override
	public final String getHttpMethod()
	{
		return this.httpMethod;
	}
}
