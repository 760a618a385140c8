/*
 * Reports a non-success HTTP status for a URL as an OasisIOException. It keeps the status code and
 * the URL as fields and also adds them as the attributes statusCode and url. Its message text is
 * built from the same two values.
 */
package org.lannorio.service.infrastructure.inputstreamprovider.http;

import java.net.URL;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.value.Assertions;

@I18N
@SuppressWarningsReason(reasons=Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class HttpIOException extends OasisIOException {

	//region Constants

	private static final long serialVersionUID = 1L;

	//endregion

	//region Fields

	private final int statusCode;
	private final Uri url;

	//endregion

	//region Constructors

	public HttpIOException(final URL url, final int statusCode) throws IllegalArgumentException {
		// A java.net.URL is converted to Uri through its string form; a null URL stays null and is
		// then rejected by the assertion in createText.
		this(url == null ? null : new Uri(url.toString()), statusCode);
	}

	public HttpIOException(final Uri url, final int statusCode) throws IllegalArgumentException {
		// createText runs as an argument of the super call, so a null url fails there, before any
		// field is set and before url.toString() below is reached.
		super(url, HttpIOException.class, createText(url, statusCode), null);
		this.statusCode = statusCode;
		this.url = url;
		this.addAttribute(new CslAttribute("statusCode", Integer.toString(statusCode)));
		this.addAttribute(new CslAttribute("url", url.toString()));
	}

	//endregion

	//region Methods

	private static String createText(final Uri url, final int statusCode) throws IllegalArgumentException {
		Assertions.assertNotNull("url", url);
		final StringBuilder result = new StringBuilder();
		{
			result.append("The call of the URL '");
			result.append(url.getLink().toString());
			result.append("' returned the HTTP status code '");
			result.append(statusCode);
			result.append("'!");
		}
		return result.toString();
	}

	public int getStatusCode() {return statusCode;}

	public Uri getUrl() {return url;}

	//endregion
}
