package org.lannorio.system.type.description;

import org.lannorio.i18n.I18N;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * The <code>DataTransferObjectDescription</code> class is the description type for data transfer objects, i.e. classes used as
 * parameters or result values in APIs. These classes may contain properties or entities and several structures of them, but they
 * are not directly attached to the entity model as for reading data of model entities by Get-Operations or for modifications of
 * model entities by corresponding operations. So they don't have an operationID to correlate the type to an Operation in the
 * corresponding API.
 */
@I18N(id = "58d0068f-e6d6-45aa-a186-8c9f101d79d3")
public final class DataTransferObjectDescription extends DerivableClassDescription
{
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
	

	/**
	 * This class represents a validator for the {@link #comment} attribute of a {@link DataTransferObjectDescription}.
	 */
	@AttributeValidator(attributeName = PROPERTY_COMMENT)
	public static final class CommentValidator implements IAttributeValidator<DataTransferObjectDescription>
	{	
		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 1L;
	
		
		/**
		 * Every data transfer object needs a comment, whether abstract or not. For parameters
		 * types, only abstract ones do.
		 */
		@Override
		public Throwable check(final DataTransferObjectDescription object,
				               final IAttributeDefinition<DataTransferObjectDescription, ?> attributeDefinition,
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
	 * For this type only isDataTransferObject is true; the other two kind flags are false.
	 */
	@Override
	public boolean isApiParameters()
	{
		return false;
	}
	
	@Override
	public boolean isDataTransferObject()
	{
		return true;
	}
	
	@Override
	public boolean isProperties()
	{
		return false;
	}
	

	/**
	 * Data transfer objects never represent an entity, so this is always null.
	 */
	@Override
	public ForeignReference<EntityDescription> getRepresentedEntity()
	{
		return null;
	}
}
