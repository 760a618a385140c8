/*
 * Runtime annotation on a type; IModifier.createKey(ModifierUsage) builds "MO|featureId|encoded
 * version" from its two members.
 */
package org.lannorio.service.core.logic.modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(interfaceType = IModifier.class)
public @interface ModifierUsage {
	String featureId();

	/**
	 * Default 1 gives the same key as IModifier.createKey(String) with only the feature.
	 */
	int version() default 1;
}
