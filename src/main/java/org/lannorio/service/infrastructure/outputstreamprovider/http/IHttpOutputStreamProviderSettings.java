/*
 * Read side of the HTTP output stream provider settings: the HTTP method combined with URL and
 * output stream provider settings, plus the method's property name and validation pattern.
 */
package org.lannorio.service.infrastructure.outputstreamprovider.http;

import org.lannorio.net.IUrlSettings;
import org.lannorio.service.core.infrastructure.outputstreamprovider.IOutputStreamProviderSettings;

public interface IHttpOutputStreamProviderSettings extends IOutputStreamProviderSettings, IUrlSettings
{
	public static final String PROPERTY_HTTP_METHOD = "http-method";

	public static final String REGEX_HTTP_METHOD = "^((DELETE)|(POST)|(PUT))$";

	public String getHttpMethod();

	/**
	 * Returns null for a null settings object instead of throwing.
	 */
	public static String readHttpMethod(IHttpOutputStreamProviderSettings settings)
	{
		return settings == null ? null : settings.getHttpMethod();
	}
}
