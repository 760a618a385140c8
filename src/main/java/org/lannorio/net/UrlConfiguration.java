package org.lannorio.net;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * A URL (scheme, host, port and path template) as a member of a hierarchy of configurations,
 * read from a configuration file. It serves both the {@link IUrlSettings} and the
 * {@link IUrlProperties} readers.
 */
public class UrlConfiguration implements IUrlSettings, IUrlProperties
{
	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;

	/**
	 * The (optional) host.
	 */
	@Value
	protected String host;

	/**
	 * The (optional) template of the path (without a leading slash).
	 */
	@Value
	protected String pathTemplate;

	/**
	 * The (optional) port; {@code null} means the default port of the scheme.
	 */
	@Value
	protected Integer port;

	/**
	 * The (optional) scheme.
	 */
	@Value
	protected String scheme;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getHost()
	{
		return host;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getPathTemplate()
	{
		return pathTemplate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Integer getPort()
	{
		return port;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getScheme()
	{
		return scheme;
	}
}
