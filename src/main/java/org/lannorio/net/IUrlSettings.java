/*
 * Serializable read-only view of URL parts: scheme, host, port and path template. It also declares
 * property-name constants and static readers that accept null. Each read helper returns the
 * matching default when the settings object is null and otherwise delegates to the getter.
 */
package org.lannorio.net;

import java.io.Serializable;

public interface IUrlSettings extends Serializable {

	public static final String PROPERTY_HOST = "host";
	public static final String PROPERTY_PATH_TEMPLATE = "pathTemplate";
	public static final String PROPERTY_PORT = "port";
	public static final String PROPERTY_SCHEME = "scheme";

	/**
	 * Every default is null, so a missing settings object and an unset value look the same to
	 * callers of the read helpers.
	 */
	public static final String DEFAULT_HOST = null;
	public static final String DEFAULT_PATH_TEMPLATE = null;
	public static final Integer DEFAULT_PORT = null;
	public static final String DEFAULT_SCHEME = null;

	/**
	 * Callers still get null back when either settings or its host is absent, so results need a
	 * null check.
	 */
	public static String readHost(final IUrlSettings settings) {
		return (settings == null) ? DEFAULT_HOST : settings.getHost();
	}

	public static String readPathTemplate(final IUrlSettings settings) {
		return (settings == null) ? DEFAULT_PATH_TEMPLATE : settings.getPathTemplate();
	}

	/**
	 * The port is a boxed Integer, so an unset port comes back as null rather than zero.
	 */
	public static Integer readPort(final IUrlSettings settings) {
		return (settings == null) ? DEFAULT_PORT : settings.getPort();
	}

	public static String readScheme(final IUrlSettings settings) {
		return (settings == null) ? DEFAULT_SCHEME : settings.getScheme();
	}

	String getHost();

	String getPathTemplate();

	Integer getPort();

	String getScheme();

}
