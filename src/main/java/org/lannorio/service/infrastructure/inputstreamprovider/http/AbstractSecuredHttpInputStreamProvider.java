package org.lannorio.service.infrastructure.inputstreamprovider.http;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.net.IUrlProperties;
import org.lannorio.net.NetUtilities;

/**
 * Adds the authorisation attributes to the HTTP/URL attributes:
 * <ul>
 * 	<li>The {@link IAuthContext#getRoleName()} by using the name <code>roleName</code>.</li>
 * 	<li>The {@link IAuthContext#getTenantName()} by using the name <code>tenantName</code>.</li>
 * 	<li>The {@link IAuthContext#getUserName()} by using the name <code>userName</code>.</li>
 * </ul>
 * 
 * @param <C> The configuration type.
 * @param <P> The read-parameters type.
 */
public abstract class AbstractSecuredHttpInputStreamProvider<C extends IUrlProperties,P> extends AbstractHttpInputStreamProvider<C,P> {

	//region Constants

	private static final long serialVersionUID = 1L;

	//endregion

	//region Constructors

	protected AbstractSecuredHttpInputStreamProvider(final Class<C> configurationType, final IContext context, final Class<P> parametersType, final boolean suspendInit) throws IllegalArgumentException {super(configurationType, context, parametersType, suspendInit);}

	//endregion

	//region Methods

	@Override
	protected void initUrlPathAttributes(final IIndexedList<String,CslAttribute> urlPathAttributes, final P readParameters) throws IllegalArgumentException, IOException {
		// Base attributes come first, so the three auth attributes follow host, port, scheme and
		// the parameter values.
		super.initUrlPathAttributes(urlPathAttributes, readParameters);
		// The auth context is read on every call, so the names reflect the security context at the
		// time the URL is built. Each name is encoded like the other path values.
		final IAuthContext authContext = context.getSecurityContext().getAuthContext();
		urlPathAttributes.add(new CslAttribute("roleName", NetUtilities.encodeUrl(authContext.getRoleName())));
		urlPathAttributes.add(new CslAttribute("tenantName", NetUtilities.encodeUrl(authContext.getTenantName())));
		urlPathAttributes.add(new CslAttribute("userName", NetUtilities.encodeUrl(authContext.getUserName())));
	}

	//endregion
}
