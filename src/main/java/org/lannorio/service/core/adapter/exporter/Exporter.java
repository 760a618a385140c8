/*
 * Runtime-visible marker for exporter component classes. IExporter.createKey(Class) reads it by
 * reflection and turns featureId and version into a key of the form "EX|featureId|" followed by
 * the encoded version.
 */
package org.lannorio.service.core.adapter.exporter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;

@ComponentInfoAnnotation
@FunctionalComponentAnnotation(interfaceType = IExporter.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Exporter {

	public String[] authors() default {};

	public String company() default "";

	public int copyrightYear() default -1;

	public String description() default "";

	/**
	 * Required and must have content, since createKey rejects an empty id with
	 * IllegalArgumentException.
	 */
	public String featureId();

	public String license() default "";

	public String name() default "";

	public String uri() default "";

	public int version() default 1;

}
