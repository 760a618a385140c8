/*
 * Runtime-visible marker for mapper component classes. IMapper.createKey resolves each namespace
 * class through TypeUtilities.findDeclaredSingleton and builds "MP|featureId|source|destination"
 * from the two encoded namespaces.
 */
package org.lannorio.service.core.adapter.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.namespace.UnspecifiedNamespace;

@ComponentInfoAnnotation
@FunctionalComponentAnnotation(interfaceType = IMapper.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mapper {

	public String[] authors() default {};

	public String company() default "";

	public int copyrightYear() default -1;

	public String description() default "";

	/**
	 * Left at UnspecifiedNamespace, the key still contains that namespace's encoding. If no
	 * instance is resolved, createKey fails with IllegalArgumentException.
	 */
	public Class<? extends Namespace> destinationNamespaceType() default UnspecifiedNamespace.class;

	public String featureId();

	public String license() default "";

	public String name() default "";

	public Class<?> parametersType() default Void.class;

	public Class<? extends Namespace> sourceNamespaceType() default UnspecifiedNamespace.class;

	public String uri() default "";

	/**
	 * Not part of the mapper key, so two versions with the same featureId and namespaces produce
	 * equal keys.
	 */
	public int version() default 1;

}
