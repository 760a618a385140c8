/*
 * Runtime-visible marker for importer component classes. IImporter.createKey(Class) reads it by
 * reflection and turns featureId and version into a key of the form "IM|featureId|" followed by
 * the encoded version.
 */
package org.lannorio.service.core.adapter.importer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;

@ComponentInfoAnnotation
@FunctionalComponentAnnotation(interfaceType = IImporter.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Importer {

	public String[] authors() default {};

	public String company() default "";

	public int copyrightYear() default -1;

	public String description() default "";

	public String featureId();

	public String license() default "";

	public String name() default "";

	public String uri() default "";

	/**
	 * The default of 1 matches createKey(String), which also assumes version 1.
	 */
	public int version() default 1;

}
