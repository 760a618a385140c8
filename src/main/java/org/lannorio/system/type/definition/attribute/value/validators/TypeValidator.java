package org.lannorio.system.type.definition.attribute.value.validators;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * <p>
 * <code>TypeValidator</code> is an {@link IAttributeValidator attribute validator} that
 * checks, whether the type of a value matches its declaration in an attribute.
 * </p>
 */
public final class TypeValidator<T> implements IAttributeValidator<T>
{
	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Returns the failure rather than throwing it; null means the value passed. Only the type is
	 * checked here, and the definition alone decides what counts as valid.
	 */
	@Override
	public Throwable check(final T object,
		                   final IAttributeDefinition<T, ?> attributeDefinition,
                           final Object value)
	{
		Throwable result = null;
		
		// A type mismatch yields an InvalidValueException carrying the attribute name, with no
		// further detail.
		if (!attributeDefinition.isTypeValid(value))
		{
			result = new InvalidValueException
						(attributeDefinition.getName());
		}
		
		return result;
	}
}
