/*
 * Declares a dependency on a mapper. It has no version, so IMapper.createKey matches it to a
 * Mapper by featureId and the two namespace classes alone. Both sides must name the same namespace
 * types or both leave them at their defaults.
 */
package org.lannorio.service.core.adapter.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.namespace.UnspecifiedNamespace;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(interfaceType = IMapper.class)
public @interface MapperUsage {

	public Class<? extends Namespace> destinationNamespaceType() default UnspecifiedNamespace.class;

	public String featureId();

	public Class<? extends Namespace> sourceNamespaceType() default UnspecifiedNamespace.class;

}
