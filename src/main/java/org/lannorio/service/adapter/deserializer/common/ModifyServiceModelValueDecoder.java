/*
 * Decodes attribute text for model objects. The newValue and oldValue of an
 * UpdateValueModelModification are decoded through the value definition of the attribute that
 * modification targets, so they take that attribute's type rather than the modification's own
 * property type. Every other object or attribute goes to the inherited ModelObjectValueDecoder
 * decoding.
 */
package org.lannorio.service.adapter.deserializer.common;

import java.io.Serializable;

import org.lannorio.app.context.IContext;
import org.lannorio.io.converter.ModelObjectValueDecoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * Custom {@link ModelObjectValueDecoder} implementation to decode {@link UpdateValueModelModification#getOldValue()}
 * and {@link UpdateValueModelModification#getNewValue()} to their correct data types.
 */
public final class ModifyServiceModelValueDecoder
	extends ModelObjectValueDecoder
{
	/* constructors */

	/**
	 * Constructor.
	 *
	 * @param context Application context based on which this {@link IValueDecoder} will be operating.
	 *
	 * @throws IllegalArgumentException If <code>context</code> is invalid.
	 */
	public ModifyServiceModelValueDecoder(
		final IContext context )
		throws IllegalArgumentException
	{
		super( context );
	}

	/* non-static methods */

    private void decodeAndSetNewOrOldValue(
        final UpdateValueModelModification object,
        final String attributeName,
        final String text )
        throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException
    {
        // get the actual data type of the old/new value
        TypeDefinition<?> typeDefinition = context.getTypeContext().getTypeDefinition( object.getEntityKey().getType() );
        // The lookup uses the modified attribute's name on the entity's type. This needs the
        // entity key and attribute name to be set on the modification before newValue or oldValue
        // is decoded.
        final IValueDefinition<?, Serializable> valueDefinition =
            (IValueDefinition<?, Serializable>)typeDefinition.getValueDefinition( object.getAttributeName() );
        // A decoding failure throws InvalidFormatException before anything is set on the object.
        final Serializable value = valueDefinition.decode( text );

        // now we can properly set the value of the attribute
        typeDefinition = context.getTypeContext().getTypeDefinition( object.getClass() );
        // The second lookup is on the modification's own class, for the property named
        // attributeName (newValue or oldValue).
        final IValueDefinition<UpdateValueModelModification, Serializable> ownValueDefinition =
            (IValueDefinition<UpdateValueModelModification, Serializable>)typeDefinition.getValueDefinition(
                attributeName );

        ownValueDefinition.setValue( object, value );
    }

    @Override
    public <O> void decodeAndSetValue(
        final O object,
        final String attributeName,
        final String text )
        throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException
    {
    	// This is an exact class comparison, so subclasses fall through to the inherited decoding
    	// below. A null object throws NullPointerException here.
    	if( UpdateValueModelModification.class.equals( object.getClass() ))
        {
            switch( attributeName )
            {
                case "newValue":
                // Both names share one path, and attributeName alone decides which property
                // receives the value.
                case "oldValue":
                    decodeAndSetNewOrOldValue( (UpdateValueModelModification)object, attributeName, text );
                    return;
                // Any other property of the modification is decoded by the inherited logic.
                default:
                    super.decodeAndSetValue(
                        object,
                        attributeName,
                        text );
                    return;
            }
        }
        super.decodeAndSetValue(
            object,
            attributeName,
            text );
    }
}
