package org.lannorio.service.core.infrastructure.outputstreamprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;
import org.lannorio.io.CommunicationTechnology;

/**
 * Annotation for an output stream transport provider.<br>
 * 
 * @note Annotation targets that feature with basic information.<br>
 */
@ComponentInfoAnnotation
@FunctionalComponentAnnotation(
// <Watch Out!> interface and capability definition...
interfaceType = IOutputStreamProvider.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OutputStreamProvider{

    // #region - Attributes

    String[] authors() default {};

    /**
     * The communication technology the output stream is attached to.<br>
     * 
     * @return the communication technology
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
     * The default of 1 matches createKey(String) and OutputStreamProviderUsage, so all three build
     * the same key.
     */
    int version() default 1;

    // #endregion - Attributes
}
