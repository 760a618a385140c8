package org.lannorio.model.attribute.value.decorator;

import java.io.Serializable;

import org.lannorio.model.attribute.decorator.IAttributeDecorator;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * Interface for all value decorators
 * 
 * @param <T>
 *            The type to whom this value belongs to.
 * @param <V>
 *            The type of the inserted value
 */
public interface IValueDecorator<T, V extends Serializable> extends IAttributeDecorator<T, V>,
        IValueDefinition<T, V> {
}
