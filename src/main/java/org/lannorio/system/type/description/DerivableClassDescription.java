package org.lannorio.system.type.description;

import org.lannorio.i18n.I18N;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.validation.InvalidValueException;

/**
 * The <code>DerivableClassDescription</code> class is the abstract type
 * for all derivable class description types like {@link EntityDescription}
 * and {@link PropertiesDescription}.
 */
@I18N(id = "8f9e0554-6152-46c0-8a3b-28d2fa3215c6")
@SuppressWarningsReason(reasons = {Reason.Checkstyle_UncriticalMissingAbstractBecauseOfUsageOfAbstractClassAsInterface})
public abstract class DerivableClassDescription extends ClassDescription
{	
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * This class represents a validator for the {@link #finalType} attribute of an {@link DerivableClassDescription}.
	 */
	@AttributeValidator(attributeName = PROPERTY_FINAL_TYPE)
	public static final class FinalTypeValidator implements IAttributeValidator<DerivableClassDescription>
	{	
		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 1L;
	
		
		/**
		 * This validator and AbstractTypeValidator check the same pair of flags. An
		 * abstract-and-final conflict is therefore reported on each of the two attributes. Both
		 * flags are read from the object, not from the value being checked.
		 */
		@Override
		public Throwable check(final DerivableClassDescription object,
				               final IAttributeDefinition<DerivableClassDescription, ?> attributeDefinition,
				               final Object value)
		{
			Throwable result = null;
			
			if (object.finalType && object.abstractType)
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return result;
		}
	}
	
	/**
	 * This class represents a validator for the {@link #abstractType} attribute of an {@link DerivableClassDescription}.
	 */
	@AttributeValidator(attributeName = PROPERTY_ABSTRACT_TYPE)
	public static final class AbstractTypeValidator implements IAttributeValidator<DerivableClassDescription>
	{	
		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 1L;
	
		
		/**
		 * Mirrors FinalTypeValidator so that the same conflict also appears on the abstractType
		 * attribute.
		 */
		@Override
		public Throwable check(final DerivableClassDescription object,
				               final IAttributeDefinition<DerivableClassDescription, ?> attributeDefinition,
				               final Object value)
		{
			Throwable result = null;
			
			if (object.abstractType && object.finalType)
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return result;
		}
	}
	
	
	/**
	 * Flag about the abstract deriving in this class.
	 */
	@Value(defaultValue = "false", editable = true, nullable = false)
	protected boolean abstractType;
	
	/**
	 * Flag about the final deriving in this class.
	 */
	@Value(defaultValue = "false", editable = true, nullable = false)
	protected boolean finalType;
	
	
	// Copies the two flags after the superclass has copied attributes, interfaces and superType.
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
				
		((DerivableClassDescription) clone).abstractType = this.abstractType;
		((DerivableClassDescription) clone).finalType    = this.finalType;
	}
	
	
	@Override
	public final boolean isAbstractType()
	{
		return this.abstractType;
	}
	
	@Override
	public final boolean isFinalType()
	{
		return this.finalType;
	}
	
	
	/**
	 * Sets the flag about the abstract deriving in this class.
	 * 
	 * @param value flag about deriving, to be set.
	 */
	public final void setAbstractType(final boolean value)
	{
		// Does not check finalType. Setting both flags is allowed here and is caught only by the
		// validators.
		this.abstractType = value;
	}
	
	/**
	 * Sets the flag about the final deriving in this class.
	 * 
	 * @param value flag about deriving, to be set.
	 */
	public final void setFinalType(final boolean value)
	{
		// Does not check abstractType. The abstract-and-final conflict is left to the validators.
		this.finalType = value;
	}
}
