package org.lannorio.service.core.logic.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;

/**
 * Is an annotation to denote a {@link org.lannorio.component.IComponent}, that
 * implements a {@link ITask task}.
 */
@ComponentInfoAnnotation
@FunctionalComponentAnnotation(
  interfaceType = ITask.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Task {
  /**
   * Gets the feature-id of the component.
   *
   * @return the feature-id.
   */
  String featureId();

  /**
   * Gets the name of the component.
   *
   * @return the name.
   */
  String name() default "";

  /**
   * Gets the description of the component.
   *
   * @return the description.
   */
  String description() default "";

  /**
   * Gets the license of the component.
   *
   * @return the license.
   */
  String license() default "";

  /**
   * Gets the authors of the component.
   *
   * @return the authors.
   */
  String[] authors() default {};

  /**
   * Gets the company of the component.
   *
   * @return the company.
   */
  String company() default "";

  /**
   * Gets the uri of the component.
   *
   * @return the uri.
   */
  String uri() default "";

  /**
   * Gets the copyright year of the component.
   *
   * @return the copyright-year.
   */
  int copyrightYear() default -1;

  /**
   * Gets the version number of the component.
   *
   * @return the version-number.
   */
  int version() default 1;
}
