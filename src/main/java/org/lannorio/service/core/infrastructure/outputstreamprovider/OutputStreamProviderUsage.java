package org.lannorio.service.core.infrastructure.outputstreamprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

/**
 * Annotation for issuer (<i>output stream provider</i> consumer) in order to define the usage.<br>
 * 
 * @note Annotation targets that feature with basic information.<br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(
// <Watch Out!> interface definition...
interfaceType = IOutputStreamProvider.class)
public @interface OutputStreamProviderUsage{

    // #region - Attributes

    /** The feature id. */
    String featureId();

    /** The version. */
    int version() default 1;

    // #endregion - Attributes
}
