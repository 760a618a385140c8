package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Default bounds follow the default pattern. A field that changes pattern must restate minValue
 * and maxValue in that form.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TimestampValidator {

    //Valid pattern
    String pattern() default "yyyy-MM-dd HH:mm:ss";

    //Beginning period.
    // Use following format: yyyy-MM-dd HH:mm:ss --> 0001-01-01 00:00:00
    String minValue() default "0001-01-01 00:00:00";

    //Final Period.
    // Use following format: yyyy-MM-dd HH:mm:ss --> 9999-12-31 23:59:59
    String maxValue() default "9999-12-31 23:59:59";

}
