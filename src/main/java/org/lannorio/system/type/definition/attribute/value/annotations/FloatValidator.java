package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * The lower default is -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive float and
 * would exclude zero and negatives. Keep the two separators different. If both were ',' then
 * 123,200 could be read as a grouped whole number or as a decimal.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FloatValidator {

    //Float.MIN_VALUE is the smallest positive value
    //Float.MIN_NORMAL is smallest NORMAL value
    //Float.MAX_VALUE is MAX_VALUE
    //Minimum value
    float minValue() default -Float.MAX_VALUE;

    //Maximum value
    float maxValue() default Float.MAX_VALUE;

    //Units Multiplier
    UnitMultiplier unitMultiplier() default UnitMultiplier.none;

    //Units Symbol to use, remember it is the base unit.
    UnitSymbol unitSymbol() default UnitSymbol.none;

    //thousands separator -> is used as a 'Grouping Separator' is a symbol of 'Thousand Separator' or 'Digit Separator' is used to ease the reading of numbers and is used only to the left of the decimal separator.
    //For example: 123200 == 123,200  // DE: 78979212032,6123162 == 78.979.212.032,6123162
    char thousandsSeparator() default ',';

    //decimal separator
    char decimalSeparator() default '.';

}
