/*
 * Number value definition that also acts as an IDecimalConverter, declaring nothing else.
 */
package org.lannorio.system.type.definition.attribute.value;

import org.lannorio.value.converter.IDecimalConverter;

public interface IDecimalValueDefinition<T, V extends Number>
        extends IDecimalConverter, INumberValueDefinition<T, V> {

}
