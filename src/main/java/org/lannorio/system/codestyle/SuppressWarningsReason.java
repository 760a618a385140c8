package org.lannorio.system.codestyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * That annotation documents why a code-style warning at the annotated element is accepted.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SuppressWarningsReason {
	/**
	 * Returns the reasons for the accepted warnings.
	 * @return the reasons for the accepted warnings
	 */
	Reason[] reasons() default {};

	/**
	 * Returns a reason that none of the known reasons describes.
	 * @return a reason that none of the known reasons describes
	 */
	String otherReason() default "";
}
