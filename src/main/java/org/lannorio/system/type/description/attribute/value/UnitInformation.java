package org.lannorio.system.type.description.attribute.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that defines whether to use a unit for a value and if so which of
 * it.
 * 
 */
@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface UnitInformation
{

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Method for automatic access to the information of the type of unit
    * multiplier.
    *
    * @return : Factor for units to be applied as scale.
    */
   UnitMultiplier unitMultiplier() default UnitMultiplier.none;

   /**
    * Method for automatic access to the default unit symbol.
    *
    * @return : Ascii compatible units expression constant.
    */
   UnitSymbol unitSymbol() default UnitSymbol.none;

}
