package org.lannorio.auth.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * That annotation marks a class, a field, or a method as secured. That means that by using this object an automatic check
 * for the corresponding access rights must be done.
 */
@Retention(RetentionPolicy.RUNTIME) // available at runtime
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.TYPE })
public @interface Secured { // NOSONAR
	/**
	 * Returns the identifier of the secured feature.
	 * @return the identifier of the secured feature
	 */
	String featureId() default "";
}
