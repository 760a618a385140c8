/*
 * Runtime annotation on a field holding reference settings: whether alternatives are bound, which
 * IAlternativesProvider class supplies them, and whether null is allowed.
 */
package org.lannorio.system.type.definition.attribute.relation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.system.type.definition.attribute.value.IAlternativesProvider;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ReferenceValidator {

    boolean alternativesBinding() default true;
    /**
     * Defaults to the interface type itself rather than to a concrete provider class.
     */
    Class<? extends IAlternativesProvider> alternativesProvider() default IAlternativesProvider.class;
    boolean nullable() default true;

}
