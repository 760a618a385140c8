package org.lannorio.service.core.logic.modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;

/**
 * Structure to describe an {@code IModifier} implementation
 */
@ComponentInfoAnnotation
@FunctionalComponentAnnotation(interfaceType = IModifier.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Modifier {
	/**
	 * authors of the implementation
	 */
	String[] authors() default {};

	/**
	 * company of the implementation
	 */
	String company() default "";

	/**
	 * copyright year of the implementation
	 */
	int copyrightYear() default -1;

	/**
	 * description of the implementation
	 */
	String description() default "";

	/**
	 * identifies the functional implementation -
	 * must not contain white-space
	 */
	String featureId();

	/**
	 * license reference
	 */
	String license() default "";

	/**
	 * human readable name of the component
	 */
	String name() default "";

	/**
	 * reference location for the component implementation
	 */
	String uri() default "";

	/**
	 * version of the implementation
	 */
	int version() default 1;
}
