package org.lannorio.auth.security;

import java.lang.reflect.Method;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Some utilities for any security aspect.
 */
public final class SecurityUtilities { // NOSONAR
	/**
	 * This is a private constructor: the class only offers static methods and is never
	 * instantiated.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	private SecurityUtilities() {
		// empty
	}

	/**
	 * Returns information if the item referenced by the given argument is annotated as {@link Secured}.
	 * @param method the method item of the java language // NOSONAR
	 * @return {@code true}, if the item is annotated with the annotation being relevant for the enforcement
	 * 		mechanisms (if security is available in first place)
	 * @see Secured
	 */
	public static boolean isSecured(final Method method) {
		boolean result;

		{ // init result
			result = false;
			// A null method gives false rather than throwing.
			if (method != null) {
				// Only an annotation placed directly on this method counts. An overridden method's
				// annotation does not carry over.
				final Secured annotation = method.getAnnotation(Secured.class);
				result = (annotation != null);
			}
		}

		return result;
	}

	/**
	 * Returns information if the item referenced by the given argument is annotated as {@link Secured}.
	 * @param object the object // NOSONAR
	 * @return {@code true}, if the item is annotated with the annotation being relevant for the enforcement
	 * 		mechanisms (if security is available in first place)
	 * @see Secured
	 */
	public static boolean isSecured(final Object object) {
		boolean result;

		{ // init result
			result = false;
			if (object != null) {
				// Secured is not marked as inherited, so a subclass of an annotated class gives
				// false unless it is annotated itself.
				final Secured annotation = object.getClass().getAnnotation(Secured.class);
				result = (annotation != null);
			}
		}

		return result;
	}
}
