/*
 * Opens an HTTP resource as a described input stream. createUrl joins scheme, host and an optional
 * port with a path rendered from a CSL path template. The template's attributes come from
 * initUrlPathAttributes, a hook that subclasses extend. Scheme, host, port and path template are
 * read through determinePropertyValue from IUrlProperties, with no create hook. createInputStream
 * logs the URL at debug level and sends the request; the response code then decides between
 * returning a stream over the connection and throwing.
 */
package org.lannorio.service.infrastructure.inputstreamprovider.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.CslUtilities;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.io.exceptions.UnknownResourceException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.DescribedUrlConnectionInputStream;
import org.lannorio.net.IUrlProperties;
import org.lannorio.net.NetUtilities;
import org.lannorio.service.infrastructure.inputstreamprovider.AbstractInputStreamProvider;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.ValueUtilities;

/**
 * The parameterized URL-connection-based input stream provider.
 * 
 * @param <C> The configuration type.
 * @param <P> The read-parameters type.
 */
public abstract class AbstractHttpInputStreamProvider<C extends IUrlProperties,P> extends AbstractInputStreamProvider<C,P> {

	//region Constants

	private static final long serialVersionUID = 1L;

	//endregion

	//region Constructors

	protected AbstractHttpInputStreamProvider(final Class<C> configurationType, final IContext context, final Class<P> parametersType, final boolean suspendInit) throws IllegalArgumentException {super(configurationType, context, parametersType, suspendInit);}

	//endregion

	//region Methods

	@Override
	protected DescribedInputStream createInputStream(final P readParameters) throws IllegalArgumentException, IOException {
		final DescribedInputStream result;
		URL url = null;
		{
			url = createUrl(readParameters);
			// The URL is logged before the connection is opened, so it appears in the debug output
			// even when the request fails.
			context.getNotificationHandler().debug(this, null, Notifications.UrlIsCalled, new CslAttribute[]{new CslAttribute("url", url.toString())});
			final HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
			// getResponseCode sends the request and reads the status line that the switch below
			// depends on.
			final int statusCode = urlConnection.getResponseCode();
			switch (statusCode) {
				// A 410 Gone response is kept apart from other failures: it is thrown as
				// UnknownResourceException wrapping the HttpIOException.
				case HttpURLConnection.HTTP_GONE:
					urlConnection.disconnect();
					throw new UnknownResourceException(new HttpIOException(url, statusCode));
				default:
					// Any code from 200 to 299 inclusive counts as success. For example, 200 or
					// 204 returns a stream that keeps the connection open, while 199 or 404
					// disconnects and throws HttpIOException with that code.
					if (ValueUtilities.isInRange(statusCode, 200L, 299L)) {
						result = new DescribedUrlConnectionInputStream(urlConnection);
					} else {
						urlConnection.disconnect();
						throw new HttpIOException(url, statusCode);
					}
					break;
			}
		}
		return result;
	}

	protected final URL createUrl(final P readParameters) throws IllegalArgumentException, IOException {
		final URL result;
		{
			final StringBuilder url = new StringBuilder();
			url.append(createUrlSchemeHostAndPort(readParameters));
			final String urlPath = createUrlPath(readParameters);
			if (StringUtilities.hasContent(urlPath)) {
				url.append('/');
				url.append(urlPath);
			}
			if (url.length() == 0) {
				result = null;
			} else {
				result = NetUtilities.toUrl(url.toString());
			}
		}
		return result;
	}

	protected String createUrlPath(final P readParameters) throws IllegalArgumentException, IOException {
		final String result;
		final String pathTemplate = getPathTemplate(readParameters);
		if (!StringUtilities.hasContent(pathTemplate)) {
			result = null;
		} else {
			// The template is parsed under the feature id and rendered with the attributes from
			// createUrlPathAttributes. A template without content gives a null path, which
			// createUrl then skips.
			final CslTemplate cslPathTemplate = CslUtilities.toCslTemplate(getFeatureId(), pathTemplate);
			result = cslPathTemplate.getText(createUrlPathAttributes(readParameters));
		}
		return result;
	}

	private IIndexedList<String,CslAttribute> createUrlPathAttributes(final P readParameters) throws IllegalArgumentException, IOException {
		IIndexedList<String,CslAttribute> result;
		{
			result = new IndexedList<String,CslAttribute>();
			initUrlPathAttributes(result, readParameters);
			// An empty attribute list is passed on to getText as null rather than as an empty
			// list.
			if (result.isEmpty()) {
				result = null;
			}
		}
		return result;
	}

	protected String createUrlSchemeHostAndPort(final P readParameters) throws IllegalArgumentException, IOException {
		final Integer port = getPort(readParameters);
		final StringBuilder result = new StringBuilder();
		{
			result.append(getScheme(readParameters));
			result.append("://");
			result.append(getHost(readParameters));
			if (port != null) {
				result.append(':');
				result.append(port);
			}
		}
		return result.toString();
	}

	/**
	 * Adds host, the port when it is set, and scheme, then one attribute per value definition of
	 * the read parameters, named after that definition. String values are URL-encoded and the port
	 * is added as an int. The secured subclass calls this method first and then adds the role,
	 * tenant and user names.
	 */
	protected void initUrlPathAttributes(final IIndexedList<String,CslAttribute> urlPathAttributes, final P readParameters) throws IllegalArgumentException, IOException {
		final String host = getHost(readParameters);
		urlPathAttributes.add(new CslAttribute("host", NetUtilities.encodeUrl(host)));
		final Integer port = getPort(readParameters);
		if (port != null) {
			urlPathAttributes.add(new CslAttribute("port", port.intValue()));
		}
		final String scheme = getScheme(readParameters);
		urlPathAttributes.add(new CslAttribute("scheme", NetUtilities.encodeUrl(scheme)));
		if (readParameters != null) {
			// The type definition is looked up from the runtime class, so the attributes follow
			// the actual parameters object rather than P; null parameters add none.
			final TypeDefinition<P> typeDefinition = getContext().getTypeContext().getTypeDefinition((Class<P>) readParameters.getClass());
			for (final IValueDefinition<P,?> valueDefinition : typeDefinition.getValueDefinitions()) {
				final String encodedValue = valueDefinition.getValueAsString(readParameters);
				urlPathAttributes.add(new CslAttribute(valueDefinition.getName(), NetUtilities.encodeUrl(encodedValue)));
			}
		}
	}

	/**
	 * There is no create hook here, so the host cannot be computed from the read parameters; the
	 * same holds for the path template, port and scheme getters.
	 */
	public final String getHost(final P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters, null,
			IUrlProperties.class, IUrlProperties::readHost,
			null);
	}

	public final String getPathTemplate(final P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters, null,
			IUrlProperties.class, IUrlProperties::readPathTemplate,
			null);
	}

	public final Integer getPort(final P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters, null,
			IUrlProperties.class, IUrlProperties::readPort,
			null);
	}

	public final String getScheme(final P parameters) throws IllegalArgumentException {
		return determinePropertyValue(
			parameters, null,
			IUrlProperties.class, IUrlProperties::readScheme,
			null);
	}

	//endregion

	//region Nested types

	@I18N
	private static enum Notifications implements INotificationTemplateOwner {

		/**
		 * The ${url} placeholder is filled by the url attribute that createInputStream passes with
		 * the debug notification.
		 */
		UrlIsCalled("The URL '${url}' is called.");

		//region Fields

		private CslTemplate template;

		//endregion

		//region Constructors

		Notifications(final String notificationTemplateSource) {this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);}

		//endregion

		//region Methods

		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}

		//endregion
	}

	//endregion
}
