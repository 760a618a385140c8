/*
 * Runtime annotation on a field that sets a collection relation's lower and upper bound, which
 * initInstance reads and then checks with checkBounds.
 */
package org.lannorio.system.type.definition.attribute.relation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CollectionValidator {

    int lowerBound() default 0;
    int upperBound() default -1;

}
