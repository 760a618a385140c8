package org.lannorio.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;

@ComponentInfoAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppInfo {

	String[] authors() default {};

	String company() default "";

	/**
	 * -1 marks an unset year. In App the year is required instead.
	 */
	int copyrightYear() default -1;

	String description() default "";

	/**
	 * Required, together with shortKey.
	 */
	String key();

	String license() default "";

	String name() default "";

	String shortKey();

	String uri() default "";

	String version() default "";

}
