package org.lannorio.models.business.v3.organization.hotel;

import org.lannorio.models.business.v3.organization.AbstractOrganization;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * A Hotel is defined by : short designation, name, a website, an address and a level of category
 *
 *
 */

@Deprecated
public final class Hotel extends AbstractOrganization {
	/**
	 * Changing this value makes previously serialized hotels unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_CATEGORY = "category";

	/**
	 * Category must be at least 1; as a Byte it cannot exceed 127, and no lower upper bound is
	 * set.
	 */
	@ByteValidator(minValue = 1)
	@Value(editable = true)
	private Byte category;

	/**
	 * Default constructor for persistence mapping.
	 */
	public Hotel() {
		super();
	}

	/**
	 * Constructor with initialisation of fields.
	 *
	 * @param pName
	 *            Name of the Organization.
	 * @param pShortDesignation
	 *            Short designation of the Organization.
	 * @param pHomepage
	 *            Homepage of the Organization.
	 * @param pAddress
	 *            Address of the Organization.
	 * @param pContact
	 *            Contact of the Organization.
	 * @param pCategory
	 *            Category of the hotel.
	 */
	public Hotel(final String pName, final String pShortDesignation, final String pHomepage, final Address pAddress, final Contact pContact, final Byte pCategory) {
		// The superclass sets the organization fields before the category, which is the only field
		// Hotel adds.
		super(pName, pShortDesignation, pHomepage, pAddress, pContact);
		this.category = pCategory;
	}

	/**
	 * Category is an immutable boxed Byte, so copying the reference is enough.
	 */
	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException {
		super.completeClone(pClone);
		((Hotel) pClone).category = this.category;
	}

	/**
	 * @return The category of the Hotel.
	 */
	public Byte getCategory() {
		return this.category;
	}

	/**
	 * @param pValue
	 *            The new category of the Hotel.
	 */
	public void setCategory(final Byte pValue) {
		this.category = pValue;
	}
}
