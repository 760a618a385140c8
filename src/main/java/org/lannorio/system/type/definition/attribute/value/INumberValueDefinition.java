/*
 * Numeric value definition that inherits the min and max bounds of the interval interface and adds
 * a unit symbol and multiplier. Both units default to their none constants.
 */
package org.lannorio.system.type.definition.attribute.value;

import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

public interface INumberValueDefinition<T, V extends Number>
        extends IIntervalValueDefinition<T, V> {

    UnitMultiplier DEFAULT_UNIT_MULTIPLIER = UnitMultiplier.none;

    UnitSymbol DEFAULT_UNIT_SYMBOL = UnitSymbol.none;

    UnitMultiplier getUnitMultiplier();

    UnitSymbol getUnitSymbol();

}
