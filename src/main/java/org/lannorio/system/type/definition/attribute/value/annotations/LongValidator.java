package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * Defaults equal Long.MIN_VALUE and Long.MAX_VALUE. The L suffix is required because these
 * literals exceed int range and would not compile without it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface LongValidator {

    //Minimum values
    long minValue() default -9223372036854775808L;

    //Maximum values
    long maxValue() default  9223372036854775807L;

    //Step per spin
    long stepSize() default 1L;

    //Units Multiplier
    UnitMultiplier unitMultiplier() default UnitMultiplier.none;

    //Units Symbol to use, remember it is the base unit.
    UnitSymbol unitSymbol() default UnitSymbol.none;
}
