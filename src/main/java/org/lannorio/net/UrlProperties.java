package org.lannorio.net;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.AbstractBuilder;

/**
 * Implementation of the {@link IUrlProperties} interface: the scheme, host, port and path
 * template of a URL. The values are read from a configuration or set by the builder.
 */
public class UrlProperties implements IUrlProperties, IUnmodifiable {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;

	/** The host, e.g. <code>www.example.org</code>. */
	@Value
	private String host;

	/** The template of the path (without a leading slash), which may contain CSL placeholders. */
	@Value
	private String pathTemplate;

	/** The port; {@code null} means the default port of the scheme. */
	@Value
	private Integer port;

	/** The scheme, e.g. <code>https</code>. */
	@Value
	private String scheme;

	/**
	 * {@inheritDoc}.<br>
	 * A {@code UrlProperties} is unmodifiable, so the instance itself is returned.
	 *
	 * @return This instance itself!
	 */
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	public final Object clone() {
		return this;
	}

	@Override
	public final String getHost() {
		return this.host;
	}

	@Override
	public final String getPathTemplate() {
		return this.pathTemplate;
	}

	@Override
	public final Integer getPort() {
		return this.port;
	}

	@Override
	public final String getScheme() {
		return this.scheme;
	}

	/**
	 * Definition of a builder class for realizing the <i>Extended Builder</i> pattern.
	 *
	 * @param <E> The type of properties to be built.
	 * @param <B> The type of the concrete/nearest builder (for method chaining).
	 */
	public static class UrlPropertiesBuilder<
		E extends UrlProperties,
		B extends UrlPropertiesBuilder<E, B>>
	extends AbstractBuilder<E, B> {

		/**
		 * Creates a builder of {@link UrlProperties} instances.
		 */
		@SuppressWarnings("unchecked")
		public UrlPropertiesBuilder() {
			// UrlProperties.class is not a Class<E>; subclasses pass their own class to the
			// protected constructor.
			super((Class<E>) (Class<?>) UrlProperties.class);
		}

		/**
		 * Creates a builder of instances of the passed type.
		 *
		 * @param type The type of the properties to be built.
		 * @throws IllegalArgumentException If the specified type is {@code null}.
		 */
		protected UrlPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
			super(type);
		}
	}
}
