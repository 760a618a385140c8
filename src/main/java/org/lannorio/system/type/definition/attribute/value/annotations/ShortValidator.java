package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * Defaults -32768 and 32767 equal Short.MIN_VALUE and Short.MAX_VALUE. In-range int constants are
 * accepted for short members.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ShortValidator {

    //Minimum values
    short minValue() default -32768;

    //Maximum values
    short maxValue() default 32767;

    //Step per spin
    short stepSize() default 1;

    //Units Multiplier
    UnitMultiplier unitMultiplier() default UnitMultiplier.none;

    //Units Symbol to use, remember it is the base unit.
    UnitSymbol unitSymbol() default UnitSymbol.none;
}
