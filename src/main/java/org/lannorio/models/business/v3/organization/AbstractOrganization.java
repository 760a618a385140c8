package org.lannorio.models.business.v3.organization;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * An Organization is a company (or local branch), which is an entity with identity from a legal and fiscal point of view, and thus everything it undertakes commits it.
 *
 */
@Deprecated
public abstract class AbstractOrganization extends AbstractUuidIdentifiedEntity {

	/**
	 * Changing this value makes previously serialized instances of this class unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant equals the name of a field below; rename the field and its constant together.
	 */
	public static final String PROPERTY_ADDRESS = "address";
	public static final String PROPERTY_CONTACT = "contact";
	public static final String PROPERTY_HOMEPAGE = "homepage";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_SHORT_DESIGNATION = "shortDesignation";

	/**
	 * Represents the address of this Organization.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(editable = true, referenceType = Address.class, relationType = RelationType.OneToOne)
	private Address address;

	/**
	 * Contact is not marked non-nullable, so unlike the address it may be absent.
	 */
	@Relation(editable = true, referenceType = Contact.class, relationType = RelationType.OneToOne)
	private Contact contact;

	/**
	 * Represents the homepage URL of this Organization.
	 */
	@StringValidator(maxLength = 255, minLength = 1, regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
	@Value(editable = true)
	private String homepage;

	/**
	 * Represents the name of this Organization, usually its commercial name, its colloquial name, or its public name.
	 */
	@StringValidator(maxLength = 100, minLength = 1, regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/**
	 * Represents the short designation of this Organization.
	 */
	@StringValidator(maxLength = 50, minLength = 1, regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String shortDesignation;

	/**
	 * Default constructor for persistence mapping.
	 */
	protected AbstractOrganization() {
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
	 */
	protected AbstractOrganization(final String pName, final String pShortDesignation, final String pHomepage, final Address pAddress, final Contact pContact) {
		// Arguments are stored as given, including null; nothing here checks them against the
		// field annotations.
		super();

		this.address = pAddress;
		this.contact = pContact;
		this.homepage = pHomepage;
		this.name = pName;
		this.shortDesignation = pShortDesignation;
	}

	/**
	 * The superclass step runs first so inherited state is copied before this level's fields;
	 * Hotel follows the same order.
	 */
	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException {
		super.completeClone(pClone);

		// Address and contact are cloned so the copy does not share these objects with the
		// original, and null stays null instead of failing on the clone call. The strings are
		// immutable, so copying their references is enough.
		if (this.address == null) {
			((AbstractOrganization) pClone).address = null;
		} else {
			((AbstractOrganization) pClone).address = (Address) this.address.clone();
		}
		if (this.contact == null) {
			((AbstractOrganization) pClone).contact = null;
		} else {
			((AbstractOrganization) pClone).contact = (Contact) this.contact.clone();
		}
		((AbstractOrganization) pClone).homepage = this.homepage;
		((AbstractOrganization) pClone).name = this.name;
		((AbstractOrganization) pClone).shortDesignation = this.shortDesignation;
	}

	/**
	 * All accessors are final, so subclasses such as Hotel cannot change how these fields are read
	 * or written.
	 */
	public final Address getAddress() {
		return this.address;
	}

	/**
	 * @return The contact of the entity.
	 */
	public final Contact getContact() {
		return this.contact;
	}

	/**
	 * @return The homepage of the entity.
	 */
	public final String getHomepage() {
		return this.homepage;
	}

	/**
	 * @return The name of the entity.
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * @return The short designation of the entity.
	 */
	public final String getShortDesignation() {
		return this.shortDesignation;
	}

	/**
	 * This setter stores whatever it is given, including null; the non-nullable rule on the field
	 * is not applied here.
	 */
	public final void setAddress(final Address pValue) {
		this.address = pValue;
	}

	/**
	 * @param pValue
	 *            The contact of the entity to set.
	 */
	public final void setContact(final Contact pValue) {
		this.contact = pValue;
	}

	/**
	 * @param pValue
	 *            The homepage of the entity to set.
	 */
	public final void setHomepage(final String pValue) {
		this.homepage = pValue;
	}

	/**
	 * @param pValue
	 *            The name of the entity to set.
	 */
	public final void setName(final String pValue) {
		this.name = pValue;
	}

	/**
	 * @param pValue
	 *            The short designation of the entity to set.
	 */
	public final void setShortDesignation(final String pValue) {
		this.shortDesignation = pValue;
	}
}
