package org.lannorio.models.commonfunctionals.v2.organization.hotel;

import org.lannorio.models.commonfunctionals.v2.contact.Contact;
import org.lannorio.models.commonfunctionals.v2.location.Address;
import org.lannorio.models.commonfunctionals.v2.organization.AbstractOrganization;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * Model object for a model object about hotels.
 */
@Deprecated
public final class Hotel
extends AbstractOrganization {

	// ////////////////////////////////////////////////////////////////
	// Static fields.
	// ////////////////////////////////////////////////////////////////

	/**
	 * The version of the serialized form of this class, to ensure version compatibility.<br>
	 * This field must change each time the serialization mechanism of this class is modified.<br>
	 * This field must change each time a private member variable, static or not is renamed, added or removed.<br>
	 * This field must change each time the order of such member variables is modified.<br>
	 * This field must keep its value unchanged in all other cases.
	 * 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	// ////////////////////////////////////////////////////////////////
	// Constants.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property names
	// ////////////////////////////////

	/** Property name for <i>{@code category}</i> value. */
	public static final String PROPERTY_CATEGORY = "category";

	// ////////////////////////////////////////////////////////////////
	// Member Variables.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property Members.
	// ////////////////////////////////

	/** The category of the {@link Hotel} as defined by it. */
	@Value(editable = true)
	@ByteValidator(minValue = 1)
	private Byte category;

	// ////////////////////////////////////////////////////////////////
	// Constructor.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Hotel()
	// ////////////////////////////////

	/**
	 * Creates a new hotel with no values set.
	 */
	public Hotel() {
		// Leaves every field null, including category, which stays null until setCategory is
		// called.
		super();
	}

	// ////////////////////////////////
	// Hotel(String, String, String, Address, Contact, Byte)
	// ////////////////////////////////

	/**
	 * Creates a new hotel with the given values.
	 */
	public Hotel(
			final String name,
			final String shortDesignation,
			final String homepage,
			final Address address,
			final Contact contact,
			final Byte category) {
		// The superclass stores the inherited values exactly as passed, without validation or
		// copying.
		super(name, shortDesignation, homepage, address, contact);
		// Stored unchecked. The validator allows only values of at least 1, so 0 or a negative
		// byte fails validation. Within byte range that leaves 1 to 127.
		this.category = category;
	}

	// ////////////////////////////////////////////////////////////////
	// Override Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// completeClone(Object)
	// ////////////////////////////////

	/**
	 * {@inheritDoc}
	 * 
	 * @throws CloneNotSupportedException
	 *             if the class or a member does not support it.
	 */
	@Override
	@SuppressWarnings("boxing")
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass clones address and contact first. Byte is immutable, so sharing the
		// category is enough.
		super.completeClone(clone);
		((Hotel) clone).category = this.category;
	}

	// ////////////////////////////////////////////////////////////////
	// Accessor Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// get
	// ////////////////////////////////

	/**
	 * Returns the category of the <i>{@code Hotel}</i> as defined by it.
	 * 
	 * @return The category of the <i>{@code Hotel}</i> as defined by it.
	 */
	public Byte getCategory() {
		// Returns a boxed Byte that may be null. Callers that unbox it get a NullPointerException
		// when no category is set.
		return this.category;
	}

	// ////////////////////////////////
	// set
	// ////////////////////////////////

	/**
	 * Sets a new category of the <i>{@code Hotel}</i> as defined by it.
	 * 
	 * @param value
	 *            A new category of the <i>{@code Hotel}</i> as defined by it.
	 */
	public void setCategory(final Byte value) {
		// Accepts null and any byte value. The minimum of 1 is enforced only by validation.
		this.category = value;
	}

}
