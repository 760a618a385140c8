/*
 * Adds a setter for the HTTP method to the read-only settings.
 */
package org.lannorio.service.infrastructure.outputstreamprovider.http;

public interface IHttpOutputStreamProviderParameters extends IHttpOutputStreamProviderSettings
{
	public void setHttpMethod(String value);
}
