/*
 * Field annotation that declares a lowest and highest char value, by default the whole char range
 * from 0 to 65535.
 */
package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the annotation readable by reflection on fields while the program runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CharacterValidator {

    //Minimum values
    char minValue() default 0;

    //Maximum values
    char maxValue() default 65535;

}
