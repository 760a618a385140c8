/*
 * Holds a postal address as an identified entity whose fields carry length and pattern
 * constraints, plus five validators that each check one field against others on the same instance.
 * Street and post-office box exclude each other and one of them is required, while house number
 * and its addition are rejected when a box is set. The postal code is checked against a
 * per-country pattern from AddressDefaults, chosen by the instance's country field. Each validator
 * returns its error as a Throwable, or null when the value passes, and is bound to its field
 * through a PROPERTY_ name constant.
 */
package org.lannorio.models.commonfunctionals.v2.location;

import java.util.regex.Pattern;

import org.lannorio.i18n.country.Country;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ShortValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.MissingValueException;

@Deprecated
public class Address extends AbstractUuidIdentifiedEntity
{
	/**
	 * Street and post-office box exclude each other and one is required. Traced: street "Main St"
	 * with box "12" gives InvalidValueException, both empty gives MissingValueException, and
	 * street alone or a box alone gives null. The box is read from the instance, so the result
	 * depends on what it holds when the check runs.
	 */
	@AttributeValidator(attributeName = PROPERTY_STREET)
	public static final class StreetValidator implements IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final Address pInstance,
		                            final IAttributeDefinition<Address, ?> pAttributeDefinition,
		                            final Object pValue)
		{
			Throwable result = null;

			if (StringUtilities.hasContent((String)pValue))
			{
				if (StringUtilities.hasContent(pInstance.getPostOfficeBoxId()))
				{
					result = new InvalidValueException(pAttributeDefinition.getName());
				}
			}
			else if (!StringUtilities.hasContent(pInstance.getPostOfficeBoxId()))
			{
				result = new MissingValueException(pAttributeDefinition.getName());
			}

			return result;
		}
	}


	/**
	 * Only a postal code with content is checked, and only when the instance's country has an
	 * entry in AddressDefaults; a null country or one without a pattern lets the value pass here.
	 * Example: country DE needs five digits, so "1234" yields InvalidValueException.
	 */
	@AttributeValidator(attributeName = PROPERTY_POSTAL_CODE)
	public static final class PostalCodeValidator implements IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final Address pInstance,
		                            final IAttributeDefinition<Address, ?> pAttributeDefinition,
		                            final Object pValue)
		{
			Throwable result = null;

			if (StringUtilities.hasContent((String)pValue))
			{
				final Pattern tempPostalCodePattern = AddressDefaults.getPostalCodePattern(pInstance.country);

				if (tempPostalCodePattern != null && !StringUtilities.matches((String)pValue, tempPostalCodePattern))
				{
					result = new InvalidValueException(pAttributeDefinition.getName());
				}
			}

			return result;
		}
	}


	/**
	 * Mirror of StreetValidator from the box's side: a box together with a street is invalid, and
	 * with neither set the box is reported missing. For the same pair of values, StreetValidator
	 * reaches the same verdict on the street.
	 */
	@AttributeValidator(attributeName = PROPERTY_POST_OFFICE_BOX_ID)
	public static final class PostOfficeBoxIdValidator implements IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final Address pInstance,
		                            final IAttributeDefinition<Address, ?> pAttributeDefinition,
		                            final Object pValue)
		{
			Throwable result = null;

			if (StringUtilities.hasContent((String)pValue))
			{
				if (StringUtilities.hasContent(pInstance.getStreet()))
				{
					result = new InvalidValueException(pAttributeDefinition.getName());
				}
			}
			else if (!StringUtilities.hasContent(pInstance.getStreet()))
			{
				result = new MissingValueException(pAttributeDefinition.getName());
			}

			return result;
		}
	}


	/**
	 * A house number is rejected only when it converts to a non-zero short while a post-office box
	 * is set; zero with a box, or any number without one, passes. Example: 7 with box "12" gives
	 * InvalidValueException.
	 */
	@AttributeValidator(attributeName = PROPERTY_HOUSE_NUMBER)
	public static final class HouseNumberValidator implements IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final Address pInstance,
		                            final IAttributeDefinition<Address, ?> pAttributeDefinition,
		                            final Object pValue)
		{
			Throwable result = null;

			if (ValueUtilities.toShort((Short)pValue) != 0 && StringUtilities.hasContent(pInstance.getPostOfficeBoxId()))
			{
				result = new InvalidValueException(pAttributeDefinition.getName());
			}

			return result;
		}
	}


	/**
	 * An addition with content is rejected only when a box is also set; unlike the street check,
	 * nothing is required when both are empty.
	 */
	@AttributeValidator(attributeName = PROPERTY_HOUSE_NUMBER_ADDITION)
	public static final class HouseNumberAdditionValidator implements IAttributeValidator<Address>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final Address pInstance,
		                            final IAttributeDefinition<Address, ?> pAttributeDefinition,
		                            final Object pValue)
		{
			Throwable result = null;

			if (StringUtilities.hasContent((String)pValue) && StringUtilities.hasContent(pInstance.getPostOfficeBoxId()))
			{
				result = new InvalidValueException(pAttributeDefinition.getName());
			}

			return result;
		}
	}


	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_ADDRESS_ADDITION = "addressAddition";

	public static final String PROPERTY_COUNTRY = "country";

	public static final String PROPERTY_DISTRICT = "district";

	public static final String PROPERTY_HOUSE_NUMBER = "houseNumber";

	public static final String PROPERTY_HOUSE_NUMBER_ADDITION = "houseNumberAddition";

	public static final String PROPERTY_POST_OFFICE_BOX_ID = "postOfficeBoxId";

	public static final String PROPERTY_POSTAL_CODE = "postalCode";

	public static final String PROPERTY_STREET = "street";

	public static final String PROPERTY_TOWN = "town";

	/**
	 * The shared free-text pattern accepts one non-space character, or text that starts and ends
	 * with non-whitespace, so "A" and "Main St" match but " Main" does not.
	 */
	@StringValidator(maxLength = 35,
	                 regex = AddressDefaults._REGEX_ADDRESS_ADDITION)
	@Value(editable = true)
	private String                                      addressAddition;

	/**
	 * Drives PostalCodeValidator: the country picks the postal-code pattern, so changing it can
	 * make a stored postal code fail.
	 */
	@Value(editable = true,
	       nullable = false)
	private Country                                     country;

	@StringValidator(maxLength = 35,
	                 regex = AddressDefaults._REGEX_DISTRICT)
	@Value(editable = true)
	private String                                      district;

	/**
	 * Must not be negative, and a Short also caps it at 32767.
	 */
	@ShortValidator(minValue = 0)
	@Value(editable = true)
	private Short                                       houseNumber;

	@StringValidator(maxLength = 35,
	                 regex = AddressDefaults._REGEX_HOUSE_NUMBER_ADDITION)
	@Value(editable = true)
	private String                                      houseNumberAddition;

	/**
	 * One to six characters bounded by the post-office box pattern; the validators above make it
	 * exclude street, house number and house-number addition.
	 */
	@StringValidator(maxLength = 6,
	                 minLength = 1,
	                 regex = AddressDefaults._REGEX_POST_OFFICE_BOX_ID)
	@Value(editable = true)
	private String                                      postOfficeBoxId;

	/**
	 * Three to ten characters with no pattern of its own; the country-specific format is left to
	 * PostalCodeValidator.
	 */
	@StringValidator(maxLength = 10,
	                 minLength = 3)
	@Value(editable = true,
	       nullable = false)
	private String                                      postalCode;

	@StringValidator(maxLength = 50,
	                 regex = AddressDefaults._REGEX_STREET)
	@Value(editable = true)
	private String                                      street;

	@StringValidator(maxLength = 50,
	                 minLength = 1,
	                 regex = AddressDefaults._REGEX_TOWN)
	@Value(editable = true,
	       nullable = false)
	private String                                      town;

	public Address()
	{
		// empty
	}

	/**
	 * The arguments are stored as given, and none of the validators run here, so an address built
	 * with both a street and a box is only caught when validated.
	 */
	public Address(final String pStreet, final Short pHouseNumber, final String pHouseNumberAddition, final String pPostOfficeBoxId, final String pDistrict, final String pPostalCode, final String pTown, final Country pCountry, final String pAddressAddition)
	{
		this.addressAddition = pAddressAddition;
		this.country = pCountry;
		this.district = pDistrict;
		this.houseNumber = pHouseNumber;
		this.houseNumberAddition = pHouseNumberAddition;
		this.postOfficeBoxId = pPostOfficeBoxId;
		this.postalCode = pPostalCode;
		this.street = pStreet;
		this.town = pTown;
	}

	/**
	 * Every field is copied by assignment after the superclass has filled in its own part.
	 */
	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException
	{
		super.completeClone(pClone);

		((Address)pClone).addressAddition = this.addressAddition;
		((Address)pClone).country = this.country;
		((Address)pClone).district = this.district;
		((Address)pClone).houseNumber = this.houseNumber;
		((Address)pClone).houseNumberAddition = this.houseNumberAddition;
		((Address)pClone).postOfficeBoxId = this.postOfficeBoxId;
		((Address)pClone).postalCode = this.postalCode;
		((Address)pClone).street = this.street;
		((Address)pClone).town = this.town;
	}

	public final String getAddressAddition()
	{
		return this.addressAddition;
	}

	public final Country getCountry()
	{
		return this.country;
	}

	public final String getDistrict()
	{
		return this.district;
	}

	public final Short getHouseNumber()
	{
		return this.houseNumber;
	}

	public final String getHouseNumberAddition()
	{
		return this.houseNumberAddition;
	}

	public final String getPostOfficeBoxId()
	{
		return this.postOfficeBoxId;
	}

	public final String getPostalCode()
	{
		return this.postalCode;
	}

	public final String getStreet()
	{
		return this.street;
	}

	public final String getTown()
	{
		return this.town;
	}

	public final void setAddressAddition(final String pAddressAddition)
	{
		this.addressAddition = pAddressAddition;
	}

	public final void setCountry(final Country pCountry)
	{
		this.country = pCountry;
	}

	public final void setDistrict(final String pDistrict)
	{
		this.district = pDistrict;
	}

	public final void setHouseNumber(final Short pHouseNumber)
	{
		this.houseNumber = pHouseNumber;
	}

	public final void setHouseNumberAddition(final String pHouseNumberAddition)
	{
		this.houseNumberAddition = pHouseNumberAddition;
	}

	public final void setPostOfficeBoxId(final String pPostOfficeBoxId)
	{
		this.postOfficeBoxId = pPostOfficeBoxId;
	}

	public final void setPostalCode(final String pPostalCode)
	{
		this.postalCode = pPostalCode;
	}

	public final void setStreet(final String pStreet)
	{
		this.street = pStreet;
	}

	public final void setTown(final String pTown)
	{
		this.town = pTown;
	}
}
