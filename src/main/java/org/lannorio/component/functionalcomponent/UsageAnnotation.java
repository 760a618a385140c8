package org.lannorio.component.functionalcomponent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker for annotation types that mark the usage of a functional component
 * by another object (e.g. an importer using a mapper).
 * <p>
 * The key of the used functional component is created by the static
 * <code>createKey</code> method of the {@link #interfaceType()}, with the usage
 * annotation as argument.
 * </p>
 *
 * @see IFunctionalComponentFactory#create(Object, Class)
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE })
public @interface UsageAnnotation {
    // ===== methods =====
    /**
     * Returns the functional component interface type that uses this annotation.
     * 
     * @return the functional component interface type
     */
    public abstract Class<?> interfaceType();
}
