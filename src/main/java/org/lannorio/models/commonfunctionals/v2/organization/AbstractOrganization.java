package org.lannorio.models.commonfunctionals.v2.organization;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v2.contact.Contact;
import org.lannorio.models.commonfunctionals.v2.location.Address;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/** Partial implementation for a model object about a real world organization. */
@Deprecated
public abstract class AbstractOrganization
extends AbstractUuidIdentifiedEntity {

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

	/** Property name for <i>{@code address}</i> value. */
	public static final String PROPERTY_ADDRESS = "address";

	/** Property name for <i>{@code contact}</i> value. */
	public static final String PROPERTY_CONTACT = "contact";

	/** Property name for <i>{@code homepage}</i> value. */
	public static final String PROPERTY_HOMEPAGE = "homepage";

	/** Property name for <i>{@code name}</i> value. */
	public static final String PROPERTY_NAME = "name";

	/** Property name for <i>{@code shortDesignation}</i> value. */
	public static final String PROPERTY_SHORT_DESIGNATION = "shortDesignation";

	// ////////////////////////////////////////////////////////////////
	// Member Variables.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property Member.
	// ////////////////////////////////

	/** The {@link Address} method for the organization. */
	@Relation(editable = true,
			referenceType = Address.class,
			relationType = RelationType.OneToOne)
	@ReferenceValidator(nullable = false)
	private Address address;

	/** The {@link Contact} details. */
	@Relation(editable = true,
			referenceType = Contact.class,
			relationType = RelationType.OneToOne)
	private Contact contact;

	/** {@code homepage} of the organization. */
	@Value(editable = true)
	@StringValidator(maxLength = 255,
			minLength = 1,
			regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
	private String homepage;

	/** The {@code name} of the organization. */
	@Value(editable = true,
			identifying = true,
			nullable = false)
	@StringValidator(maxLength = 100,
			minLength = 1,
			regex = OrganizationDefaults._REGEX_ORGANIZATION)
	private String name;

	/** The {@code shortDesignation} of the organization. */
	@Value(editable = true)
	@StringValidator(maxLength = 50,
			minLength = 1,
			regex = OrganizationDefaults._REGEX_DEPARTMENT)
	private String shortDesignation;

	// ////////////////////////////////////////////////////////////////
	// Constructor.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// [protected] AbstractOrganization()
	// ////////////////////////////////

	/**
	 * Creates a new organization with no values set.
	 */
	protected AbstractOrganization() {
		// All fields stay null. This includes address, even though its validator declares it
		// non-nullable, until a setter assigns it.
		super();
	}

	// ////////////////////////////////
	// [protected] AbstractOrganization(String, String, String, Address, Contact)
	// ////////////////////////////////

	/**
	 * Creates a new organization with the given values.
	 */
	protected AbstractOrganization(
			final String name,
			final String shortDesignation,
			final String homepage,
			final Address address,
			final Contact contact) {
		// Stores the arguments without validation or copying. The caller's Address and Contact
		// objects become part of this organization, and later changes to them show here.
		this.address = address;
		this.contact = contact;
		this.homepage = homepage;
		this.name = name;
		this.shortDesignation = shortDesignation;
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
		// Inherited state is completed before the fields of this class are filled. Hotel relies on
		// the same order when it adds its category.
		super.completeClone(clone);
		// Address and contact are one-to-one relations, so the clone gets its own copies rather
		// than shared ones. The null check is needed because calling clone() on null would throw.
		if (this.address == null) {
			((AbstractOrganization) clone).address = null;
		} else {
			((AbstractOrganization) clone).address = (Address) this.address.clone();
		}
		if (this.contact == null) {
			((AbstractOrganization) clone).contact = null;
		} else {
			((AbstractOrganization) clone).contact = (Contact) this.contact.clone();
		}
		((AbstractOrganization) clone).homepage = this.homepage;
		((AbstractOrganization) clone).name = this.name;
		((AbstractOrganization) clone).shortDesignation = this.shortDesignation;
	}

	// ////////////////////////////////////////////////////////////////
	// Accessor Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// get
	// ////////////////////////////////

	/**
	 * Returns the {@link Address} method for the <i>{@code Organization}</i>.
	 * 
	 * @return The {@link Address} method for the <i>{@code Organization}</i>.
	 */
	public final Address getAddress() {
		// The accessors are final, so subclasses such as Hotel cannot change how these properties
		// are read or stored.
		return this.address;
	}

	/**
	 * Returns the {@link Contact} data for the <i>{@code Organization}</i>.
	 * 
	 * @return The {@link Contact} data for the <i>{@code Organization}</i>.
	 */
	public final Contact getContact() {
		return this.contact;
	}

	/**
	 * Returns the <i>{@code homepage}</i> method for the <i>{@code Organization}</i>.
	 * 
	 * @return The <i>{@code homepage}</i> method for the <i>{@code Organization}</i>.
	 */
	public final String getHomepage() {
		return this.homepage;
	}

	/**
	 * Returns the <i>{@code name}</i> of the <i>{@code Organization}</i>.
	 * 
	 * @return The <i>{@code name}</i> of the <i>{@code Organization}</i>.
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Returns the <i>{@code shortDesignation}</i> of the <i>{@code Organization}</i>.
	 * 
	 * @return The <i>{@code shortDesignation}</i> of the <i>{@code Organization}</i>.
	 */
	public final String getShortDesignation() {
		return this.shortDesignation;
	}

	// ////////////////////////////////
	// set
	// ////////////////////////////////

	/**
	 * Sets a new {@link Address} method for the <i>{@code Organization}</i>.
	 * 
	 * @param value
	 *            A new {@link Address} method for the <i>{@code Organization}</i>.
	 */
	public final void setAddress(final Address value) {
		// Stores the reference as given. Only completeClone copies the address; this setter does
		// not.
		this.address = value;
	}

	/**
	 * Sets a new {@link Contact} data for the <i>{@code Organization}</i>.
	 * 
	 * @param value
	 *            A new {@link Contact} data for the <i>{@code Organization}</i>.
	 */
	public final void setContact(final Contact value) {
		this.contact = value;
	}

	/**
	 * Sets new <i>{@code homepage}</i> for the <i>{@code Organization}</i>.
	 * 
	 * @param value
	 *            New <i>{@code homepage}</i> for the <i>{@code Organization}</i>.
	 */
	public final void setHomepage(final String value) {
		this.homepage = value;
	}

	/**
	 * Sets a new <i>{@code name}</i> of the <i>{@code Organization}</i>.
	 * 
	 * @param value
	 *            A new <i>{@code name}</i> of the <i>{@code Organization}</i>.
	 */
	public final void setName(final String value) {
		// The organization name pattern needs at least two characters, and the first and last must
		// not be a space. For example, "AB" matches and "A" and " AB" do not. The pattern and the
		// 100-character limit are not applied here.
		this.name = value;
	}

	/**
	 * Sets a new <i>{@code shortDesignation}</i> of the <i>{@code Organization}</i>.
	 * 
	 * @param value
	 *            A new <i>{@code shortDesignation}</i> of the <i>{@code Organization}</i>.
	 */
	public final void setShortDesignation(final String value) {
		// Uses the same pattern as the name, so the two-character and no-edge-space rule applies,
		// with a limit of 50 characters.
		this.shortDesignation = value;
	}

}
