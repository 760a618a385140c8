/*
 * Base entity for an organization's name, short designation, homepage, address and contact, with
 * the rules for each value declared by validator and relation annotations rather than checked in
 * code. The constructors and setters only assign, so annotated limits such as a non-null address
 * are not enforced here. Subclasses such as Hotel add fields and chain completeClone through this
 * class. That gives each clone its own Address and Contact objects while the strings are shared,
 * since they are immutable.
 */
package org.lannorio.models.business.v2.organization;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public abstract class AbstractOrganization extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_ADDRESS = "address";

	/**
	 * Marked non-nullable for validation, yet the constructor and setAddress accept null, so a
	 * null address can exist until validation runs.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(editable = true, referenceType = Address.class, relationType = RelationType.OneToOne)
	private Address address;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_CONTACT = "contact";

	/**
	 * Unlike address, contact carries no non-null validator, so an organization without contact
	 * data is allowed.
	 */
	@Relation(editable = true, referenceType = Contact.class, relationType = RelationType.OneToOne)
	private Contact contact;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_HOMEPAGE = "homepage";

	@StringValidator(maxLength = 255, minLength = 1, regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
	@Value(editable = true)
	private String homepage;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_NAME = "name";

	/**
	 * The name identifies the entity and must be present. The shared pattern needs a non-space
	 * first and last character and so at least two characters: "AB" matches, while "A" and " AB"
	 * do not.
	 */
	@StringValidator(maxLength = 100, minLength = 1, regex = OrganizationDefaults.REGEX_ORGANIZATION)
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_SHORT_DESIGNATION = "shortDesignation";

	/**
	 * Optional, unlike name, but when present it follows the same pattern with a 50-character
	 * limit.
	 */
	@StringValidator(maxLength = 50, minLength = 1, regex = OrganizationDefaults.REGEX_ORGANIZATION)
	@Value(editable = true)
	private String shortDesignation;

	// ------------------------------------------------------------------------

	protected AbstractOrganization()
	{
	}

	// ------------------------------------------------------------------------

	protected AbstractOrganization(
		final String name,
		final String shortDesignation,
		final String homepage,
		final Address address,
		final Contact contact)
	{
		// Values are stored as given, with no validation or copying, so the caller's Address and
		// Contact objects become this organization's.
		this.address = address;
		this.contact = contact;
		this.homepage = homepage;
		this.name = name;
		this.shortDesignation = shortDesignation;
	}

	// ------------------------------------------------------------------------

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		// Runs the parent's clone work first, so inherited state is filled in before this class's
		// fields are set.
		super.completeClone(clone);
		// Null is kept as null because calling clone on a missing address would throw a
		// NullPointerException; the same check guards contact below.
		if (this.address == null)
		{
			((AbstractOrganization) clone).address = null;
		}
		else
		{
			((AbstractOrganization) clone).address = (Address) this.address.clone();
		}
		if (this.contact == null)
		{
			((AbstractOrganization) clone).contact = null;
		}
		else
		{
			((AbstractOrganization) clone).contact = (Contact) this.contact.clone();
		}
		((AbstractOrganization) clone).homepage = this.homepage;
		((AbstractOrganization) clone).name = this.name;
		((AbstractOrganization) clone).shortDesignation = this.shortDesignation;
	} // completeClone()

	// ------------------------------------------------------------------------

	public final Address getAddress()
	{
		// Returns the live object, so changes a caller makes to it show in this organization.
		return this.address;
	}

	// ------------------------------------------------------------------------

	public final Contact getContact()
	{
		return this.contact;
	}

	// ------------------------------------------------------------------------

	public final String getHomepage()
	{
		return this.homepage;
	}

	// ------------------------------------------------------------------------

	public final String getName()
	{
		return this.name;
	}

	// ------------------------------------------------------------------------

	public final String getShortDesignation()
	{
		return this.shortDesignation;
	}

	// ------------------------------------------------------------------------

	public final void setAddress(final Address value)
	{
		this.address = value;
	}

	// ------------------------------------------------------------------------

	public final void setContact(final Contact value)
	{
		this.contact = value;
	}

	// ------------------------------------------------------------------------

	public final void setHomepage(final String value)
	{
		this.homepage = value;
	}

	// ------------------------------------------------------------------------

	public final void setName(final String value)
	{
		this.name = value;
	}

	// ------------------------------------------------------------------------

	public final void setShortDesignation(final String value)
	{
		this.shortDesignation = value;
	}
}
