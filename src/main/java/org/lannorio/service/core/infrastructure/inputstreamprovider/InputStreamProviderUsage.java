package org.lannorio.service.core.infrastructure.inputstreamprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

/**
 * Annotation for issuer (<i>input stream provider</i> consumer) in order to define the usage.<br>
 * 
 * @note Annotation targets that feature with basic information.<br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(
// <Watch Out!> interface definition...
interfaceType = IInputStreamProvider.class)
public @interface InputStreamProviderUsage{

    // #region - Attributes

    /**
     * The functional component feature identifier.
     */
    String featureId();

    /**
     * The functional component version.<br>
     */
    int version() default 1;

    // #endregion - Attributes
}
