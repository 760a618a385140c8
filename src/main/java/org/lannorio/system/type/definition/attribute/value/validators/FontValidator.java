package org.lannorio.system.type.definition.attribute.value.validators;

import java.awt.Font;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.FontValueDefinition;
import org.lannorio.value.validation.InvalidValueException;

/**
 * FontValidator is the validator for a Font value.
 * It checks if the value is in the alternatives.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class FontValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is accepted by the Font
	 *
	 * @param attributeDefinition The AttributeDefinition of the attribute validated
	 * @param object              an instance of the type to check the value
	 * @param value               the value to validate
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// Unlike the range validators here, this one rejects null itself, but only when the
		// definition is not nullable.
		if (!( (FontValueDefinition<T>) attributeDefinition ).isNullable() && value == null)
			result = new InvalidValueException(attributeDefinition.getName());

		else if (value != null && ( (FontValueDefinition<T>) attributeDefinition ).areAlternativesBinding()) {
			// The alternatives are fetched with the bean instance on every check, so they may
			// depend on that object.
			Set<Font> alternatives = ( (FontValueDefinition<T>) attributeDefinition ).getAlternatives(object);

			// When the alternative set has no content, any non-null font is accepted.
			if (CollectionUtilities.hasContent(alternatives)) {
				// Family-only matching starts from failure and clears it at the first alternative
				// whose family name matches, ignoring case. Style and size are not compared.
				if ( ( (FontValueDefinition<T>) attributeDefinition ).isOnlyFamilyNameBinding()) {
					result = new InvalidValueException(attributeDefinition.getName());

					for (Font alternative : alternatives)
						if (alternative.getFamily().equalsIgnoreCase( ( (Font) value ).getFamily())) {
							result = null;
							break;
						}

				} else {
					// Otherwise the whole Font must equal one of the alternatives.
					if (!CollectionUtilities.containsEqualValue(alternatives, (Font) value))
						result = new InvalidValueException(attributeDefinition.getName());
				}
			}
		}

		return result;
	}
}
