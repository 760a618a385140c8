package org.lannorio.models.commonfunctionals.v3.location;

import java.util.regex.Pattern;

import org.lannorio.i18n.country.Country;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ShortValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.MissingValueException;

/**
 * 
 * Address: Is a location within pre-defined structural borders.
 * 
 *
 */
public class Address
	    extends AbstractUuidIdentifiedEntity
	    implements ILocation
{
	/**
	 * These names equal the field names below. The validator annotations use them to pick the
	 * attribute they check.
	 */
	public static final String PROPERTY_STREET = "street";
	public static final String PROPERTY_HOUSE_NUMBER = "houseNumber";
	public static final String PROPERTY_HOUSE_NUMBER_ADDITION = "houseNumberAddition";
	public static final String PROPERTY_POST_OFFICE_BOX_ID = "postOfficeBoxId";
	public static final String PROPERTY_ADDRESS_ADDITION = "addressAddition";
	public static final String PROPERTY_DISTRICT = "district";
	public static final String PROPERTY_POSTAL_CODE = "postalCode";
	public static final String PROPERTY_TOWN = "town";
	public static final String PROPERTY_COUNTRY = "country";

	/**
	 * A street and a post office box exclude each other, and exactly one of them must have
	 * content. A street next to a box id is invalid. Neither being set is reported as missing.
	 */
	@AttributeValidator(attributeName = PROPERTY_STREET)
	public static final class StreetValidator
		    implements
		    IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
			final Address object,
			final IAttributeDefinition<Address, ?> attributeDefinition,
			final Object value )
		{
			Throwable result = null;
			// The value is cast to String, so this validator must only be bound to a String
			// attribute.
			if( StringUtilities.hasContent( (String)value ) )
			{
				if( StringUtilities.hasContent( object.getPostOfficeBoxId() ) )
				{
					result = new InvalidValueException( attributeDefinition.getName() );
				}
			}
			else
			{
				if( !StringUtilities.hasContent( object.getPostOfficeBoxId() ) )
				{
					result = new MissingValueException( attributeDefinition.getName() );
				}
			}
			return( result );
		}
	}

	/**
	 * This only checks the format of a postal code that has content. It uses the country currently
	 * set on the object, so changing the country can make a code that was accepted before fail.
	 */
	@AttributeValidator(attributeName = PROPERTY_POSTAL_CODE)
	public static final class PostalCodeValidator
		    implements
		    IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
			final Address object,
			final IAttributeDefinition<Address, ?> attributeDefinition,
			final Object value )
		{
			Throwable result = null;
			if( StringUtilities.hasContent( (String)value ) )
			{
				final Pattern tempPostalCodePattern = AddressDefaults.getPostalCodePattern( object.country );
				// A null pattern means no format is known for the country, or no country is set,
				// so any content is accepted.
				if( ( tempPostalCodePattern != null ) && !StringUtilities.matches( (String)value, new Pattern[]{tempPostalCodePattern} ) )
				{
					result = new InvalidValueException( attributeDefinition.getName() );
				}
			}
			return( result );
		}
	}

	/**
	 * This mirrors StreetValidator, so the street/box conflict is reported on whichever of the two
	 * attributes is being checked.
	 */
	@AttributeValidator(attributeName = PROPERTY_POST_OFFICE_BOX_ID)
	public static final class PostOfficeBoxIdValidator
		    implements
		    IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
			final Address object,
			final IAttributeDefinition<Address, ?> attributeDefinition,
			final Object value )
		{
			Throwable result = null;
			if( StringUtilities.hasContent( (String)value ) )
			{
				if( StringUtilities.hasContent( object.getStreet() ) )
				{
					result = new InvalidValueException( attributeDefinition.getName() );
				}
			}
			else
			{
				if( !StringUtilities.hasContent( object.getStreet() ) )
				{
					result = new MissingValueException( attributeDefinition.getName() );
				}
			}
			return( result );
		}
	}

	/**
	 * This forbids a house number next to a box id. A house number of zero counts as none and is
	 * allowed with a box id. A street does not require a house number here.
	 */
	@AttributeValidator(attributeName = PROPERTY_HOUSE_NUMBER)
	public static final class HouseNumberValidator
		    implements
		    IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
			final Address object,
			final IAttributeDefinition<Address, ?> attributeDefinition,
			final Object value )
		{
			Throwable result = null;
			if( ( ValueUtilities.toShort( (Short)value ) != 0 ) && StringUtilities.hasContent( object.getPostOfficeBoxId() ) )
			{
				result = new InvalidValueException( attributeDefinition.getName() );
			}
			return( result );
		}
	}

	/**
	 * A house number addition is invalid whenever a box id has content.
	 */
	@AttributeValidator(attributeName = PROPERTY_HOUSE_NUMBER_ADDITION)
	public static final class HouseNumberAdditionValidator
		    implements
		    IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
			final Address object,
			final IAttributeDefinition<Address, ?> attributeDefinition,
			final Object value )
		{
			Throwable result = null;
			if( StringUtilities.hasContent( (String)value ) && StringUtilities.hasContent( object.getPostOfficeBoxId() ) )
			{
				result = new InvalidValueException( attributeDefinition.getName() );
			}
			return( result );
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * The text must start and end with a non-whitespace character. For example "Main St" passes
	 * and " Main St" fails. At most 50 characters.
	 */
	@StringValidator(regex = AddressDefaults.REGEX_STREET, maxLength = 50)
	@Value(editable = true)
	private String street;

	/**
	 * Values run from 0 up to the Short limit of 32767.
	 */
	@ShortValidator(minValue = 0)
	@Value(editable = true)
	private Short houseNumber;

	@StringValidator(regex = AddressDefaults.REGEX_HOUSE_NUMBER_ADDITION, maxLength = 35)
	@Value(editable = true)
	private String houseNumberAddition;

	/**
	 * Digits only, 1 to 6 of them. For example "123456" passes and "1234567" fails.
	 */
	@StringValidator(regex = AddressDefaults.REGEX_POST_OFFICE_BOX_ID, minLength = 1, maxLength = 6)
	@Value(editable = true)
	private String postOfficeBoxId;

	@StringValidator(regex = AddressDefaults.REGEX_ADDRESS_ADDITION, maxLength = 35)
	@Value(editable = true)
	private String addressAddition;

	@StringValidator(regex = AddressDefaults.REGEX_DISTRICT, maxLength = 35)
	@Value(editable = true)
	private String district;

	/**
	 * Only the length, 3 to 10, is checked here. The country-specific format is checked by
	 * PostalCodeValidator.
	 */
	@StringValidator(minLength = 3, maxLength = 10)
	@Value(editable = true, nullable = false)
	private String postalCode;

	@StringValidator(regex = AddressDefaults.REGEX_TOWN, minLength = 1, maxLength = 50)
	@Value(editable = true, nullable = false)
	private String town;

	/**
	 * PostalCodeValidator reads this field, so it determines which postal code format applies.
	 */
	@Value(editable = true, nullable = false)
	private Country country;

	/**
	 * Standard constructor.
	 */
	public Address()
	{
		super();
	}

	/**
	 * Instantiates the address with the given values.
	 * 
	 * @param street
	 *            Takes the value of street.
	 * @param houseNumber
	 *            Takes the value of houseNumber.
	 * @param houseNumberAddition
	 *            Takes the value of houseNumberAddition.
	 * @param postOfficeBoxId
	 *            Takes the value of postOfficeBoxId.
	 * @param district
	 *            Takes the value of district.
	 * @param postalCode
	 *            Takes the value of postalCode.
	 * @param town
	 *            Takes the value of town.
	 * @param country
	 *            Takes the value of country.
	 * @param addressAddition
	 *            Takes the value of addressAddition.
	 */
	public Address(
		final String street,
		final Short houseNumber,
		final String houseNumberAddition,
		final String postOfficeBoxId,
		final String district,
		final String postalCode,
		final String town,
		final Country country,
		final String addressAddition )
	{
		super();

		// Positional callers must pass addressAddition last, after country.
		this.addressAddition = addressAddition;
		this.country = country;
		this.district = district;
		this.houseNumber = houseNumber;
		this.houseNumberAddition = houseNumberAddition;
		this.postOfficeBoxId = postOfficeBoxId;
		this.postalCode = postalCode;
		this.street = street;
		this.town = town;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(
		final Object clone )
	    throws CloneNotSupportedException
	{
		// Fields are copied by reference. String and Short are immutable, so sharing them cannot
		// leak changes between the clone and the original.
		super.completeClone( clone );

		( (Address)clone ).addressAddition = this.addressAddition;
		( (Address)clone ).country = this.country;
		( (Address)clone ).district = this.district;
		( (Address)clone ).houseNumber = this.houseNumber;
		( (Address)clone ).houseNumberAddition = this.houseNumberAddition;
		( (Address)clone ).postOfficeBoxId = this.postOfficeBoxId;
		( (Address)clone ).postalCode = this.postalCode;
		( (Address)clone ).street = this.street;
		( (Address)clone ).town = this.town;
	}

	/**
	 * Returns the value of addressAddition.
	 *
	 * @return The value.
	 */
	public final String getAddressAddition()
	{
		return( this.addressAddition );
	}

	/**
	 * Returns the value of country.
	 *
	 * @return The value.
	 */
	public final Country getCountry()
	{
		return( this.country );
	}

	/**
	 * Returns the value of district.
	 *
	 * @return The value.
	 */
	public final String getDistrict()
	{
		return( this.district );
	}

	/**
	 * Returns the value of houseNumber.
	 *
	 * @return The value.
	 */
	public final Short getHouseNumber()
	{
		return( this.houseNumber );
	}

	/**
	 * Returns the value of houseNumberAddition.
	 *
	 * @return The value.
	 */
	public final String getHouseNumberAddition()
	{
		return( this.houseNumberAddition );
	}

	/**
	 * Returns the value of postOfficeBoxId.
	 *
	 * @return The value.
	 */
	public final String getPostOfficeBoxId()
	{
		return( this.postOfficeBoxId );
	}

	/**
	 * Returns the value of postalCode.
	 *
	 * @return The value.
	 */
	public final String getPostalCode()
	{
		return( this.postalCode );
	}

	/**
	 * Returns the value of street.
	 *
	 * @return The value.
	 */
	public final String getStreet()
	{
		return( this.street );
	}

	/**
	 * Returns the value of town.
	 *
	 * @return The value.
	 */
	public final String getTown()
	{
		return( this.town );
	}

	/**
	 * Sets the value of addressAddition.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setAddressAddition(
		final String value )
	{
		this.addressAddition = value;
	}

	/**
	 * Sets the value of country.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setCountry(
		final Country value )
	{
		this.country = value;
	}

	/**
	 * Sets the value of district.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setDistrict(
		final String value )
	{
		this.district = value;
	}

	/**
	 * Sets the value of houseNumber.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setHouseNumber(
		final Short value )
	{
		this.houseNumber = value;
	}

	/**
	 * Sets the value of houseNumberAddition.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setHouseNumberAddition(
		final String value )
	{
		this.houseNumberAddition = value;
	}

	/**
	 * Sets the value of postOfficeBoxId.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setPostOfficeBoxId(
		final String value )
	{
		this.postOfficeBoxId = value;
	}

	/**
	 * Sets the value of postalCode.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setPostalCode(
		final String value )
	{
		this.postalCode = value;
	}

	/**
	 * Sets the value of street.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setStreet(
		final String value )
	{
		// Setters run no validators. Setting a street leaves any box id in place, so the
		// street/box check fails until one of them is cleared.
		this.street = value;
	}

	/**
	 * Sets the value of town.
	 *
	 * @param value
	 *            Takes the value to be set.
	 */
	public final void setTown(
		final String value )
	{
		this.town = value;
	}
}
