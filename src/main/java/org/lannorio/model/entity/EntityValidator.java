package org.lannorio.model.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adds support of a external entity validator for custom validations.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface EntityValidator {
	
	/**
	 * Returns the type of the entity validator.
	 * @return the type of the entity validator.
	 */
	public abstract Class<? extends IEntityValidator> validatorType();
}
