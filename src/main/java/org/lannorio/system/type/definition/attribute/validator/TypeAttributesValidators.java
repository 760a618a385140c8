/*
 * Runtime annotation on a type that groups several attribute and validator pairings for it.
 */
package org.lannorio.system.type.definition.attribute.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAttributesValidators
{
	public TypeAttributeValidator[] attributeValidators();
}
