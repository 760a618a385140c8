package org.lannorio.service.core.infrastructure.inputstreamprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;
import org.lannorio.io.CommunicationTechnology;

/**
 * Annotation for an input stream transport provider.<br>
 * 
 * @note Annotation targets that feature with basic information.<br>
 */
@ComponentInfoAnnotation
@FunctionalComponentAnnotation(
// <Watch Out!> interface and capability definition...
interfaceType = IInputStreamProvider.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InputStreamProvider{

    // #region - Attributes

    String[] authors() default {};

    /**
     * The communication technology the input stream is attached to.<br>
     */
    CommunicationTechnology communicationTechnology();

    String company() default "";

    /**
     * -1 stands for no year given.
     */
    int copyrightYear() default -1;

    String description() default "";

    /**
     * Required, with no default; it becomes the middle part of the provider key and must not be
     * empty.
     */
    String featureId();

    String license() default "";

    String name() default "";

    String uri() default "";

    /**
     * The default of 1 matches createKey(String), so both build the same key.
     */
    int version() default 1;

    // #endregion - Attributes
}
