package org.lannorio.service.core.adapter.receiver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

/**
 * The <i>ReceiverUsage</i> annotation is used to mark dependencies
 * of a component to an external <i>IReceiver</i> implementation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@UsageAnnotation(interfaceType = IReceiver.class)
public @interface ReceiverUsage {
    /**
     * Specifies the Id of the receiver feature the component is using.
     */
    String featureId();

    /**
     * Specifies the version of the receiver feature the component is using.
     */
    int version() default 1;
}
