package org.lannorio.service.core.logic.view;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * Component to run a query to fetch data from a source and return them as a
 * collection of read-only domain view objects.
 *
 * @param <C> the context type, injected at initialisation time
 * @param <R> the result type
 * @param <P> the parameter type
 */
public interface IView<C extends IQueryProperties, R, P> extends IFunctionalComponent<C, P> {
	/**
	 * Starts every view key, so a view and a task sharing a featureId still get different keys.
	 */
	String KEY_PREFIX = "VI";

	/**
	 * Create a key for a {@link View} instance according to the given
	 * {@code type}
	 *
	 * @param type the type of the annotated implementation class
	 *
	 * @return the key
	 *
	 * @throws IllegalArgumentException if {@code type} argument is {@code null}
	 */
	static String createKey(Class<?> type) throws IllegalArgumentException {
		Assertions.assertNotNull("type", type);
		// This is null when the type has no View annotation; the next call then rejects it with
		// IllegalArgumentException.
		View information = type.getAnnotation(View.class);

		return (createKey(information));
	}

	/**
	 * Create a key for a {@link View} instance according to the given
	 * {@code information}
	 *
	 * @param information the annotation with the implementation attributes
	 *
	 * @return the key
	 *
	 * @throws IllegalArgumentException if {@code information} argument is
	 *                                    {@code null}
	 */
	static String createKey(View information) throws IllegalArgumentException {
		Assertions.assertNotNull("information", information);

		return (createKey(information.featureId(), Version.valueOf(information.version())));
	}

	/**
	 * Create a key for this type
	 *
	 * @param usage the annotated instance to use
	 *
	 * @return the key
	 *
	 * @throws IllegalArgumentException if {@code usage} argument is {@code null}
	 */
	static String createKey(ViewUsage usage) throws IllegalArgumentException {
		Assertions.assertNotNull("usage", usage);

		// Uses the same builder as the implementation side, so a usage and an implementation with
		// equal featureId and version give equal keys.
		return (createKey(usage.featureId(), Version.valueOf(usage.version())));
	}

	/**
	 * Create a key for this type and the given feature
	 *
	 * @param featureId the feature identifier without white-space
	 *
	 * @return the key
	 *
	 * @throws IllegalArgumentException if {@code featureId} argument has no
	 *                                     content
	 */
	static String createKey(String featureId) throws IllegalArgumentException {
		// Version 1 matches the default of View.version() and ViewUsage.version(), so an
		// implementation without an explicit version gets this same key.
		return (createKey(featureId, Version.valueOf(1)));
	}

	/**
	 * Create a key for this type, the given feature and version
	 *
	 * @param featureId the feature identifier without white-space
	 * @param version   the version number
	 *
	 * @return the key
	 *
	 * @throws IllegalArgumentException if one of the arguments is {@code null} or
	 *                                     has no content
	 */
	static String createKey(String featureId, IVersion version) throws IllegalArgumentException {
		Assertions.assertHasContent("featureId", featureId);
		Assertions.assertNotNull("version", version);

		// Key layout is prefix|featureId|encoded version, e.g. featureId "orders" gives
		// "VI|orders|" followed by version.encode(). featureId is appended as given.
		StringBuilder result = new StringBuilder();
		result.append(KEY_PREFIX);
		result.append('|');
		result.append(featureId);
		result.append('|');
		result.append(version.encode());

		return (result.toString());
	}

	/**
	 * Executes the query with parameters to create the collection of results.
	 *
	 * @param context         the authorisation context for this action
	 * @param queryParams     the parameters for the query, may be {@code null}
	 *
	 * @return the result
	 *
	 * @throws IllegalArgumentException       if any argument is invalid
	 * @throws InsufficientPrivilegesException if the context has insufficient
	 *                                           privileges
	 * @throws IOException            if lazy loading fetch from source throws
	 *                                           an exception
	 */
	public Collection<R> executeQuery(IAuthContext context, P queryParams)
			throws IllegalArgumentException, InsufficientPrivilegesException, IOException;
}
