package org.lannorio.app.context.security;

import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.app.context.IContext;
import org.lannorio.auth.security.AuthContext;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.crypto.CryptoSet;
import org.lannorio.system.RuntimeEnvironmentProperty;
import org.lannorio.system.SystemUtilities;

/**
 * Default implementation of {@code ISecurityAuxContext}.
 */
public final class SecurityAuxContext extends AbstractAuxContext<IContext> implements ISecurityAuxContext {


	private static final long serialVersionUID = 1L;



	/**
	 * Buffers the auth context of the current operating system's user. It is created on first access.
	 */
	private transient IAuthContext authContext;


	/**
	 * Holds the user crypto sets for the cryptography tools.
	 * The consumer type is used as a key.
	 * @see #getCryptoSet(Class)
	 * @see #setCryptoSet(Class, CryptoSet)
	 */
	private Map<Class<?>, CryptoSet> cryptoSets;



	/**
	 * Buffers the system's auth context. It is created on first access.
	 */
	private transient IAuthContext systemAuthContext;



	/**
	 * Constructs an {@code IAuxContext} upon the passed {@code context}.
	 * @param context the parent {@code IContext} of the current {@code IAuxContext}.
	 * @throws IllegalArgumentException if the {@code context} is null.
	 */
	public SecurityAuxContext(IContext context) throws IllegalArgumentException {
		super(context, false);
	}



	/**
	 * ({@code private}) Factory: Creates and returns the auth context regarding the current operating system's user.
	 * @return the created instance.
	 */
	private IAuthContext createAuthContext() {
		// The user name comes from the runtime environment, and tenant and role are both
		// "default". The access check returns true for every request, so this context has full
		// privilege.
		return new AuthContext(
				context,
				SystemUtilities.getProperty(
					RuntimeEnvironmentProperty.UserName
				),
				"default",
				"default",
				(securityPrincipal, featureId, requestedAccess) -> { return true; }
		);
	}



	/**
	 * {@inheritDoc}
	 * If it doesn't exist yet it is created as a full privilege one first.
	 */
	@Override
	public IAuthContext getAuthContext() {
		// The context is cached after the first call. The field is transient, so a deserialized
		// instance creates a new one.
		if (authContext == null) {
			authContext = createAuthContext();
		}
		return authContext;
	}



	/**
	 * {@inheritDoc}
	 * Null is returned if no instance was set for the passed {@code consumerType}.
	 */
	@Override
	public CryptoSet getCryptoSet(Class<?> consumerType) {
		// Without a map nothing was ever set, so the answer is null. A null consumerType also just
		// finds no entry, because HashMap accepts null keys.
		return (cryptoSets == null)
				? null
				: cryptoSets.get(consumerType);
	}



	/**
	 * {@inheritDoc}
	 * If it doesn't exist yet it is created with the system tenant and role, granting every access.
	 */
	@Override
	public IAuthContext getSystemAuthContext() {
		if (systemAuthContext == null) {
			// The principal name is fixed to "-system-", with the system tenant and role. Like the
			// user context, it grants every requested access.
			systemAuthContext =	new AuthContext(
					context,
					"-system-",
					IAuthContext.SYSTEM_TENANT_NAME,
					IAuthContext.SYSTEM_ROLE_NAME,
					(securityPrincipal, featureId, requestedAccess) -> { return true; }
			);
		}
		return systemAuthContext;
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCryptoSet(Class<?> consumerType, CryptoSet value) {
		// The map is created on first use. It is not transient, so the registered sets are
		// serialized with this context. Setting the same consumerType again replaces the earlier
		// set.
		if (cryptoSets == null) {
			cryptoSets = new HashMap<>();
		}
		cryptoSets.put(consumerType, value);
	}



} /* ENDCLASS */
