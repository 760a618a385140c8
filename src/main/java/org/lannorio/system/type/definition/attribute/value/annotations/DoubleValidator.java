package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * The lower default is -Double.MAX_VALUE, not Double.MIN_VALUE. MIN_VALUE is positive, so it would
 * shut out zero and every negative number. Separators default to comma grouping with a point
 * decimal.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DoubleValidator {

    //Double.MIN_VALUE is the smallest positive value
    //Double.MIN_NORMAL is smallest NORMAL value
    //Double.MAX_VALUE is MAX_VALUE
    //Minimum value -> real Minimum is -1.79769313486231570e+308
    double minValue() default -Double.MAX_VALUE;

    //Maximum value -> real Maximum is 1.79769313486231570e+308
    double maxValue() default Double.MAX_VALUE;

    //Units Multiplier
    UnitMultiplier unitMultiplier() default UnitMultiplier.none;

    //Units Symbol to use, remember it is the base unit.
    UnitSymbol unitSymbol() default UnitSymbol.none;

    //thousands separator
    char thousandsSeparator() default ',';

    //decimal mark
    char decimalSeparator() default '.';

}
