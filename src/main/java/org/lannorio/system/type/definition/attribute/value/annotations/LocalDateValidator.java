package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Default bounds are written in the default pattern. Changing pattern means restating minValue and
 * maxValue in the same form.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface LocalDateValidator {

    //Valid pattern
    String pattern() default "yyyy-MM-dd";

    //Beginning period. Use following format: yyyy-MM-dd --> 0001-01-01
    String minValue() default "0001-01-01";

    //Final Period. Use following format: yyyy-MM-dd --> 9999-12-31
    String maxValue() default "9999-12-31";

}
