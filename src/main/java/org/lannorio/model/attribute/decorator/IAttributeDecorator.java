package org.lannorio.model.attribute.decorator;

import org.lannorio.system.kind.Kind;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;

/**
 * Interface for attribute decorators
 * 
 * @param <T>
 *            The type to whom this attribute belongs to.
 * @param <A>
 *            The type of the inserted attribute
 */
public interface IAttributeDecorator<T, A> extends IAttributeDefinition<T, A> {

    /**
     * property name for accessing the decorator {@link Kind}
     */
    public static final String PROPERTY_DECORATOR_KIND = "decoratorKind";
    
    /**
     * returns the kind representing this attribute decorator
     * @return the kind representing this attribute decorator
     */
    public Kind getDecoratorKind();
    
}
