package org.lannorio.system.type.description;

import org.lannorio.i18n.I18N;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * The <code>EntityDescription</code> class is the description type for entities of the model.
 * These entities manage the model and represent it.
 */
@I18N(id = "2594163d-bd29-41ab-9e75-e317fc2d37e8")
public final class EntityDescription extends DerivableClassDescription
{
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * This class represents a validator for the {@link #comment} attribute of an {@link AbstractTypeElementDescription}.
	 */
	@AttributeValidator(attributeName = PROPERTY_COMMENT)
	public static final class CommentValidator implements IAttributeValidator<AbstractTypeElementDescription>
	{
		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 1L;
		
		
		/**
		 * Typed on AbstractTypeElementDescription, so it uses nothing specific to entities. Every
		 * entity needs a comment, abstract or not.
		 */
		@Override
		public Throwable check(final AbstractTypeElementDescription object,
        					   final IAttributeDefinition<AbstractTypeElementDescription, ?> attributeDefinition,
        					   final Object value)
		{
			Throwable result = null;
			
			if (!StringUtilities.hasContent((String)value))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return result;
		}
	}
	
	
	/**
	 * All three kind flags are false for entities.
	 */
	@Override
	public boolean isApiParameters()
	{
		return false;
	}
	
	@Override
	public boolean isDataTransferObject()
	{
		return false;
	}
	
	@Override
	public boolean isProperties()
	{
		return false;
	}
	
	
	/**
	 * Entities never represent another entity, so this is always null.
	 */
	@Override
	public ForeignReference<EntityDescription> getRepresentedEntity()
	{
		return null;
	}
}
