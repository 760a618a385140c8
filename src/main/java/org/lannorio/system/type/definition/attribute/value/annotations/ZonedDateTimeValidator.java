package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Pattern letter z is a time-zone name, and both bounds end with UTC to match it. Pattern and
 * bounds must change together.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ZonedDateTimeValidator {

    //Valid pattern
    String pattern() default "yyyy-MM-dd'T'HH:mm:ss.SSSz";

    //Beginning period. Use following format: yyyy-MM-dd'T'HH:mm:ss.SSSz --> 0001-01-01T00:00:00.000UTC
    String minValue() default "0001-01-01T00:00:00.000UTC";

    //Final Period. Use following format: yyyy-MM-dd'T'HH:mm:ss.SSSz --> 9999-12-31T23:59:59.999UTC
    String maxValue() default "9999-12-31T23:59:59.999UTC";
}
