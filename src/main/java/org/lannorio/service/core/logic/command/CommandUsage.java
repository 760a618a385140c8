/*
 * Runtime annotation on a type whose featureId and version ICommand.createKey(CommandUsage) joins
 * into a key "CM|featureId|encoded version".
 */
package org.lannorio.service.core.logic.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(interfaceType = ICommand.class)
public @interface CommandUsage {
	/**
	 * Needs content, or key creation throws IllegalArgumentException.
	 */
	String featureId();

	int version() default 1;
}
