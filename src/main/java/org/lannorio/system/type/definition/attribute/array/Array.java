/*
 * Marks a field as an array attribute and is kept at runtime so its settings can be read by
 * reflection. Most defaults point at IArrayDefinition constants, so the annotation and the
 * definition agree.
 */
package org.lannorio.system.type.definition.attribute.array;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An array can be used as an aggregation of entities.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Array {
	String alternateName() default "";

	String defaultArray() default "";

	String [] defaultItemAlternatives() default {};
	
	boolean editable() default false;
	
	boolean itemAlternativesBinding() default IArrayDefinition.DEFAULT_ITEM_ALTERNATIVES_BINDING;
	
	String itemsDivider() default IArrayDefinition.DEFAULT_ITEMS_DIVIDER;
	
	boolean itemsNullable() default IArrayDefinition.DEFAULT_ITEMS_NULLABLE;
	
	int lowerBound() default IArrayDefinition.DEFAULT_LOWER_BOUND;
	
	boolean nullable() default IArrayDefinition.DEFAULT_NULLABLE;
	
	boolean unique() default true;
	
	/**
	 * Defaults to -1, which equals IArrayDefinition.UNBOUNDED, so no upper limit applies unless
	 * one is set.
	 */
	int upperBound() default IArrayDefinition.DEFAULT_UPPER_BOUND;
}
