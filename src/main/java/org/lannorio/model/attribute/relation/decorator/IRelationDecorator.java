package org.lannorio.model.attribute.relation.decorator;

import org.lannorio.model.attribute.decorator.IAttributeDecorator;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;

/**
 * Interface for all relation decorators
 * 
 * @param <T>
 *            The type to whom this attribute belongs to.
 * @param <C>
 *            The type of the related components
 * @param <R>
 *            The type which is related to the components
 */
public interface IRelationDecorator<T, C, R> extends IAttributeDecorator<T, C>,
        IRelationDefinition<T, C, R> {
}
