package org.lannorio.models.commonfunctionals.v1.location;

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

/**
 * Street and post office box exclude each other, and exactly one must have content. House number
 * and its addition are only allowed without a box. The validator classes below check these rules.
 */
@Deprecated
/** Addresses used by way of containment in various other entities. */
public class Address extends AbstractUuidIdentifiedEntity {
	
	/**
	 * Generated serial UID.
	 */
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
	 * Street set with box set gives InvalidValueException. Neither set gives
	 * MissingValueException. Exactly one set passes.
	 */
	@AttributeValidator(
			attributeName = "street"
	)
	public static final class StreetValidator implements IAttributeValidator<Address> {
		
		/**
		 * Generated serial UID.
		 */
		private static final long serialVersionUID = 1L;
		
		/*
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object,org.lannorio.system.type.definition.attribute.IAttributeDefinition,java.lang.Object)
		 */
		@Override
		public Throwable check(
				final Address object,
				final IAttributeDefinition<Address, ?> attributeDefinition,
				final Object value) {
			
			Throwable result = null;
			
			// The value is cast to String, so a value of any other type throws ClassCastException.
			if(StringUtilities.hasContent((String) value)) {
				// The box is read from the object as currently stored, not from a pending value.
				if(StringUtilities.hasContent(object.getPostOfficeBoxId())) {
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}
			else{
				if(!StringUtilities.hasContent(object.getPostOfficeBoxId())) {
					result = new MissingValueException(attributeDefinition.getName());
				}
			}
			
			return result;
		}
	}
	
	/**
	 * An empty value passes here; nullable = false on the field covers absence. A country with no
	 * pattern, or a null country, accepts any format. For DE, "12345" passes and "1234" fails.
	 */
	@AttributeValidator(
			attributeName = "postalCode"
	)
	public static final class PostalCodeValidator implements IAttributeValidator<Address> {
		
		/**
		 * Generated serial UID.
		 */
		private static final long serialVersionUID = 1L;
		
		/*
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object,org.lannorio.system.type.definition.attribute.IAttributeDefinition,java.lang.Object)
		 */
		@Override
		public Throwable check(
				final Address object,
				final IAttributeDefinition<Address, ?> attributeDefinition,
				final Object value) {
			
			Throwable result = null;
			
			if(StringUtilities.hasContent((String) value)) {
				// Reads the field directly; getCountry is final and returns the same field.
				Pattern tempPostalCodePattern = AddressDefaults.getPostalCodePattern(object.country);
				if(tempPostalCodePattern != null) {
					if(!StringUtilities.matches((String) value, new Pattern[]{tempPostalCodePattern})) {
						result = new InvalidValueException(attributeDefinition.getName());
					}
				}
			}
			
			return result;
		}
	}
	
	/**
	 * Mirrors StreetValidator. With both set, each validator reports InvalidValueException for its
	 * own attribute; with neither set, each reports MissingValueException.
	 */
	@AttributeValidator(
			attributeName = "postOfficeBoxId"
	)
	public static final class PostOfficeBoxIdValidator implements IAttributeValidator<Address> {
		
		/**
		 * Generated serial UID.
		 */
		private static final long serialVersionUID = 1L;
		
		/*
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object,org.lannorio.system.type.definition.attribute.IAttributeDefinition,java.lang.Object)
		 */
		@Override
		public Throwable check(
				final Address object,
				final IAttributeDefinition<Address, ?> attributeDefinition,
				final Object value) {
			
			Throwable result = null;
			
			if(StringUtilities.hasContent((String) value)) {
				if(StringUtilities.hasContent(object.getStreet())) {
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}
			else{
				if(!StringUtilities.hasContent(object.getStreet())) {
					result = new MissingValueException(attributeDefinition.getName());
				}
			}
			
			return result;
		}
	}
	
	/**
	 * A house number of 0 counts as absent and always passes. Any other number fails while a box
	 * is set.
	 */
	@AttributeValidator(
			attributeName = "houseNumber"
	)
	public static final class HouseNumberValidator implements IAttributeValidator<Address> {
		
