package org.lannorio.service.core.adapter.receiver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;

/**
 * The <i>Receiver</i> annotation describes a <i>IReceiver</i>
 * implementation with all its properties.
 */
@ComponentInfoAnnotation
@FunctionalComponentAnnotation(interfaceType = IReceiver.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Receiver {
    /**
     * A description of the contributing authors of the component.
     */
    String[] authors() default {};

    /**
     * The component's company.
     */
    String company() default "";

    /**
     * The copyright start year; <i>-1</i> if not set.
     */
    int copyrightYear() default -1;

    /**
     * The component description. The description can contain newline characters
     * ('\n')
     */
    String description() default "";

    /**
     * The component's feature identifier.
     */
    String featureId();

    /**
     * The license of the component.
     */
    String license() default "";

    /**
     * The name of the component.
     */
    String name() default "";

    /**
     * The URI of the component.
     */
    String uri() default "";

    /**
     * The component's version.
     */
    int version() default 1;
}
