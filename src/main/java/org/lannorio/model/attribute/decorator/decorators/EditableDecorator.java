package org.lannorio.model.attribute.decorator.decorators;

import org.lannorio.model.attribute.decorator.AbstractAttributeDecorator;
import org.lannorio.model.attribute.decorator.IAttributeDecorator;
import org.lannorio.system.kind.Kind;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;

/**
 * Decorator for declaring the associated attribute definition as editable, i.e. a user is allowed/enabled to modify the
 * field.
 * 
 * @param <T>
 *            The type to whom this attribute belongs to.
 * @param <A>
 *            The type of the inserted attribute
 */
public final class EditableDecorator<T, A> extends AbstractAttributeDecorator<T, A> implements IAttributeDecorator<T, A> {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * decorator identifier
     */
    public static final Kind DECORATOR_KIND = new Kind("editable");
    
    /**
     * Flags whether this attribute is editable, i.e. a user is allowed/enabled to modify the field.
     */
    private boolean editable;
    

    /**
     * Constructor
     * 
     * @param attributeDefinition
     *            the attribute to decorate as editable
     * @param editable
     *            flags whether this attribute is editable, i.e. a user is allowed/enabled to modify the field
     */
    public EditableDecorator(IAttributeDefinition<T, A> attributeDefinition, boolean editable) {
        // The decorated definition goes to the base class; this class only adds the flag.
        super(attributeDefinition);
        
        this.editable = editable;
    }


    /**
     * Returns the flag given at construction; the decorated definition is not consulted here.
     */
    @Override
    public boolean isEditable() {
        return this.editable;
    }

    /**
     * All instances return the same shared Kind object.
     */
    @Override
    public Kind getDecoratorKind() {
        return DECORATOR_KIND;
    }
}
