package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Bounds 00:00:00 to 23:59:59 cover a whole day at second precision. A different pattern needs
 * matching bounds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface LocalTimeValidator {

    //Valid pattern

    String pattern() default "HH:mm:ss";

    //Beginning period. Use following format: HH:mm:ss --> 00:00:00
    String minValue() default "00:00:00";

    //Final Period. Use following format: HH:mm:ss --> 23:59:59
    String maxValue() default "23:59:59";
}
