package org.lannorio.service.core.logic.task;

import java.io.IOException;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * Generic type to run business logic: performs actions to change (temporary)
 * elements of the domain and return an appropriate result. Optionally
 * parameters may influence the business logic.
 *
 * @param <C> the context type, injected at initialisation time
 * @param <I> the request / input type
 * @param <R> the result type
 * @param <P> the parameter type
 */
public interface ILogicTask<C, I, R, P> extends IFunctionalComponent<C, P> {
	/**
	 * Starts every task key, so a task and a command sharing a featureId still get different keys.
	 */
	String KEY_PREFIX = "TA";

	/**
	 * Create a key for a {@link LogicTask} instance according to the given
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
		// This is null when the type has no LogicTask annotation; the next call then rejects it
		// with IllegalArgumentException.
		LogicTask information = type.getAnnotation(LogicTask.class);

		return (createKey(information));
	}

	/**
	 * Create a key for a {@link LogicTask} instance according to the given
	 * {@code information}
	 *
	 * @param information the annotation with the implementation attributes
	 *
	 * @return the key
	 *
	 * @throws IllegalArgumentException if {@code information} argument is
	 *                                    {@code null}
	 */
	static String createKey(LogicTask information) throws IllegalArgumentException {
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
	static String createKey(LogicTaskUsage usage) throws IllegalArgumentException {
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
		// Version 1 matches the default of LogicTask.version() and LogicTaskUsage.version(), so an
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

		// Key layout is prefix|featureId|encoded version, e.g. featureId "import" gives
		// "TA|import|" followed by version.encode(). featureId is appended as given.
		StringBuilder result = new StringBuilder();
		result.append(KEY_PREFIX);
		result.append('|');
		result.append(featureId);
		result.append('|');
		result.append(version.encode());

		return (result.toString());
	}

	/**
	 * Executes the task with parameters and input to create the result.
	 *
	 * @param context       the authorisation context for this action
	 * @param input         the input for the task, may be {@code null}
	 * @param logicParams   the parameter, may be {@code null}
	 *
	 * @return the result
	 *
	 * @throws IllegalArgumentException       if any argument is invalid
	 * @throws InsufficientPrivilegesException if the context has insufficient
	 *                                           privileges
	 * @throws IOException            if lazy loading fetch from source throws
	 *                                           an exception
	 */
	public R execute(IAuthContext context, I input, P logicParams)
			throws IllegalArgumentException, InsufficientPrivilegesException, IOException;
}
