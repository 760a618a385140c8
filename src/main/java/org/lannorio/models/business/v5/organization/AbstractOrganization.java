/*
 * Base entity holding an organization's name, short designation, homepage, address and contact,
 * with annotations that declare each attribute's validation and relation kind. Subclasses
 * construct it either empty or with all five values. The getters and setters are final, so
 * subclasses cannot change how these fields are read or written. Cloning gives the copy its own
 * address and contact instances and shares the immutable strings.
 */
package org.lannorio.models.business.v5.organization;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Abstract base class capturing the common data of organizations.
 */
public abstract class AbstractOrganization extends AbstractUuidIdentifiedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The property constants equal the field names below, so code can refer to these attributes by
	 * string.
	 */
	public static final String PROPERTY_ADDRESS = "address";
	public static final String PROPERTY_CONTACT = "contact";
	public static final String PROPERTY_HOMEPAGE = "homepage";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_SHORT_DESIGNATION = "shortDesignation";

	/**
	 * The address is declared non-nullable for validation, while the contact has no such validator
	 * and may stay unset.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(editable = true, referenceType = Address.class, relationType = RelationType.OneToOne)
	private Address address;

	@Relation(editable = true, referenceType = Contact.class, relationType = RelationType.OneToOne)
	private Contact contact;

	@StringValidator(maxLength = 255, minLength = 1, regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
	@Value(editable = true)
	private String homepage;

	/**
	 * The name is the identifying, mandatory attribute, and the shared pattern rejects a leading
	 * or trailing space.
	 */
	@StringValidator(maxLength = 100, minLength = 1, regex = OrganizationDefaults.REGEX_ORGANIZATION)
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	@StringValidator(maxLength = 50, minLength = 1, regex = OrganizationDefaults.REGEX_ORGANIZATION)
	@Value(editable = true)
	private String shortDesignation;

	/**
	 * Protected constructor for sub-classes only.
	 */
	protected AbstractOrganization() {
		super();
	}

	/**
	 * Stores the arguments as given; the constructor itself checks none of the annotated
	 * constraints.
	 */
	protected AbstractOrganization(String name, String shortDesignation, String homepage, Address address,
			Contact contact) {
		super();
		this.address = address;
		this.contact = contact;
		this.homepage = homepage;
		this.name = name;
		this.shortDesignation = shortDesignation;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// The super call runs first so inherited state is completed before this level's fields are
		// set on the clone.
		super.completeClone(clone);
		// Address and contact are cloned so the copy gets its own instances; a null source stays
		// null in the copy.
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

	public final Address getAddress() {
		return this.address;
	}

	public final Contact getContact() {
		return this.contact;
	}

	public final String getHomepage() {
		return this.homepage;
	}

	public final String getName() {
		return this.name;
	}

	public final String getShortDesignation() {
		return this.shortDesignation;
	}

	public final void setAddress(Address value) {
		this.address = value;
	}

	public final void setContact(Contact value) {
		this.contact = value;
	}

	public final void setHomepage(String value) {
		this.homepage = value;
	}

	public final void setName(String value) {
		this.name = value;
	}

	public final void setShortDesignation(String value) {
		this.shortDesignation = value;
	}
}
