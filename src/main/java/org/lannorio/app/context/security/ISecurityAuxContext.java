package org.lannorio.app.context.security;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.crypto.CryptoSet;

/**
 * Interface of supporting security-related functionality to a piece of coherent code.<br>
 * It holds the auth contexts of the current user and of the system as well as the {@code CryptoSet} instances
 * registered for certain consumer types.
 * @see SecurityAuxContext
 */
public interface ISecurityAuxContext extends IAuxContext {


	/**
	 * Accessor: Gets the operating system's user context which is used as a shortcut to avoid multiple access
	 * to elements protected by security measures.
	 * @return the requested context. A new instance is created if one doesn't exist yet.
	 */
	IAuthContext getAuthContext();



	/**
	 * Accessor: Gets the {@code CryptoSet} connected to the passed {@code consumerType}.
	 * @param consumerType the type holding the CryptoSet needed.
	 * @return the requested instance. Or null if none was set.
	 * @throws IllegalArgumentException if the {@code consumerType} was not passed.
	 */
	CryptoSet getCryptoSet(Class<?> consumerType) throws IllegalArgumentException;



	/**
	 * Accessor: Gets the system's auth context which is used as a shortcut to avoid multiple access
	 * to elements protected by security measures.
	 * @return the requested context. A new instance is created if one doesn't exist yet.
	 */
	IAuthContext getSystemAuthContext();



	/**
	 * Mutator: Sets up the passed {@code CryptoSet} to support the passed {@code consumerType}.
	 * @param consumerType the type holding the CryptoSet set up.
	 * @param value the {@code CryptoSet} to connect to the {@code consumerType}.
	 */
	void setCryptoSet(Class<?> consumerType, CryptoSet value);



} /* ENDINTERFACE */
