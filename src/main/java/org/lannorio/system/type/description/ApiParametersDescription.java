package org.lannorio.system.type.description;

import org.lannorio.i18n.I18N;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * The <code>ApiParametersDescription</code> class is the description type for parameter types that is used as
 * the parameters of API Operations, e.g. a parameter class of a "start"-operation in case of a command API.
 */
@I18N(id = "034d8048-5eaf-4c6c-823f-0e274d912d81")
public final class ApiParametersDescription extends DerivableClassDescription
{
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Name of the operationID property.
	 */
	public static final String PROPERTY_OPERATION_ID = "operationId";
	
	
	/**
	 * Optional OperationID for correlation with API.
	 */
	@StringValidator(maxLength = 255, regex = "^([A-Za-z_$][0-9A-Za-z_$]{0,254})$")
	@Value(editable = true)
	private String operationId;
	
	
	/**
	 * This class represents a validator for the {@link #operationId} attribute of an {@link ApiParametersDescription}.
	 */
	@AttributeValidator(attributeName = PROPERTY_OPERATION_ID)
	public static final class OperationIdValidator implements IAttributeValidator<ApiParametersDescription>
	{	
		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 1L;
	
		
		/**
		 * An abstract parameters type must have no operationId, and a concrete one must have one.
		 * The rule reads the abstractType flag from the object, so the flag must be set before
		 * validation.
		 */
		@Override
		public Throwable check(final ApiParametersDescription object,
				               final IAttributeDefinition<ApiParametersDescription, ?> attributeDefinition,
				               final Object value)
		{
			Throwable result = null;
			
			if (object.abstractType)
			{
				if (StringUtilities.hasContent((String) value))
				{
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}
			else
			{
				if (!StringUtilities.hasContent((String) value))
				{
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}
			return result;
		}
	}
	
	/**
	 * This class represents a validator for the {@link #comment} attribute of an {@link ApiParametersDescription}.
	 */
	@AttributeValidator(attributeName = PROPERTY_COMMENT)
	public static final class CommentValidator implements IAttributeValidator<ApiParametersDescription>
	{	
		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 1L;
	
		
		/**
		 * Only abstract parameters types must carry a comment. For concrete ones, this validator
		 * accepts any comment, including none.
		 */
		@Override
		public Throwable check(final ApiParametersDescription object,
				               final IAttributeDefinition<ApiParametersDescription, ?> attributeDefinition,
				               final Object value)
		{
			Throwable result = null;
			
			if (object.abstractType && !StringUtilities.hasContent((String) value))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return result;
		}
	}

	/**
	 * Only operationId is added here. The flags, attributes and texts are copied by the superclass
	 * chain.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
				
		((ApiParametersDescription) clone).operationId = this.operationId;
	}

	
	@Override
	public boolean isApiParameters()
	{
		return true;
	}
	
	@Override
	public boolean isDataTransferObject()
	{
		return false;
	}
	
	/**
	 * Parameters types count as Properties types, unlike data transfer objects and entities.
	 */
	@Override
	public boolean isProperties()
	{
		return true;
	}
	
	
	public String getOperationId()
	{
		return this.operationId;
	}

	/**
	 * Parameters types never represent an entity, so this is always null.
	 */
	@Override
	public ForeignReference<EntityDescription> getRepresentedEntity()
	{
		return null;
	}
	
	
	/**
	 * The setter does not check the value. The field annotations allow a letter, underscore or
	 * dollar, followed by up to 254 letters, digits, underscores or dollars. This gives 1 to 255
	 * characters, which matches maxLength.
	 */
	public void setOperationId(final String value)
	{
		this.operationId = value;
	}
}