		/**
		 * Generated serial UID.
		 */
		private static final long serialVersionUID = 1L;
		
		/*
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object,org.lannorio.system.type.definition.attribute.IAttributeDefinition,java.lang.Object)
		 */
		@Override
		public Throwable check(
				final Address object,
				final IAttributeDefinition<Address, ?> attributeDefinition,
				final Object value) {
			
			Throwable result = null;
			
			// The value is cast to Short; only a non-zero number triggers the box check.
			if(ValueUtilities.toShort((Short) value) != 0) {
				if(StringUtilities.hasContent(object.getPostOfficeBoxId())) {
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}
			
			return result;
		}
	}
	
	/**
	 * An addition fails while a box is set, even without a house number.
	 */
	@AttributeValidator(
			attributeName = "houseNumberAddition"
	)
	public static final class HouseNumberAdditionValidator implements IAttributeValidator<Address> {
		
		/**
		 * Generated serial UID.
		 */
		private static final long serialVersionUID = 1L;
		
		/*
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object,org.lannorio.system.type.definition.attribute.IAttributeDefinition,java.lang.Object)
		 */
		@Override
		public Throwable check(
				final Address object,
				final IAttributeDefinition<Address, ?> attributeDefinition,
				final Object value) {
			
			Throwable result = null;
			
			if(StringUtilities.hasContent((String) value)) {
				if(StringUtilities.hasContent(object.getPostOfficeBoxId())) {
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}
			
			return result;
		}
	}

	/**
	 * Unlike the agenda regexes, this one also accepts a single character.
	 */
	@StringValidator(
			maxLength = 35,
			// Matches everything that does not start or end with a whitespace character.
			regex = AddressDefaults._REGEX_ADDRESS_ADDITION
	)
	@Value(
			editable = true
	)
	private String addressAddition;
	
	@Value(
			editable = true, nullable = false
	)
	private Country country;
	
	@StringValidator(
			maxLength = 35,
			// Matches everything that does not start or end with a whitespace character.
			regex = AddressDefaults._REGEX_DISTRICT
	)
	@Value(
			editable = true
	)
	private String district;
	
	/**
	 * 0 is allowed and is treated as absent by HouseNumberValidator. Values are capped by Short at
	 * 32767.
	 */
	@ShortValidator(
			minValue = 0
	)
	@Value(
			editable = true
	)
	private Short houseNumber;
	
	@StringValidator(
			maxLength = 35,
			// Matches everything that does not start or end with a whitespace character.
			regex = AddressDefaults._REGEX_HOUSE_NUMBER_ADDITION
	)
	@Value(
			editable = true
	)
	private String houseNumberAddition;
	
	/**
	 * Digits only, one to six of them: "12345" passes, "PO-12" fails.
	 */
	@StringValidator(
			minLength = 1,
			maxLength = 6,
			regex = AddressDefaults._REGEX_POST_OFFICE_BOX_ID
	)
	@Value(
			editable = true
	)
	private String postOfficeBoxId;
	
	/**
	 * Only length is checked here; the format per country comes from PostalCodeValidator.
	 */
	@StringValidator(
			minLength = 3,
			maxLength = 10
	)
	@Value(
			editable = true, nullable = false
	)
	private String postalCode;
	
	/**
	 * No minLength; whether a street is required depends on the box and is decided by
	 * StreetValidator.
	 */
	@StringValidator(
			maxLength = 50,
			regex = AddressDefaults._REGEX_STREET
	)
	@Value(
			editable = true
	)
	private String street;
	
	@StringValidator(
			minLength = 1,
			maxLength = 50,
			// Matches everything that does not start or end with a whitespace character.
			regex = AddressDefaults._REGEX_TOWN
	)
	@Value(
			editable = true, nullable = false
	)
	private String town;
	
	/**
	 * Constructor
	 */
	public Address() {
		super();
	}
	
