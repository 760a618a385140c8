/*
 * Runtime annotation on a field or method that overrides the column name and table name of that
 * attribute.
 */
package org.lannorio.db.column;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Column {
	String columnName() default "";

	String tableName() default "";
}
