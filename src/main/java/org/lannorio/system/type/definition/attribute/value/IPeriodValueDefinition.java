/*
 * Value definition for periods over comparable points, exposing a permitted period of the same
 * type as its values.
 */
package org.lannorio.system.type.definition.attribute.value;

import org.lannorio.date.period.IPeriod;

public interface IPeriodValueDefinition<T, D extends Comparable<?>, V extends IPeriod<D>>
        extends IValueDefinition<T, V> {

    static String PROPERTY_PERMITTED_PERIOD = "permittedPeriod";

    V getPermittedPeriod();

}
