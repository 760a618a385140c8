package org.lannorio.model.attribute.value.decorator;

import java.io.Serializable;

import org.lannorio.system.kind.Kind;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * Decorator to declare the associated value definition as identifying, i.e. a primary key.
 * 
 * @param <T>
 *            The type to whom this attribute belongs to.
 * @param <V>
 *            The type of the inserted value
 */
public final class IdentifyingDecorator<T, V extends Serializable> extends AbstractValueDecorator<T, V> implements IValueDecorator<T, V> {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * decorator identifier
     */
    public static final Kind DECORATOR_KIND = new Kind("identifying");
    
    /**
     * flags whether the associated value definition defines a primary key
     */
    private boolean identifying;
    

    /**
     * Constructor
     * 
     * @param valueDefinition
     *            the value definition being decorated as primary key field
     * @param identifying
     *            flag whether this value is an identifying value, i.e. a primary key
     * @throws IllegalArgumentException
     *             if <code>valueDefinition</code> is rejected
     */
    public IdentifyingDecorator(IValueDefinition<T, V> valueDefinition, boolean identifying)
            throws IllegalArgumentException {
        // If the base constructor throws IllegalArgumentException, it propagates and the flag is
        // never set.
        super(valueDefinition);

        this.identifying = identifying;
    }

    /**
     * Returns the flag given at construction; the decorated definition is not consulted here.
     */
    @Override
    public boolean isIdentifying() {
        return identifying;
    }

    /**
     * All instances return the same shared Kind object.
     */
    @Override
    public Kind getDecoratorKind() {
        return DECORATOR_KIND;
    }
}
