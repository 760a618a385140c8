/*
 * Runtime annotation on a type whose featureId and version IView.createKey(ViewUsage) joins into
 * "VI|featureId|encoded version".
 */
package org.lannorio.service.core.logic.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(interfaceType = IView.class)
public @interface ViewUsage {
	String featureId();

	/**
	 * Default 1 matches IView.createKey(String) with only the feature.
	 */
	int version() default 1;
}
