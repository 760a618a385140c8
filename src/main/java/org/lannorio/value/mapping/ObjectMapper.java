package org.lannorio.value.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker annotation that can be set on {@link IObjectMapper} implementations to identify the implementation and particularly the related object-types that the mapper is suited for.
 *
 * <p>
 * The class-path is not declared, since it is recommended that each DTO module is it's own module having it's definition and implementation of mappers at one place. Mappers for <i>myModule</i>
 * reference {@code myModule.myDto.MyDto} for example.
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ObjectMapper
{
	/**
	 * For cases where a mapper implementation is used for different source types this property can be set to define all types, e.g. two version of a DTO.
	 */
	public Class<?>[] sourceObjectTypes() default {};
}
