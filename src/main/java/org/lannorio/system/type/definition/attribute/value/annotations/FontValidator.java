package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime field annotation. By default a value need not match a system font family name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FontValidator {

    /**
     * Reject all data that is not equal to a pre-pulled Font Family Name on the system.<br>
     */
    boolean onlyFamilyNameBinding() default false;
}
