package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * Read by reflection at run time and allowed only on fields. Defaults span the whole byte range,
 * so an unset bound restricts nothing.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ByteValidator {

    //Minimum values
    byte minValue() default -128;

    //Maximum values
    byte maxValue() default 127;

    //Step per spin
    byte stepSize() default 1;

    //Units Multiplier
    UnitMultiplier unitMultiplier() default UnitMultiplier.none;

    //Units Symbol to use, remember it is the base unit.
    UnitSymbol unitSymbol() default UnitSymbol.none;
}
