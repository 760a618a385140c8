package org.lannorio.service.core.adapter.responder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

/**
 * The <i>ResponderUsage</i> annotation is used to mark dependencies
 * of a component to an external <i>IResponder</i> implementation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@UsageAnnotation(interfaceType = IResponder.class)
public @interface ResponderUsage {
    /**
     * Specifies the Id of the responder feature the component is using.
     */
    String featureId();

    /**
     * Specifies the version of the responder feature the component is using.
     */
    int version() default 1;
}
