package org.lannorio.service.core.adapter.remotecaller;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

/**
 * The <i>RemoteCallerUsage</i> annotation is used to mark dependencies
 * of a component to an external <i>IRemoteCaller</i> implementation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@UsageAnnotation(interfaceType = IRemoteCaller.class)
public @interface RemoteCallerUsage {
    /**
     * Specifies the Id of the remotely called feature the component is using.
     */
    String featureId();

    /**
     * Specifies the version of the remoteCaller feature the component is using.
     */
    int version() default 1;
}
