package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Permitted time periods only from 00:00 to 23:59 hours, periods with milliseconds are not permitted.</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TimeValidator {

    //Valid pattern
    String pattern() default "HH:mm:ss";

    //Beginning period. Use following format: HH:mm:ss --> 00:00:00
    String minValue() default "00:00:00";

    //Final Period. Use following format: HH:mm:ss --> 23:59:59
    String maxValue() default "23:59:59";
}
