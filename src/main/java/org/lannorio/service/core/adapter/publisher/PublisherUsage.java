package org.lannorio.service.core.adapter.publisher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

/**
 * The <i>PublisherUsage</i> annotation is used to mark dependencies
 * of a component to an external <i>IPublisher</i> implementation. 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@UsageAnnotation(interfaceType = IPublisher.class)
public @interface PublisherUsage {
    /**
     * Specifies the Id of the publisher feature the component is using.
     */
    String featureId();

    /**
     * Specifies the version of the publisher feature the component is using.
     */
    int version() default 1;
}
