package org.lannorio.service.core.logic.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

/**
 * Is an annotation to denote a {@link org.lannorio.component.IComponent}, that
 * uses a {@link ITask}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@UsageAnnotation(interfaceType = ITask.class)
public @interface TaskUsage {
  /**
   * Gets the feature-id of the component.
   *
   * @return the feature identifier.
   */
  String featureId();

  /**
   * Gets version of the usage.
   *
   * @return the version.
   */
  int version() default 1;
}
