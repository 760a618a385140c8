package org.lannorio.value.key.keybuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation which can be set on {@link Key}-like classes to identify a custom builder with functionality to create instances of that class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface KeyBuilder
{
	/**
	 * Denotes the builder type.
	 */
	public Class<? extends IKeyBuilder> type();
}
