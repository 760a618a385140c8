/*
 * Interval value definition for calendar values, adding no members of its own.
 */
package org.lannorio.system.type.definition.attribute.value;

import java.io.Serializable;

public interface ICalendarValueDefinition<T, V extends Serializable>
        extends IIntervalValueDefinition<T, V> {

}
