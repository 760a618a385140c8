package org.lannorio.service.core.logic.modifier;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * Component to run business logic: performs actions to change the state of
 * elements in the domain.
 *
 * @param <C> the context type, injected at initialisation time
 * @param <M> the target type
 * @param <P> the parameter type
 */
public interface IModifier<C, M, P> extends IFunctionalComponent<C, P> {
	/**
	 * Starts every modifier key, so a modifier and a command sharing a featureId still get
	 * different keys.
	 */
	String KEY_PREFIX = "MO";

	/**
	 * Create a key for a {@link Modifier} instance according to the given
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
		// This is null when the type has no Modifier annotation; the next call then rejects it
		// with IllegalArgumentException.
		Modifier information = type.getAnnotation(Modifier.class);

		return (createKey(information));
	}

	/**
	 * Create a key for a {@link Modifier} instance according to the given
	 * {@code information}
	 *
	 * @param information the annotation with the implementation attributes
	 *
	 * @return the key
	 *
	 * @throws IllegalArgumentException if {@code information} argument is
	 *                                    {@code null}
	 */
	static String createKey(Modifier information) throws IllegalArgumentException {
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
	static String createKey(ModifierUsage usage) throws IllegalArgumentException {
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
		// Version 1 matches the default of Modifier.version() and ModifierUsage.version(), so an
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

		// Key layout is prefix|featureId|encoded version, e.g. featureId "rename" gives
		// "MO|rename|" followed by version.encode(). featureId is appended as given.
		StringBuilder result = new StringBuilder();
		result.append(KEY_PREFIX);
		result.append('|');
		result.append(featureId);
		result.append('|');
		result.append(version.encode());

		return (result.toString());
	}

	/**
	 * Modifies the given target object
	 *
	 * @param context        the authorisation context for this action
	 * @param target         the target object
	 * @param modifierParams the modifier parameters, may be {@code null}
	 *
	 * @return whether any modification took place
	 *
	 * @throws IllegalArgumentException       if any argument is invalid
	 * @throws InsufficientPrivilegesException if the context has insufficient
	 *                                           privileges
	 * @throws IOException            if lazy loading fetch from source throws
	 *                                           an exception
	 */
	default boolean modify(IAuthContext context, M target, P modifierParams)
			throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
		// Wraps the single target and delegates to modifyAll. Since modifyAll calls modify for
		// each target, an implementation must override at least one of the two, or the calls
		// recurse without end.
		return modifyAll(context, CollectionUtilities.toCollection(target), modifierParams);
	}

	/**
	 * Modifies the collection of target objects
	 *
	 * @param context        the authorisation context for this action
	 * @param targets        the collection of target objects
	 * @param modifierParams the modifier parameters, may be {@code null}
	 *
	 * @return whether any modification took place
	 *
	 * @throws IllegalArgumentException       if any argument is invalid
	 * @throws InsufficientPrivilegesException if the context has insufficient
	 *                                           privileges
	 * @throws IOException            if lazy loading fetch from source throws
	 *                                           an exception
	 */
	default boolean modifyAll(IAuthContext context, Collection<M> targets, P modifierParams)
			throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
		// If there are no targets, the loop never runs and the result stays false.
		boolean result = false;
		for (M target : CollectionUtilities.toSafeCollection(targets)) {
			boolean modified = modify(context, target, modifierParams);
			// Only the result is latched; modify still runs on every target after the first true,
			// so no target is skipped.
			if (!result) {
				result = modified;
			}
		}
		return (result);
	}
}
