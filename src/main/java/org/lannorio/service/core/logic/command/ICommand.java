package org.lannorio.service.core.logic.command;

import java.io.IOException;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * Component to run business logic: performs actions to change the state of
 * elements in the domain.
 *
 * @param <C> the context type, injected at initialisation time
 * @param <P> the parameter type
 */
public interface ICommand<C, P> extends IFunctionalComponent<C, P> {
	/**
	 * Starts every command key, so a command and a view sharing a featureId still get different
	 * keys.
	 */
	String KEY_PREFIX = "CM";

	/**
	 * Create a key for a {@link Command} instance according to the given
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
		// This is null when the type has no Command annotation; the next call then rejects it with
		// IllegalArgumentException.
		Command information = type.getAnnotation(Command.class);

		return createKey(information);
	}

	/**
	 * Create a key for a {@link Command} instance according to the given
	 * {@code information}
	 *
	 * @param information the annotation with the implementation attributes
	 *
	 * @return the key
	 *
	 * @throws IllegalArgumentException if {@code information} argument is
	 *                                    {@code null}
	 */
	static String createKey(Command information) throws IllegalArgumentException {
		Assertions.assertNotNull("information", information);

		return createKey(information.featureId(), Version.valueOf(information.version()));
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
	static String createKey(CommandUsage usage) throws IllegalArgumentException {
		Assertions.assertNotNull("usage", usage);

		// Uses the same builder as the implementation side, so a usage and an implementation with
		// equal featureId and version give equal keys.
		return createKey(usage.featureId(), Version.valueOf(usage.version()));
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
		// Version 1 matches the default of Command.version() and CommandUsage.version(), so an
		// implementation without an explicit version gets this same key.
		return createKey(featureId, Version.valueOf(1));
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

		// Key layout is prefix|featureId|encoded version, e.g. featureId "print" gives "CM|print|"
		// followed by version.encode(). featureId is appended as given.
		StringBuilder result = new StringBuilder();
		result.append(KEY_PREFIX);
		result.append('|');
		result.append(featureId);
		result.append('|');
		result.append(version.encode());

		return (result.toString());
	}

	/**
	 * Executes a simple command
	 *
	 * @param context        the authorisation context for this action
	 * @param commandParams  the command parameter, may be {@code null}
	 *
	 * @throws IllegalArgumentException       if any argument is invalid
	 * @throws InsufficientPrivilegesException if the context has insufficient
	 *                                           privileges
	 * @throws IOException            if lazy loading fetch from source throws
	 *                                           an exception
	 */
	public void execute(IAuthContext context, P commandParams)
			throws IllegalArgumentException, InsufficientPrivilegesException, IOException;
}
