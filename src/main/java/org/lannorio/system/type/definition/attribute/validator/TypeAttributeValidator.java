/*
 * Runtime annotation, placed only on annotation types, that pairs an attribute name with the
 * validator type for it; TypeAttributesValidators holds an array of them.
 */
package org.lannorio.system.type.definition.attribute.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAttributeValidator
{
	public String attributeName();

	public Class<? extends IAttributeValidator<?>> validatorType();
}
