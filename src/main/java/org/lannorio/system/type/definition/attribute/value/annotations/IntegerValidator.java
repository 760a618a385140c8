package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * Defaults -2147483648 and 2147483647 equal Integer.MIN_VALUE and Integer.MAX_VALUE, so unset
 * bounds accept every int. stepSize defaults to 1.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface IntegerValidator {

    //Minimum values
    int minValue() default -2147483648;

    //Maximum values
    int maxValue() default 2147483647;

    //Step per spin
    int stepSize() default 1;

    //Units Multiplier
    UnitMultiplier unitMultiplier() default UnitMultiplier.none;

    //Units Symbol to use, remember it is the base unit.
    UnitSymbol unitSymbol() default UnitSymbol.none;

}
