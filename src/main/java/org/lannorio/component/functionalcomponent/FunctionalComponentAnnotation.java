package org.lannorio.component.functionalcomponent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker for annotations types that mark to configure a functional component.
 *
 * @see IFunctionalComponentFactory
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE })
public @interface FunctionalComponentAnnotation {
    // ===== methods =====
    /**
     * Returns the functional component interface type that uses this annotation.
     * 
     * @return the functional component interface type
     */
    public abstract Class<?> interfaceType();
}
