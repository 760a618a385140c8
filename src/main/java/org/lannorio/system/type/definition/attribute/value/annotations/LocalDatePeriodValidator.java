package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * permittedPeriod holds both bounds joined by the divider character, a right arrow. Changing
 * divider means changing the separator inside permittedPeriod too.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface LocalDatePeriodValidator {

    //To divide the periods
    char divider() default '\u2192'; //0x2192;

    //Valid pattern
    String pattern() default "yyyy-MM-dd";

    //Beginning period. Use following format: yyyy-MM-dd --> 0001-01-01
    //Final Period. Use following format: yyyy-MM-dd --> 9999-12-31
    String permittedPeriod() default "0001-01-01\u21929999-12-31"; //0x2192 is \u2192

}
