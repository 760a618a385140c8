package org.lannorio.db.record;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Classes annotated with this one represent the root of a database record.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface Record
{
    /**
     * Required; there is no default. Runtime retention lets the value be read by reflection.
     */
    String database();
}