	/**
	 * @param street The street. One {@link Address#street}
	 * or {@link Address#postOfficeBoxId} should be provided.
	 * @param houseNumber The house number.
	 * @param houseNumberAddition The house number addition.
	 * @param postOfficeBoxId The PO box. One {@link Address#street}
	 * or {@link Address#postOfficeBoxId} should be provided.
	 * @param district The district.
	 * @param postalCode The postal code.
	 * @param town The town.
	 * @param country The country.
	 * @param addressAddition Additional address information.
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
			final String addressAddition) {
		
		super();
		
		// Values are stored without checks; the street/box rule applies only when the validators
		// run.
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

	@Override
	protected void completeClone(
			Object clone) throws CloneNotSupportedException {

		// Inherited state first; all fields are then shared with the clone by reference.
		super.completeClone(clone);
		
		((Address) clone).addressAddition = this.addressAddition;
		((Address) clone).country = this.country;
		((Address) clone).district = this.district;
		((Address) clone).houseNumber = this.houseNumber;
		((Address) clone).houseNumberAddition = this.houseNumberAddition;
		((Address) clone).postOfficeBoxId = this.postOfficeBoxId;
		((Address) clone).postalCode = this.postalCode;
		((Address) clone).street = this.street;
		((Address) clone).town = this.town;
	}

	/**
	 * The remaining part of the address, if any.
	 * 
	 * @return The additional part.
	 */
	public final String getAddressAddition() {
		
		return this.addressAddition;
	}
	
	/**
	 * The country.
	 * 
	 * @return The country.
	 */
	public final Country getCountry() {
		
		return this.country;
	}
	
	/**
	 * A district for big cities.
	 * 
	 * @return The district.
	 */
	public final String getDistrict() {
		
		return this.district;
	}
	
	/**
	 * The number of the house.
	 * 
	 * @return The number.
	 */
	public final Short getHouseNumber() {
		
		return this.houseNumber;
	}
	
	/**
	 * The addition to the house number.
	 * 
	 * @return The house number addition.
	 */
	public final String getHouseNumberAddition() {
		
		return this.houseNumberAddition;
	}
	
	/**
	 * An alternative specification of a building's location
	 * (e.g. 'PO-Box 12345')
	 * 
	 * @return The post office box ID
	 */
	public final String getPostOfficeBoxId() {
		
		return this.postOfficeBoxId;
	}
	
	/**
	 * The building's postal code.
	 * 
	 * @return The postal code.
	 */
	public final String getPostalCode() {
		
		return this.postalCode;
	}
	
	/**
	 * The name of the street where this building is located.
	 * 
	 * @return The street.
	 */
	public final String getStreet() {
		
		return this.street;
	}
	
	/**
	 * The town.
	 * 
	 * @return The town.
	 */
	public final String getTown() {
		
		return this.town;
	}
	
	/**
	 * Sets the addressAddition property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setAddressAddition(
			final String value) {
		
		this.addressAddition = value;
	}

	/**
	 * Sets the country property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setCountry(
			final Country value) {
		
		this.country = value;
	}

	/**
	 * Sets the district property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setDistrict(
			final String value) {
		
		this.district = value;
	}

	/**
	 * Sets the houseNumber property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setHouseNumber(
			final Short value) {
		
		this.houseNumber = value;
	}

	/**
	 * Sets the houseNumberAddition property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setHouseNumberAddition(
			final String value) {
		
		this.houseNumberAddition = value;
	}

	/**
	 * Sets the postOfficeBoxId property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setPostOfficeBoxId(
			final String value) {
		
		this.postOfficeBoxId = value;
	}

	/**
	 * Sets the postalCode property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setPostalCode(
			final String value) {
		
		this.postalCode = value;
	}

	/**
	 * Sets the street property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setStreet(
			final String value) {
		
		this.street = value;
	}

	/**
	 * Sets the town property.
	 * 
	 * @param value The new value of the property.
	 */
	public final void setTown(
			final String value) {
		
		this.town = value;
	}
}
