/*
 * Runtime annotation on a type that ILogicTask.createKey(LogicTaskUsage) turns into a key
 * "TA|featureId|encoded version".
 */
package org.lannorio.service.core.logic.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(interfaceType = ILogicTask.class)
public @interface LogicTaskUsage {
	/**
	 * Needs content, or key creation throws IllegalArgumentException.
	 */
	String featureId();

	int version() default 1;
}
