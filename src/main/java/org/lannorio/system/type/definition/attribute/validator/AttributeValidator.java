/*
 * Runtime-visible annotation for types that carries the name of the attribute it applies to.
 */
package org.lannorio.system.type.definition.attribute.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AttributeValidator {

    String attributeName();

}
