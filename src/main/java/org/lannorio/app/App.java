package org.lannorio.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.ScanBasePackagesProvider;

@ComponentInfoAnnotation
@Retention(RetentionPolicy.RUNTIME)
@ScanBasePackagesProvider
@Target(ElementType.TYPE)
public @interface App {

	/**
	 * Read reflectively by AbstractApp. Each entry must match the package name pattern, or it is
	 * skipped with a warning.
	 */
	String[] additionalScanBasePackages() default {};

	String[] authors() default {};

	String company() default "";

	/**
	 * Required, together with shortKey.
	 */
	int copyrightYear();

	String description() default "";

	String license() default "";

	String name() default "";

	String shortKey();

	/* Optional. */
	String uri() default "";

	String version() default "";

}
