/*
 * Writable extension of IUrlSettings that adds setters for scheme, host, port and base path.
 */
package org.lannorio.net;

public interface IUrlParameters extends IUrlSettings {

	void setBasePath(String value);

	void setHost(String value);

	void setPort(Integer value);

	void setScheme(String value);

}
